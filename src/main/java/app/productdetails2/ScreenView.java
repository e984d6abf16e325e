/*
 * Describes a screen's view model as four Property2 descriptors (toolbar, loading, container and
 * error), each built from a property name, a getter-name string, a setter-name string and a value
 * class. The constructor hands them to the ValidatedField base as one fixed list, together with
 * the DownloadsScreenBase target and two flags.
 */
package app.productdetails2;

import app.binding.ValidatedField;
import app.content.ToolbarModel;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ScreenView extends ValidatedField<DownloadsScreenBase> {
    public static final Property2<ToolbarModel> toolbarProperty = new Property2<ToolbarModel>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);

    public static final Property2<HiddenToggleItem> loadingProperty = new Property2<HiddenToggleItem>("loading", "getLoading", "setLoading", HiddenToggleItem.class);

    public static final Property2<SectionListModel> containerProperty = new Property2<SectionListModel>("container", "getContainer", "setContainer", SectionListModel.class);

    public static final Property2<ImageLabelActionView> errorProperty = new Property2<ImageLabelActionView>("error", "getError", "setError", ImageLabelActionView.class);


    /**
     * The list is unmodifiable, and its order is toolbar, loading, container, error. A new
     * property must be declared as a constant and appended here, because this list is the only
     * property set the constructor passes to the base.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(
            Arrays.asList(
                    ScreenView.toolbarProperty,
                    ScreenView.loadingProperty,
                    ScreenView.containerProperty,
                    ScreenView.errorProperty
            )
    );

    /**
     * Both flags go straight through to ValidatedField unchanged.
     */
    public ScreenView(DownloadsScreenBase target, boolean skipChangeStateValidation, boolean changeFieldValueOnStateChange) {
        super(target, skipChangeStateValidation, changeFieldValueOnStateChange, ScreenView.properties);
    }
}
