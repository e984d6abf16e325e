/*
 * Declares the five typed property keys of the profession selection model, each pairing a property
 * name with its getter and setter names and value class, and gathers them in an unmodifiable list
 * that goes to ValidatedField. ProfessionSelectionImpl reads its store through these keys, and its
 * Builder writes every key except IS_HIDDEN.
 */
package app.ui3;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProfessionSelectionProperties extends ValidatedField<ProfessionSelectionImpl> {

    public static final Property2<TextItem> TITLE =
            new Property2<>("title", "getTitle", "setTitle", TextItem.class);

    public static final Property2<ButtonModel> DOIT_YOURSELFER_BUTTON =
            new Property2<>("doItYourselferButton", "getDoItYourselferButton", "setDoItYourselferButton", ButtonModel.class);

    public static final Property2<ButtonModel> INSTALLER_BUTTON =
            new Property2<>("installerButton", "getInstallerButton", "setInstallerButton", ButtonModel.class);

    public static final Property2<ButtonModel> CONTRACTOR_BUTTON =
            new Property2<>("contractorButton", "getContractorButton", "setContractorButton", ButtonModel.class);

    /**
     * Read by ProfessionSelectionImpl.isHidden; ProfessionSelectionImpl.Builder has no method that
     * writes it.
     */
    public static final Property2<Boolean> IS_HIDDEN =
            new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * The list of all properties.
     */
    public static final List<? extends Property2> ALL_PROPERTIES = Collections.unmodifiableList(
            Arrays.asList(
                    TITLE,
                    DOIT_YOURSELFER_BUTTON,
                    INSTALLER_BUTTON,
                    CONTRACTOR_BUTTON,
                    IS_HIDDEN
            ));

    /**
     * Both flags go straight to ValidatedField together with the full key list.
     */
    public ProfessionSelectionProperties(final ProfessionSelectionImpl model, final boolean isModified, final boolean isFromPlatform) {
        super(model, isModified, isFromPlatform, ALL_PROPERTIES);
    }

}
