/*
 * Declares the views of a layout with a recycler view and an included header binding, plus a
 * protected choice list model field. Subclasses bind that model to these views and keep it in the
 * field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.question.ChoiceListModel;

public abstract class RecyclerListBinding2 extends ViewDataBinding {

    public final TwoLabelImageBinding headerBinding;

    public final RecyclerView recyclerView;

    protected ChoiceListModel mChoiceListModel;

    protected RecyclerListBinding2(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , TwoLabelImageBinding headerBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
    }
}
