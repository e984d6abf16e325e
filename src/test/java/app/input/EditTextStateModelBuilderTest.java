/*
 * Builds one input-field model per input type and types a series of texts into it. Each update
 * fires either the valid or the invalid callback, and both callbacks write into the same list. The
 * expected list therefore lines up one to one with the updateText calls.
 */
package app.input;

import android.app.Application;

import app.textfield.EditTextStateModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The add-object size fields report each typed value as valid or not for their input type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditTextStateModelBuilderTest {
    /**
     * Holds the callbacks in the order they fire. JUnit 4 creates a new test instance for each
     * test method, so every test starts with an empty list.
     */
    private final List<String> verdicts = new ArrayList<>();

    /**
     * The IME action is set but never checked. Only the two callbacks matter to the assertions.
     */
    private EditTextStateModel field(InputType type) {
        return EditTextStateModelBuilder.builder()
                .setInputType(type)
                .setImeAction(ImeAction.NEXT)
                .setOnValid(() -> verdicts.add("valid"))
                .setOnInvalid(() -> verdicts.add("invalid"))
                .build();
    }

    @Test
    public void aNumberFieldAcceptsOnlyWholeNumbers() {
        EditTextStateModel size = field(InputType.NUMBER);

        size.updateText("120");
        size.updateText("12.5");
        size.updateText("1a");
        size.updateText("");

        // Four updates give four verdicts. Only "120" is valid; the decimal, the text with a
        // letter and the empty text are all rejected.
        assertEquals(List.of("valid", "invalid", "invalid", "invalid"), verdicts);
        // The model still holds the last text it was given, even though that text was rejected.
        assertEquals("", size.getText());
        assertEquals(InputType.NUMBER, size.getInputType());
    }

    @Test
    public void aDecimalFieldAcceptsDecimals() {
        EditTextStateModel size = field(InputType.NUMBER_AND_DECIMALS);

        size.updateText("12.5");
        // The comma form is rejected, so the only decimal separator this field accepts is the dot.
        size.updateText("12,5");

        assertEquals(List.of("valid", "invalid"), verdicts);
    }
}
