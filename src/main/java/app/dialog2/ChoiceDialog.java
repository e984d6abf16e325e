/*
 * Builds a choice dialog from route arguments: it reads the dialog id, title, choice code, the
 * list of choices and the current selection, turns each choice into a label button and commits
 * title and buttons together through one Editor. Each button's tap looks up the delegate only when
 * tapped and, if one is set, reports a picker-selection link.
 */
package app.dialog2;

import java.util.List;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.button.ButtonModel;
import app.listeners.ResultListener;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;
import net.soltezo.Route;
import com.annimon.stream.Stream;
import viewmodel2.ArgumentsReceiver;

/**
 * Dialog displaying a title and a list of choices to select from.
 *
 * A delegate must be set to receive the user's selection.
 */
public class ChoiceDialog extends ChoiceDialogViewBase implements ArgumentsReceiver<Route> {

    /**
     * Empty until setDelegate replaces it; taps that find no listener return without reporting
     * anything.
     */
    private LazyValue<ResultListener> delegateHolder = new LazyValue<>();

    private TapAction createAction(final String route, final String dialogId, final String reply) {
        return new ButtonCallback<ChoiceDialog>(this) {
            @Override
            protected void onTap(ChoiceDialog receiver) {
                ResultListener listener = receiver.delegateHolder.get();
                if (listener == null) {
                    return;
                }

                // The link is built from the reply, the dialog id and the route captured when the
                // button was created.
                listener.onResult(NavigationLinks.pickerDialogWithSelectionLink(reply, dialogId, route));
            }
        };
    }

    private ButtonModel createChoice(String dialogId, String choiceId, String currentSelection, String item) {
        List<String> parts = ParamReader.splitHashList(item);
        // Each item splits into the value first and the label id second; an item giving fewer than
        // two parts makes get(1) throw. The label id also marks the button selected on an exact
        // match with currentSelection.
        String labelId = parts.get(1);
        String value = parts.get(0);
        // The choice's value is passed as the route and the dialog's choice code as the reply.
        return ComponentFactory.createLabelButtonFull(labelId, createAction(value, dialogId, choiceId), false, labelId.equals(currentSelection));
    }

    @Override
    public void setArguments(Route values) {
        String dialogId = ParamReader.getDialogId(values);
        String title = ParamReader.getTitle(values);
        String choiceId = ParamReader.getChoiceCode(values);
        List<String> choices = ParamReader.getValues(values);
        String currentSelection = ParamReader.getCurrentSelection(values);

        edit()
                .setTitle(ComponentFactory.createHiddenText(title))
                .setChoices(Stream.of(choices).map(choice -> createChoice(dialogId, choiceId, currentSelection, choice)).toList())
                .apply();
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void setDelegate(ResultListener listener) {
        this.delegateHolder = new LazyValue<>(listener);
    }
}
