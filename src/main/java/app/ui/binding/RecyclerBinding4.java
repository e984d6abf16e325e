/*
 * Abstract base for a list layout that exposes a RecyclerView, a scroll view of type
 * TouchThroughPaddingNestedScrollView, an empty-state text view and a ConstraintLayout as public
 * final fields. It keeps a CategoryListViewModel in mListModel, and subclasses implement
 * setListModel to store it and rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.categories.CategoryListViewModel;

import com.dralanor.coffeeshop.view.touchthroughpadding.TouchThroughPaddingNestedScrollView;

public abstract class RecyclerBinding4 extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final TouchThroughPaddingNestedScrollView scrollView;
    public final TextView emptyText;

    protected CategoryListViewModel mListModel;

    protected RecyclerBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , ConstraintLayout root
        , TouchThroughPaddingNestedScrollView scrollView
        , TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        // The ConstraintLayout parameter is stored in the public field root, which is separate
        // from the _root view given to the superclass.
        this.root = root;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
    }

    public abstract void setListModel(CategoryListViewModel ListModel);


    public final ConstraintLayout root;

}
