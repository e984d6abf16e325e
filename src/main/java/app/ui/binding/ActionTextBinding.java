/*
 * Base for a data binding over a layout holding an included TextBinding and a TextView, both
 * exposed as non-null final fields, with a protected NoteFieldModel slot that subclasses bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.notes.NoteFieldModel;

public abstract class ActionTextBinding extends ViewDataBinding {

    protected NoteFieldModel viewModel;

    @NonNull
    public final TextBinding actionView;
    @NonNull
    public final TextView textView;

    protected ActionTextBinding(Object _bindingComponent, View _root,
                        int _localFieldCount, TextBinding actionView, TextView textView) {
            super(_bindingComponent, _root, _localFieldCount);
            this.actionView = actionView;
            this.textView = textView;
    }

    /**
     * Declared nullable, so implementations must accept null as the way to clear the bound model.
     */
    public abstract void setViewModel(@Nullable NoteFieldModel model);
}
