/*
 * Abstract data-binding base that keeps a QuestionModel2 in a bindable field; it stores only the
 * model, and a subclass binds it to views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.question.QuestionModel2;

public abstract class DetailBinding4 extends ViewDataBinding {
    @Bindable
    protected QuestionModel2 detail;

    protected DetailBinding4(Object _bindingComponent, View _root, int _localFieldCount
 ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
