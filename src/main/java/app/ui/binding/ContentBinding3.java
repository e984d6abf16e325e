/*
 * Abstract data-binding base that keeps a ButtonModel in a bindable field; it stores only the
 * model, and a subclass binds the model to views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.button.ButtonModel;

public abstract class ContentBinding3 extends ViewDataBinding {
    @Bindable
    protected ButtonModel content;

    protected ContentBinding3(Object _bindingComponent, View _root, int _localFieldCount
 ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
