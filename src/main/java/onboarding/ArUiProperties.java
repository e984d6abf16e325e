/*
 * Declares property descriptors for the AR screen's bindable values on AbstractOnboardingView.
 * Each descriptor holds a name, a getter name, a setter name and a value type. The full list is
 * handed to ValidatedField for a given target view. The descriptors are shared static constants,
 * so every instance gets the same eight.
 */
package onboarding;

import app.binding.ValidatedField;
import app.galrilix.MeasurementInput;
import app.property.Property2;
import app.button.ButtonModel;
import app.icon.IconModel;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ArUiProperties extends ValidatedField<AbstractOnboardingView> {

    public static final List<? extends Property2> properties;
    public static final Property2<MeasurementInput> arUiController;
    public static final Property2<ButtonModel> closeButton;
    public static final Property2<ButtonModel> helpButton;
    public static final Property2<TextItem> hintText;
    public static final Property2<TextItem> hintTextSubtitle;
    public static final Property2<TextItem> scanningHint;
    public static final Property2<IconModel> scanningHintImage;
    public static final Property2<RoomMeasurementMenu> menu;

    static {
        arUiController = new Property2<>("arUIController", "getArUIController", "setArUIController", MeasurementInput.class);
        closeButton = new Property2<>("closeButton", "getCloseButton", "setCloseButton", ButtonModel.class);
        helpButton = new Property2<>("helpButton", "getHelpButton", "setHelpButton", ButtonModel.class);
        hintText = new Property2<>("hintText", "getHintText", "setHintText", TextItem.class);
        hintTextSubtitle = new Property2<>("hintTextSubtitle", "getHintTextSubtitle", "setHintTextSubtitle", TextItem.class);
        scanningHint = new Property2<>("scanningHint", "getScanningHint", "setScanningHint", TextItem.class);
        scanningHintImage = new Property2<>("scanningHintImage", "getScanningHintImage", "setScanningHintImage", IconModel.class);
        menu = new Property2<>("menu", "getMenu", "setMenu", RoomMeasurementMenu.class);
        // The list is built last because Arrays.asList takes the current field values, and any
        // descriptor created after this line would enter it as null. The unmodifiable wrapper
        // keeps callers from changing the shared list.
        properties = Collections.unmodifiableList(Arrays.asList(arUiController, closeButton, helpButton, hintText, hintTextSubtitle, scanningHint, scanningHintImage, menu));
    }

    /**
     * ignoreOrder and allowValueTransformation go straight to ValidatedField, together with the
     * fixed list.
     */
    public ArUiProperties(AbstractOnboardingView target, boolean ignoreOrder, boolean allowValueTransformation) {
        super(target, ignoreOrder, allowValueTransformation, properties);
    }
}
