package promotion;

import androidx.databinding.Observable;
import app.deeplink.DeepLinkNavigator;
import app.form.HiddenToggleItem;
import app.property.ViewModelHolder;

/**
 * Contract for the promotional screen: an auto-scroll delay in seconds, swipe handling, a presenter for links, and two
 * child view models.
 */
public abstract class PromotionalScreenBase implements ViewModelHolder, Observable {
    public abstract int autoScrollDelay();
    public abstract void onPromotionalContentSwiped();
    public abstract void setPresenter(DeepLinkNavigator presenter);
    public abstract PromotionalContentListViewModel getPromotionalContentListViewModel();
    public abstract HiddenToggleItem getLoadingViewModel();
}
