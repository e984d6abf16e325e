/*
 * Observable contract for the category screen's view model, exposing the category list, loading
 * and error sub-models and extending ViewModelHolder.
 */
package app.ui.categories;

import androidx.databinding.Observable;
import app.property.ViewModelHolder;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;

public interface CategoryScreenViewModel extends ViewModelHolder, Observable {

  CategoryListViewModel getCategoryListViewModel();

  HiddenToggleItem getLoadingViewModel();

  ImageLabelActionView getErrorViewModel();
}
