/*
 * Abstract data-binding base with no exposed views, holding only a protected TextItem named label
 * for subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.text2.TextItem;

public abstract class LabelBinding2 extends ViewDataBinding {


    protected TextItem label;
    protected LabelBinding2(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
