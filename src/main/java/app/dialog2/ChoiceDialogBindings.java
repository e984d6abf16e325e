/*
 * Declares a message label and two choice buttons as bindable properties of a
 * TitledDialogViewBase. The fixed list goes to ValidatedField together with the view and the
 * enabled and required flags.
 */
package app.dialog2;

import app.binding.ValidatedField;
import app.property.Property2;
import app.text2.TextItem;
import app.button.ButtonModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChoiceDialogBindings extends ValidatedField<TitledDialogViewBase> {
    /**
     * Getter names here carry no "get" prefix, unlike those in CardBindings and TitleBarBindings.
     */
    public static final Property2<TextItem> messageLabel = new Property2<>("messageLabel", "messageLabel", "setMessageLabel", TextItem.class);
    public static final Property2<ButtonModel> choiceOneButton = new Property2<>("choiceOneButton", "choiceOneButton", "setChoiceOneButton", ButtonModel.class);
    public static final Property2<ButtonModel> choiceTwoButton = new Property2<>("choiceTwoButton", "choiceTwoButton", "setChoiceTwoButton", ButtonModel.class);
    /**
     * Unmodifiable, ordered message, first choice, second choice.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(new Property2[]{messageLabel, choiceOneButton, choiceTwoButton}));

    public ChoiceDialogBindings(TitledDialogViewBase view, boolean enabled, boolean required) {
        super(view, enabled, required, ChoiceDialogBindings.properties);
    }
}
