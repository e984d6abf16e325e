/*
 * Declares the six typed keys under which the debug panel's models are stored, plus a fixed list
 * of them that is handed to ValidatedField together with the screen.
 */
package app.debug;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.content.ToolbarModel;
import app.list.DropdownModel;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DebugPanelProperties extends ValidatedField<AbstractDebugPanelScreen> {

    /**
     * Each key carries the property name, the getter and setter names declared on
     * AbstractDebugPanelScreen and DebugPanelScreen, and the value class; keep these strings in
     * step when renaming those methods.
     */
    public static final Property2<ToolbarModel> TOOLBAR = new Property2<>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
    public static final Property2<TextItem> FIREBASE_TOKEN_TITLE = new Property2<>("firebaseTokenTitle", "getFirebaseTokenTitle", "setFirebaseTokenTitle", TextItem.class);
    public static final Property2<TextItem> FIREBASE_TOKEN_LABEL = new Property2<>("firebaseTokenLabel", "getFirebaseTokenLabel", "setFirebaseTokenLabel", TextItem.class);
    public static final Property2<ButtonModel> SHARE_FIREBASE_TOKEN_BUTTON = new Property2<>("shareFirebaseTokenButton", "getShareFirebaseTokenButton", "setShareFirebaseTokenButton", ButtonModel.class);
    public static final Property2<ButtonModel> CRASH_BUTTON = new Property2<>("crashButton", "getCrashButton", "setCrashButton", ButtonModel.class);
    public static final Property2<DropdownModel> ENVIRONMENT_PICKER = new Property2<>("environmentPicker", "getEnvironmentPicker", "setEnvironmentPicker", DropdownModel.class);

    /**
     * Unmodifiable list in a fixed order; a new key must be added here as well, or ValidatedField
     * never receives it.
     */
    public static final List<? extends Property2> PROPERTIES = Collections.unmodifiableList(Arrays.asList(new Property2[]{
            TOOLBAR,
            FIREBASE_TOKEN_TITLE,
            FIREBASE_TOKEN_LABEL,
            SHARE_FIREBASE_TOKEN_BUTTON,
            CRASH_BUTTON,
            ENVIRONMENT_PICKER
    }));

    /**
     * Both flags are passed unchanged to ValidatedField along with PROPERTIES.
     */
    public DebugPanelProperties(AbstractDebugPanelScreen item, boolean nullFieldValues, boolean addChangeListener) {
        super(item, nullFieldValues, addChangeListener, PROPERTIES);
    }
}
