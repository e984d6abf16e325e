/*
 * Declares the abstract binding for a layout with three plain views and a ConstraintLayout
 * Barrier, all exposed as final fields fixed by the constructor. A HeatingAreas model is kept in
 * summaryModel and supplied through the abstract setSummaryModel; no getter or inflate method is
 * offered.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;

import app.heating.area.HeatingAreas;

public abstract class SummaryBarrierBinding extends androidx.databinding.ViewDataBinding {
    protected HeatingAreas summaryModel;
    // Widget fields and locals
    public final View firstView;
    public final Barrier barrier;
    public final View secondView;
    public final View thirdView;
    
    protected SummaryBarrierBinding(Object bindingComponent, View root, int localFieldCount
    , View firstView
    , Barrier barrier
    , View secondView
    , View thirdView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstView = firstView;
        this.barrier = barrier;
        this.secondView = secondView;
        this.thirdView = thirdView;
    
    }
    
    public abstract void setSummaryModel(HeatingAreas viewModel);
}
