/*
 * Card view model filled from navigation route parameters. setArguments translates the label and
 * the action button text, picks the image, and wires the action and close buttons to callbacks.
 * Those callbacks report through a ResultListener that setDelegate supplies separately. Each tap
 * looks the listener up again, so calling setDelegate before or after setArguments both work.
 */
package app.dialog2;

import app.listeners.ResultListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.platform.LocalizationKey;
import app.action.ButtonCallback;
import app.action.TapAction;
import app.button.ButtonControl;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;

public class Card extends BaseCard implements ArgumentsReceiver<Route> {
    private final Localizer provider;
    /**
     * Starts as an empty LazyValue. setDelegate replaces it with a new one rather than updating
     * it.
     */
    private LazyValue<ResultListener> listener = new LazyValue<>();

    public Card(final Localizer provider) {
        this.provider = provider;
    }

    // Gives the button callbacks access to the current listener.
    static LazyValue listenerOf(final Card card) {
        return card.listener;
    }

    private TapAction createCloseAction() {
        return new ButtonCallback<Card>(this) {
            @Override
            protected void onTap(final Card card) {
                // Read at tap time, not when the button is built. When it yields null, the tap
                // does nothing.
                final ResultListener resultListener = (ResultListener) listenerOf(card).get();
                if (resultListener == null) {
                    return;
                }
                // Closing answers with an empty link that carries no route parameters.
                resultListener.onResult(NavigationLinks.emptyLink());
            }
        };
    }

    private TapAction createPositiveAction(final Route route) {
        return new ButtonCallback<Card>(this) {
            @Override
            protected void onTap(final Card card) {
                final ResultListener resultListener = (ResultListener) listenerOf(card).get();
                if (resultListener == null) {
                    return;
                }
                // The answer link names "positive" and carries the parameters copied from the
                // route that opened this card.
                resultListener.onResult(NavigationLinks.copyParams(NavigationLinks.errorDialogAnswerLink("positive"), route));
            }
        };
    }

    @Override
    public void setArguments(final Route route) {
        // The "text" and "positive" params name localization keys and "image" names an icon. The
        // label and image are wrapped by createHiddenText and createHiddenIcon.
        this.setLabel(ComponentFactory.createHiddenText(this.provider.translate(LocalizationKey.valueOf(route.getParam("text")))));
        this.setImageView(ComponentFactory.createHiddenIcon(Icon.valueOf(route.getParam("image"))));
        this.setActionButton(ButtonControl.builder().text(this.provider.translate(LocalizationKey.valueOf(route.getParam("positive")))).action(this.createPositiveAction(route)).build());
        // The close button always shows the same close icon, whatever the route holds.
        this.setCloseButton(ButtonControl.builder().icon(Icon.ICN_CLOSE).action(this.createCloseAction()).build());
    }

    @Override
    public void setDelegate(final ResultListener listener) {
        this.listener = new LazyValue<>(listener);
    }
}
