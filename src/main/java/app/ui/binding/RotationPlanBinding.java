/*
 * Abstract binding for a floor plan editing screen with rotation. It keeps four included bindings
 * (toolbar, sidebar, legend and zoom controls) together with a FloorPlanViewV2 and a
 * RotationControlView. Its bindable FloorPlanViewModel is set through setModel, which the concrete
 * subclass implements.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solvodex.app.plan.FloorPlanViewV2;
import com.solvodex.app.plan.rotation.RotationControlView;

import floorplan.edit.FloorPlanViewModel;

public abstract class RotationPlanBinding extends ViewDataBinding {

    @Bindable
    protected FloorPlanViewModel model;

    @NonNull
    public final QuadCellBinding toolbar;

    @NonNull
    public final TabPairBinding sidebar;

    @NonNull
    public final FloorPlanViewV2 floorPlanView;

    @NonNull
    public final MeasurementFieldsBinding legend;

    @NonNull
    public final SwitchItemBinding zoomControls;

    @NonNull
    public final RotationControlView rotationControl;

    /**
     * Each argument is stored unchanged into the field of the same name, so the caller decides
     * which mapped view lands in which field.
     */
    protected RotationPlanBinding(Object bindingComponent, View root, int localFieldCount
        , QuadCellBinding toolbar
        , TabPairBinding sidebar
        , FloorPlanViewV2 floorPlanView
        , MeasurementFieldsBinding legend
        , SwitchItemBinding zoomControls
        , RotationControlView rotationControl
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.sidebar = sidebar;
        this.floorPlanView = floorPlanView;
        this.legend = legend;
        this.zoomControls = zoomControls;
        this.rotationControl = rotationControl;
    }

    public abstract void setModel(@Nullable FloorPlanViewModel model);

}
