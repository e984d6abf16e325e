package app.ui3;

import app.button.ButtonModel;
import app.text2.TextItem;
import app.viewmodel.EnabledViewModel;

/**
 * View model exposing a title displayed with two buttons
 */
public interface DualButtonTitleView extends EnabledViewModel {
    /**
     * The model applies defaults only to enabled and hidden, never to the title or either button.
     */
    TextItem getTitle();
    ButtonModel getButton1();
    ButtonModel getButton2();
}
