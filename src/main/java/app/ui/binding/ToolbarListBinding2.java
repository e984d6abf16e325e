/*
 * Abstract holder for a screen made of a toolbar, title and subtitle texts, a frame container and
 * a RecyclerView inside a content layout. It also holds the QuestionScreen that subclasses bind
 * through setViewModel, and it has no inflate helpers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvodex.app.common.ToolbarView;
import brarorex.QuestionScreen;

public abstract class ToolbarListBinding2 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ToolbarView toolbar;
    @Nullable
    protected QuestionScreen viewModel;

    protected ToolbarListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , RecyclerView recyclerView
        , FrameLayout container
        , TextView titleView
        , TextView subtitleView
        , ToolbarView toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The root argument is kept as contentLayout; it is separate from _root, which goes to the
        // base class.
        this.contentLayout = root;
        this.recyclerView = recyclerView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
    }


    public abstract void setViewModel(@Nullable QuestionScreen ViewModel);
}
