/*
 * Fills a tip dialog from a navigation route and reports dismissal to a result listener.
 * setArguments reads the title, text and button-text parameters from the route, builds the close
 * and got-it buttons each with its own tap action, and sets a fixed icon. Both actions behave the
 * same way: they read the listener when tapped and pass it an empty navigation link.
 */
package app.infotip;

import app.navigation.NavigationLinks;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.button.ButtonControl;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;
import app.listeners.ResultListener;

public class TipBinder extends BaseTip implements ArgumentsReceiver<Route> {

    private LazyValue<ResultListener> listenerRef;

    /**
     * BaseTip's constructor runs first, so the store already exists. Until setDelegate is called,
     * the wrapped listener is null and taps do nothing.
     */
    public TipBinder() {
        this.listenerRef = new LazyValue<>(null);
    }

    private TapAction createTapAction() {
        return new ButtonCallback<TipBinder>(this) {
            @Override
            protected void onTap(TipBinder binder) {
                ResultListener listener = binder.listenerRef.get();
                if(listener == null) {
                    return;
                }
                listener.onResult(NavigationLinks.emptyLink());
            }
        };
    }

    @Override
    public void setArguments(final Route data) {
        setTitle(ComponentFactory.createHiddenText(data.getParam("title")));
        setText(ComponentFactory.createHiddenText(data.getParam("text")));
        setCloseButton(ButtonControl.builder().withIcon(Icon.ICN_CLOSE).withAction(createTapAction()).build());
        setGotItButton(ButtonControl.builder().withText(data.getParam("buttonText")).withAction(createTapAction()).build());
        setIcon(ComponentFactory.createHiddenIcon(Icon.ICN_PLAN_BIG));
    }

    @Override
    public void setDelegate(ResultListener listener) {
        // Replaces the wrapper, and actions created earlier read it when tapped, so they see the
        // new listener.
        this.listenerRef = new LazyValue<>(listener);
    }
}
