/*
 * Confirm dialog view model driven by a navigation route. setArguments translates the message and
 * both button labels, then wires the buttons to callbacks. The callbacks answer "positive" or
 * "negative" through the ResultListener that setDelegate supplies. Dismissal answers "dismiss"
 * using the route kept from setArguments. Each answer link carries the route's parameters, and
 * every path skips reporting when the listener yields null.
 */
package app.dialog2;

import app.listeners.ResultListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.platform.LocalizationKey;
import app.action.ButtonCallback;
import app.action.TapAction;
import app.button.ButtonControl;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;

public class ConfirmDialog extends BaseConfirmDialog implements ArgumentsReceiver<Route> {
    private final Localizer provider;
    /**
     * Route from the last setArguments call. onDismiss copies its parameters, and it is null until
     * arguments arrive.
     */
    private Route model;
    /**
     * Replaced as a whole by setDelegate. The callbacks read it at tap time, so a later delegate
     * still receives taps.
     */
    private LazyValue<ResultListener> listener = new LazyValue<>();

    public ConfirmDialog(final Localizer provider) {
        this.provider = provider;
    }

    // Gives the button callbacks access to the current listener.
    static LazyValue listenerOf(final ConfirmDialog confirmDialog) {
        return confirmDialog.listener;
    }

    private TapAction createNegativeAction(final Route route) {
        return new ButtonCallback<ConfirmDialog>(this) {
            @Override
            protected void onTap(final ConfirmDialog confirmDialog) {
                final ResultListener resultListener = (ResultListener) listenerOf(confirmDialog).get();
                if (resultListener == null) {
                    return;
                }
                // The cancel button answers "negative" with the parameters of the route it was
                // built from.
                resultListener.onResult(NavigationLinks.copyParams(NavigationLinks.confirmationAnswerDialogLink("negative"), route));
            }
        };
    }

    private TapAction createPositiveAction(final Route route) {
        return new ButtonCallback<ConfirmDialog>(this) {
            @Override
            protected void onTap(final ConfirmDialog confirmDialog) {
                final ResultListener resultListener = (ResultListener) listenerOf(confirmDialog).get();
                if (resultListener == null) {
                    return;
                }
                resultListener.onResult(NavigationLinks.copyParams(NavigationLinks.confirmationAnswerDialogLink("positive"), route));
            }
        };
    }

    @Override
    public void setArguments(final Route model) {
        // Saved before the labels are set, so onDismiss can use it.
        this.model = model;
        // The "text", "positive" and "negative" params each name a localization key that is
        // translated into visible text.
        this.setMessageLabel(ComponentFactory.createHiddenText(this.provider.translate(LocalizationKey.valueOf(model.getParam("text")))));
        this.setConfirmButton(ButtonControl.builder().text(this.provider.translate(LocalizationKey.valueOf(model.getParam("positive")))).action(this.createPositiveAction(model)).build());
        this.setCancelButton(ButtonControl.builder().text(this.provider.translate(LocalizationKey.valueOf(model.getParam("negative")))).action(this.createNegativeAction(model)).build());
    }

    @Override
    public void onDismiss() {
        // Reads the field directly, unlike the callbacks, which go through listenerOf.
        final ResultListener resultListener = this.listener.get();
        if (resultListener == null) {
            return;
        }
        resultListener.onResult(NavigationLinks.copyParams(NavigationLinks.confirmationAnswerDialogLink("dismiss"), this.model));
    }

    @Override
    public void setDelegate(final ResultListener listener) {
        this.listener = new LazyValue<>(listener);
    }
}
