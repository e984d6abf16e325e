/*
 * View-model contract for one category entry, adding a tap action, an image and a name label to
 * EnabledViewModel.
 */
package app.ui.categories;

import app.action.TapAction;
import app.viewmodel.EnabledViewModel;
import app.text2.TextItem;
import app.ui3.IconItem;

public interface CategoryItemViewModel extends EnabledViewModel {

  TapAction getTapAction();

  IconItem getImage();

  TextItem getNameLabel();
}
