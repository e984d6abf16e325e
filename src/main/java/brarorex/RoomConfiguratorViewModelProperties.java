/*
 * Declares the typed keys for the room configurator screen and registers them with ValidatedField.
 * Each Property2 pairs a property name with its getter and setter names on the view model and the
 * class of its value; those strings have to match the BaseRoomConfiguratorViewModel methods. The
 * constructor passes the model, its two flags and the fixed key list to the superclass.
 */
package brarorex;

import app.binding.ValidatedField;
import app.content.ToolbarModel;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import app.property.Property2;

public class RoomConfiguratorViewModelProperties extends ValidatedField<BaseRoomConfiguratorViewModel> {
    public static final Property2<ToolbarModel> toolbar = new Property2<>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
    public static final Property2<ItemsModel> questionsViewModel = new Property2<>("questionsViewModel", "getQuestionsViewModel", "setQuestionsViewModel", ItemsModel.class);
    public static final Property2<ImageLabelActionView> errorViewModel = new Property2<>("errorViewModel", "getErrorViewModel", "setErrorViewModel", ImageLabelActionView.class);
    public static final Property2<HiddenToggleItem> loadingViewModel = new Property2<>("loadingViewModel", "getLoadingViewModel", "setLoadingViewModel", HiddenToggleItem.class);
    /**
     * The list keeps declaration order and is read-only, so it is shared across instances.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(toolbar, questionsViewModel, errorViewModel, loadingViewModel));

    public RoomConfiguratorViewModelProperties(BaseRoomConfiguratorViewModel baseRoomConfiguratorViewModel, boolean z, boolean z2) {
        super(baseRoomConfiguratorViewModel, z, z2, properties);
    }
}
