package app.projectlist;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Typed keys for FolderHeaderViewModel. Each key carries a property name, accessor names as
 * strings, and the value class.
 */
public class FolderHeaderProperties extends ValidatedField<FolderHeaderViewModel> {

    /**
     * Property used to hold the value of title.
     */
    public static final Property2<TextItem> TITLE
            = new Property2<>("title", "getTitle", "setTitle", TextItem.class);

    /**
     * Property used to hold the value of subtitle.
     */
    public static final Property2<TextItem> SUBTITLE
            = new Property2<>("subtitle", "getSubtitle", "setSubtitle", TextItem.class);

    /**
     * Property used to hold the value of cameraButton.
     */
    public static final Property2<ButtonModel> CAMERA_BUTTON
            = new Property2<>("cameraButton", "getCameraButton", "setCameraButton", ButtonModel.class);

    /**
     * Property used to hold the value of organizeTitle.
     */
    public static final Property2<TextItem> ORGANIZE_TITLE
            = new Property2<>("organizeTitle", "getOrganizeTitle", "setOrganizeTitle", TextItem.class);

    /**
     * Property used to hold the value of manuallyButton.
     */
    public static final Property2<ButtonModel> MANUALLY_BUTTON
            = new Property2<>("manuallyButton", "getManuallyButton", "setManuallyButton", ButtonModel.class);

    /**
     * Property used to hold the value of estimateButton.
     */
    public static final Property2<ButtonModel> ESTIMATE_BUTTON
            = new Property2<>("estimateButton", "getEstimateButton", "setEstimateButton", ButtonModel.class);

    /**
     * Property used to hold the value of productListButton.
     */
    public static final Property2<ButtonModel> PRODUCT_LIST_BUTTON
            = new Property2<>("productListButton", "getProductListButton", "setProductListButton", ButtonModel.class);

    /**
     * Property used to hold the value of emptyFolderButton.
     */
    public static final Property2<ButtonModel> EMPTY_FOLDER_BUTTON
            = new Property2<>("emptyFolderButton", "getEmptyFolderButton", "setEmptyFolderButton", ButtonModel.class);

    /**
     * Property used to hold the value of isHidden.
     */
    public static final Property2<Boolean> IS_HIDDEN
            = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * List of every property defined above.
     */
    public static final List<? extends Property2> ALL_PROPERTIES =
            Collections.unmodifiableList(Arrays.asList(
                    TITLE,
                    SUBTITLE,
                    ORGANIZE_TITLE,
                    CAMERA_BUTTON,
                    MANUALLY_BUTTON,
                    ESTIMATE_BUTTON,
                    PRODUCT_LIST_BUTTON,
                    EMPTY_FOLDER_BUTTON,
                    IS_HIDDEN
            ));
    
    /**
     * @param target The target property holder.
     */
    public FolderHeaderProperties(FolderHeaderViewModel target, boolean isReorderFeatureEnabled, boolean enabled) {
        // Only keys listed in ALL_PROPERTIES are passed to the base class.
        super(target, isReorderFeatureEnabled, enabled, ALL_PROPERTIES);
    }
}
