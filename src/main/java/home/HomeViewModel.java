package home;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.cards.Section;
import app.home.HeaderView;
import app.icon.IconModel;
import app.property.PropertyKey;
import app.property.PropertyStore;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import dealer.DealerScreen;
import net.soltezo.Route;

/**
 * Holds the home tab's sections, each made by the app's view model factory. The tab has no images
 * or button of its own in this model; those getters return null, which the binding shows as empty.
 */
public class HomeViewModel implements HomeModel {
    private final PropertyStore properties = new PropertyStore();
    private final ObservableBinding binding = new ObservableBinding(this, properties.createObservable());
    private final HeaderView headerView;
    private final Section cardSection;
    private final DealerScreen dealerScreen;

    public HomeViewModel(HeaderView headerView, Section cardSection, DealerScreen dealerScreen) {
        this.headerView = headerView;
        this.cardSection = cardSection;
        this.dealerScreen = dealerScreen;
    }

    @Override
    public Section getCardSection() {
        return cardSection;
    }

    @Override
    public IconModel getImage() {
        return null;
    }

    @Override
    public DealerScreen getDealerScreen() {
        return dealerScreen;
    }

    @Override
    public HeaderView getHeaderView() {
        return headerView;
    }

    @Override
    public ButtonModel getButton() {
        return null;
    }

    @Override
    public IconModel getBanner() {
        return null;
    }

    @Override
    public void setNavigator(Route navigator) {
    }

    /** The home tab is a tab root: back is left to the activity. */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return properties.observe(key);
    }

    @Override
    public void attach() {
        headerView.attach();
        cardSection.attach();
        dealerScreen.attach();
    }

    @Override
    public void detach() {
        headerView.detach();
        cardSection.detach();
        dealerScreen.detach();
    }

    @Override
    public void cancel() {
        properties.cancel();
        headerView.cancel();
        cardSection.cancel();
        dealerScreen.cancel();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
    }
}
