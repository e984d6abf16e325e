package estimator2;

import app.listeners.LifecycleListener;
import net.soltezo.Route;

/**
 * View for the Estimator Presenter.
 */
public interface EstimatorView extends LifecycleListener {

    /**
     * Opens the given route.
     *
     * @param model route to open
     */
    void showDialog(Route model);
}
