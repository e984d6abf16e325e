package app.subtitle;

import androidx.databinding.Observable;

import app.property.ViewModelHolder;
import app.text2.TextItem;

/**
 * A title over a subtitle that can be hidden as a whole: the share footer of the project and
 * product-list screens (LottieFooterBinding/TitleBinding bind it).
 */
public interface Subtitle extends ViewModelHolder, Observable {
    TextItem getTitle();

    TextItem getSubtitle();

    Boolean isHidden();
}
