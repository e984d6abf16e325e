/*
 * Declares the property keys of the tutorial model, each with a name, getter and setter names and
 * a value class. It passes the list of all four to ValidatedField for a TutorialBase.
 */
package app.banner;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TutorialProperties extends ValidatedField<TutorialBase> {

    public static final Property2<RightButtonBannerContract> tutorialToolbarProperty = new Property2<>("tutorialToolbar", "getTutorialToolbar", "setTutorialToolbar", RightButtonBannerContract.class);

    public static final Property2<InstructionBox> instructionBoxProperty = new Property2<>("instructionBox", "getInstructionBox", "setInstructionBox", InstructionBox.class);

    public static final Property2<HoleConfig> overlayProperty = new Property2<>("overlay", "getOverlay", "setOverlay", HoleConfig.class);

    /**
     * TutorialBase has no getter or setter that reads or writes this key, although it is part of
     * the list below.
     */
    public static final Property2<ButtonModel> doneButtonProperty = new Property2<>("doneButton", "getDoneButton", "setDoneButton", ButtonModel.class);

    /**
     * Unmodifiable list in declaration order; all four definitions, doneButton included, go to
     * ValidatedField.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(tutorialToolbarProperty, instructionBoxProperty, overlayProperty, doneButtonProperty));

    public TutorialProperties(TutorialBase observer, boolean dirty, boolean hidden) {
        super(observer, dirty, hidden, properties);
    }
}
