package promotion;

import androidx.databinding.Observable;
import app.deeplink.DeepLinkNavigator;
import app.form.HiddenToggleItem;
import app.property.ViewModelHolder;

/**
 * Contract for the promotional screen: a layout id, close handling, a presenter for links, and two
 * child view models.
 */
public abstract class PromotionalScreenBase implements ViewModelHolder, Observable {
    public abstract int getLayoutId();
    public abstract void close();
    public abstract void setPresenter(DeepLinkNavigator presenter);
    public abstract PromotionalContentListViewModel getPromotionalContentListViewModel();
    public abstract HiddenToggleItem getLoadingViewModel();
}
