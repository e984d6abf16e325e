package app.ui3;

import androidx.databinding.Observable;
import app.property.ViewModelHolder;
import net.soltezo.Route;

/**
 * Screen view model that receives a {@link Route} and handles back presses.
 */
public interface BackNavigableScreen extends ViewModelHolder, Observable {
    /**
     * Implementations are data-binding Observables that also take a Route for navigation.
     */
    void setNavigator(Route navigator);
    boolean onBackPressed();
}
