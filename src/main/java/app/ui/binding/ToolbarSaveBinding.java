/*
 * Abstract binding base for a screen with a custom ToolbarView, cancel and save buttons, a
 * divider, a RecyclerView and a ProgressBar inside a ConstraintLayout. It holds the
 * EstimatorContract model that a subclass binds through setModel and that getModel returns. Unlike
 * the inflatable bases, it declares no inflate method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvodex.app.common.ToolbarView;

import estimator2.EstimatorContract;

public abstract class ToolbarSaveBinding extends ViewDataBinding {

    public final Button cancelButton;
    public final Button saveButton;
    public final ConstraintLayout layout;
    public final View divider;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final ToolbarView toolbar;

    protected EstimatorContract model;

    protected ToolbarSaveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancelButton, Button saveButton, ConstraintLayout layout, View divider,
                RecyclerView recyclerView, ProgressBar progressBar, ToolbarView toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.layout = layout;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    public abstract void setModel(EstimatorContract model);

    /**
     * Returns whatever the model field currently holds; nothing in this class assigns it.
     */
    public EstimatorContract getModel() {
        return model;
    }
}
