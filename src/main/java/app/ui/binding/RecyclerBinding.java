/*
 * Abstract base for a binding with two RecyclerViews, an image, a divider, a constraint barrier
 * and a nested DimensionSummaryBaseBinding, with an EstimatorState2 kept in the protected
 * listModel field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.estimator4.EstimatorState2;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final Barrier barrier;
    public final View divider;
    public final RecyclerView topList;
    public final RecyclerView bottomList;
    public final ImageView image;
    public final DimensionSummaryBaseBinding summary;
    /** Shadow for *listModel*/
    protected EstimatorState2 listModel;

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , View divider
        , RecyclerView topList
        , RecyclerView bottomList
        , ImageView image
        , DimensionSummaryBaseBinding summary
        ) {
        // Each reference is stored as given. The summary is a nested binding, so its views are
        // reached through it rather than through fields here.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.divider = divider;
        this.topList = topList;
        this.bottomList = bottomList;
        this.image = image;
        this.summary = summary;
    }
}
