/*
 * Title bar view model filled from a route. The title and text come straight from route params
 * without translation. The close button reports an empty link through the ResultListener set by
 * setDelegate, which is read again on each tap.
 */
package app.dialog2;

import app.listeners.ResultListener;
import app.navigation.NavigationLinks;
import app.action.ButtonCallback;
import app.action.TapAction;
import app.button.ButtonControl;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;

public class TitleBar extends BaseTitleBar implements ArgumentsReceiver<Route> {
    /**
     * Starts empty and is swapped out whole by setDelegate.
     */
    private LazyValue<ResultListener> listener = new LazyValue<>();

    // Gives the button callbacks access to the current listener.
    static LazyValue listenerOf(final TitleBar titleBar) {
        return titleBar.listener;
    }

    private TapAction createCloseAction() {
        return new ButtonCallback<TitleBar>(this) {
            @Override
            protected void onTap(final TitleBar titleBar) {
                // When get yields null, the tap is ignored.
                final ResultListener resultListener = (ResultListener) listenerOf(titleBar).get();
                if (resultListener == null) {
                    return;
                }
                resultListener.onResult(NavigationLinks.emptyLink());
            }
        };
    }

    @Override
    public void setArguments(final Route route) {
        // Uses the raw param value, unlike Card and ConfirmDialog, which translate theirs.
        this.setTitle(ComponentFactory.createHiddenText(route.getParam("title")));
        this.setText(ComponentFactory.createHiddenText(route.getParam("text")));
        this.setCloseButton(ButtonControl.builder().icon(Icon.ICN_CLOSE).action(this.createCloseAction()).build());
    }

    @Override
    public void setDelegate(final ResultListener listener) {
        this.listener = new LazyValue<>(listener);
    }
}
