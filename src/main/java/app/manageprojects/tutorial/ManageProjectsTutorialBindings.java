/*
 * Declares the three typed property keys for the tutorial state, each giving its property name,
 * getter name, setter name and value type. It collects them in an unmodifiable list in the order
 * toolbar, instructions, current step. The constructor hands that list to ValidatedField, together
 * with a model and its two flags.
 */
package app.manageprojects.tutorial;

import app.banner.InstructionBox;
import app.banner.RightButtonBannerContract;

import app.property.Property2;

import app.binding.ValidatedField;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ManageProjectsTutorialBindings extends ValidatedField<ManageProjectsTutorialBase>{
    public static final Property2<RightButtonBannerContract> TOOLBAR = new Property2<RightButtonBannerContract>("toolbar", "getToolbar", "setToolbar", RightButtonBannerContract.class);
    public static final Property2<InstructionBox> INSTRUCTIONS = new Property2<InstructionBox>("instructions", "getInstructions", "setInstructions", InstructionBox.class);
    public static final Property2<ManageProjectsTutorialStep> CURRENT_STEP = new Property2<ManageProjectsTutorialStep>("currentStep", "currentStep", "setCurrentStep", ManageProjectsTutorialStep.class);
    /**
     * Arrays.asList is wrapped in unmodifiableList, so no holder can change this shared static
     * list.
     */
    public static final List<? extends Property2> PROPERTIES = Collections.unmodifiableList(Arrays.asList(new Property2[]{TOOLBAR, INSTRUCTIONS, CURRENT_STEP}));

    public ManageProjectsTutorialBindings(ManageProjectsTutorialBase model, boolean ignoreNulls, boolean frozen) {
        super(model, ignoreNulls, frozen, PROPERTIES);
    }
}
