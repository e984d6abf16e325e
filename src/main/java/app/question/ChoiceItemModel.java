package app.question;

import app.action.TapAction;
import app.form.Pager;
import app.icon.IconModel;
import app.text2.TextItem;
import app.ui3.IconItem;
import app.viewmodel.EnabledViewModel;

/**
 * Container model for an individual choice item. Usually represents one choice item.
 *
 */
public interface ChoiceItemModel extends EnabledViewModel, Pager {
    public IconItem getBackgroundImage();

    public TapAction getTapAction();

    public IconModel getSelectedImage();

    public TextItem getTitle();

    /**
     * Boxed Boolean. Callers that unbox it, as the item classes do, need a value stored first.
     */
    Boolean isSelected();
}
