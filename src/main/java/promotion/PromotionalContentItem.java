/*
 * Read-only view of one promotional card (title, subtitle, image, arrow icon and tap action) that
 * can be observed for data binding.
 */
package promotion;

import androidx.databinding.Observable;
import app.action.TapAction;
import app.icon.IconModel;
import app.property.ViewModelHolder;
import app.text2.TextItem;
import app.ui3.IconItem;

public interface PromotionalContentItem extends ViewModelHolder, Observable {
    TextItem getTitle();

    TextItem getSubtitle();

    IconItem getImage();

    IconModel getArrowImage();

    TapAction getTap();
}
