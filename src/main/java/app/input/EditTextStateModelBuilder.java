/*
 * build() wraps the collected settings in a ValidatingField, an EditTextViewModel whose updateText
 * stores the text and then uses isValid to choose onValid or onInvalid. The input type is used
 * twice: it is given to the field's setInputType and kept as validatedType for the check. Settings
 * are read only inside build(), so setter calls made afterwards do not change a field that was
 * already built.
 */
package app.input;

import app.action.TapAction;
import app.edittext.EditTextViewModel;
import app.textfield.EditTextStateModel;

/**
 * Builds a text field that checks what the user types against its input type: a valid value runs
 * onValid, anything else runs onInvalid.
 */
public class EditTextStateModelBuilder {
    private InputType inputType = InputType.DEFAULT;
    private ImeAction imeAction;
    private TapAction onValid;
    /**
     * Either action may stay null, and a null action chosen for some text is simply skipped.
     */
    private TapAction onInvalid;

    public static EditTextStateModelBuilder builder() {
        return new EditTextStateModelBuilder();
    }

    public EditTextStateModelBuilder setInputType(InputType inputType) {
        this.inputType = inputType;
        return this;
    }

    public EditTextStateModelBuilder setImeAction(ImeAction imeAction) {
        this.imeAction = imeAction;
        return this;
    }

    public EditTextStateModelBuilder setOnValid(TapAction onValid) {
        this.onValid = onValid;
        return this;
    }

    public EditTextStateModelBuilder setOnInvalid(TapAction onInvalid) {
        this.onInvalid = onInvalid;
        return this;
    }

    public EditTextStateModel build() {
        ValidatingField field = new ValidatingField(inputType, onValid, onInvalid);
        field.setInputType(inputType);
        field.setImeAction(imeAction);
        return field;
    }

    /**
     * Numbers must parse (whole numbers for NUMBER and NUMBER_PASSWORD, decimals allowed for
     * NUMBER_AND_DECIMALS); any other type accepts any non-empty text.
     */
    static boolean isValid(InputType inputType, String text) {
        // Blank text fails for every type, so "   " always leads to onInvalid.
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        try {
            switch (inputType) {
                case NUMBER:
                case NUMBER_PASSWORD:
                    // The text is trimmed before parsing, so " 42 " passes while "4.5" or
                    // "9999999999999999999" (beyond long) fail.
                    Long.parseLong(text.trim());
                    return true;
                case NUMBER_AND_DECIMALS:
                    // Double.parseDouble also accepts forms such as "1e3" and "NaN", so these
                    // count as valid.
                    Double.parseDouble(text.trim());
                    return true;
                default:
                    return true;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static final class ValidatingField extends EditTextViewModel {
        private final InputType validatedType;
        private final TapAction onValid;
        private final TapAction onInvalid;

        ValidatingField(InputType validatedType, TapAction onValid, TapAction onInvalid) {
            this.validatedType = validatedType;
            this.onValid = onValid;
            this.onInvalid = onInvalid;
        }

        @Override
        public void updateText(String text) {
            // The text is stored before the action runs, so an action that reads the field sees
            // the new value.
            super.updateText(text);
            // Runs on every text update, so each keystroke can trigger one of the two actions.
            TapAction action = isValid(validatedType, text) ? onValid : onInvalid;
            if (action != null) {
                action.perform();
            }
        }
    }
}
