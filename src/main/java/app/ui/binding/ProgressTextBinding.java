/*
 * Abstract base for a layout that pairs a progress bar with a status text; it holds both views and
 * the LoadingItem that subclasses bind through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui3.LoadingItem;

public abstract class ProgressTextBinding extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final TextView statusText;
    protected LoadingItem viewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its observer slots from it.
     */
    protected ProgressTextBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ProgressBar progressBar,
            TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    public abstract void setViewModel(LoadingItem viewModel);
}
