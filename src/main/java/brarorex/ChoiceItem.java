/*
 * Read-only contract for one choice's display state, extending Pager, implemented through
 * AbstractChoiceItem's property store.
 */
package brarorex;

import app.action.TapAction;
import app.button.ButtonModel;
import app.form.Pager;
import app.text2.TextItem;
import app.ui3.IconItem;

public interface ChoiceItem extends Pager {

	TextItem getRecommendedLabel();

	ButtonModel getTooltip();

	TapAction getTapAction();

	IconItem getImage();

	TextItem getTitle();

	Boolean isSelected();
}
