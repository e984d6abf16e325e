/*
 * Base for a binding whose only state is a nullable TextItem; the subclass finds its own views and
 * writes item when a new one is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.text2.TextItem;

public abstract class AbstractTextBinding extends ViewDataBinding {

    @Nullable
    protected TextItem item;

    protected AbstractTextBinding(@Nullable Object bindingComponent, @NonNull View root,
        int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
