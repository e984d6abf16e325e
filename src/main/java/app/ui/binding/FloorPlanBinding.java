/*
 * Abstract binding for a floor plan screen. It keeps an included SummaryBarrierBinding as toolbar,
 * a title TextView and a FloorPlanViewV2, plus a nullable AreaContent model. The constructor
 * passes the root and local field count to ViewDataBinding and stores the three parts in argument
 * order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.floorplan.AreaContent;

import com.solvodex.app.plan.FloorPlanViewV2;

public abstract class FloorPlanBinding extends ViewDataBinding {

    @Nullable
    protected AreaContent model;

    @NonNull
    public final SummaryBarrierBinding toolbar;

    @NonNull
    public final TextView title;

    @NonNull
    public final FloorPlanViewV2 floorPlanView;

    protected FloorPlanBinding(Object bindingComponent, View root, int localFieldCount
        , SummaryBarrierBinding toolbar
        , TextView title
        , FloorPlanViewV2 floorPlanView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.title = title;
        this.floorPlanView = floorPlanView;
    }

}
