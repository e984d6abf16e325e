/*
 * Builds a two-choice confirmation dialog from route arguments: the "text", "choiceOne" and
 * "choiceTwo" parameters are translated as localization keys into a title and two buttons. Tapping
 * a button or dismissing the dialog sends the delegate a confirmation-answer link named
 * "choiceOne", "choiceTwo" or "dismiss", with the original route's parameters copied onto it.
 */
package app.dialog2;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.listeners.ResultListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.platform.LocalizationKey;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;

/**
 * Dialog displaying a text and two choices.
 *
 * A delegate must be set to receive the user's answer.
 */
public class TitledDialog extends TitledDialogViewBase implements ArgumentsReceiver<Route> {
    private final Localizer resolver;

    private LazyValue<ResultListener> delegateHolder = new LazyValue<>();

    /**
     * The route from the latest setArguments call, kept so onDismiss can copy its parameters; null
     * until then.
     */
    private Route lastMessage;

    public TitledDialog(Localizer resolver) {
        this.resolver = resolver;
    }

    private TapAction createChoiceOneAction(final Route route) {
        return new ButtonCallback<TitledDialog>(this) {
            @Override
            protected void onTap(TitledDialog receiver) {
                ResultListener listener = receiver.delegateHolder.get();
                if (listener == null) {
                    return;
                }
                listener.onResult(NavigationLinks.copyParams(NavigationLinks.confirmationAnswerDialogLink("choiceOne"), route));
            }
        };
    }

    private TapAction createChoiceTwoAction(final Route route) {
        return new ButtonCallback<TitledDialog>(this) {
            @Override
            protected void onTap(TitledDialog receiver) {
                ResultListener listener = receiver.delegateHolder.get();
                if (listener == null) {
                    return;
                }
                listener.onResult(NavigationLinks.copyParams(NavigationLinks.confirmationAnswerDialogLink("choiceTwo"), route));
            }
        };
    }

    @Override
    public void setArguments(Route values) {
        this.lastMessage = values;
        setTitle(ComponentFactory.createHiddenText(resolver.translate(LocalizationKey.valueOf(values.getParam("text")))));
        // The "choiceOne" button goes in the secondary slot and "choiceTwo" in the primary slot;
        // each button's action captures this route.
        setSecondaryAction(ComponentFactory.createLabelButton(resolver.translate(LocalizationKey.valueOf(values.getParam("choiceOne"))), createChoiceOneAction(values)));
        setPrimaryAction(ComponentFactory.createLabelButton(resolver.translate(LocalizationKey.valueOf(values.getParam("choiceTwo"))), createChoiceTwoAction(values)));

    }

    @Override
    public void onDismiss() {
        ResultListener listener = delegateHolder.get();
        // Nothing is reported when no delegate is set or the dialog is dismissed before any
        // arguments arrived.
        if (listener == null || lastMessage == null) {
            return;
        }
        listener.onResult(NavigationLinks.copyParams(NavigationLinks.confirmationAnswerDialogLink("dismiss"), lastMessage));
    }

    @Override
    public void setDelegate(ResultListener listener) {
        // A delegate set after setArguments still receives taps, because the actions read
        // delegateHolder through the receiver only when tapped.
        this.delegateHolder = new LazyValue<>(listener);
    }
}
