/*
 * Base for a data-binding class over a dealer list screen. It holds final references to the
 * loading view, action button, empty-state text, touch-through-padding recycler, included header
 * binding, search container and location warning text. It also holds the nullable
 * DealerLocatorViewModel that a subclass stores and binds through setViewModel. The views are
 * handed in once by the subclass constructor and are never reassigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.map.DealerLocatorViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralanor.coffeeshop.view.touchthroughpadding.TouchThroughPaddingRecyclerView;
import com.solvodex.app.dealer.list.TalsaRenListLoadingView;

public abstract class AbstractDealerListBinding extends ViewDataBinding {

    @NonNull
    public final TalsaRenListLoadingView loadingView;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TouchThroughPaddingRecyclerView dealerRecyclerview;
    @NonNull
    public final ProductItemBindingBase headerBar;
    @NonNull
    public final FrameLayout dealerSearchView;
    @NonNull
    public final TextView dealerMapLocationWarning;
    @Nullable
    protected DealerLocatorViewModel viewModel;

    /**
     * The subclass passes views it has already found in the inflated layout. Here container is
     * stored as dealerSearchView and statusText as dealerMapLocationWarning, and localFieldCount
     * goes to ViewDataBinding as the number of observable slots.
     */
    protected AbstractDealerListBinding(@Nullable Object bindingComponent, @NonNull View root,
        int localFieldCount, @NonNull TalsaRenListLoadingView loadingView,@NonNull FloatingActionButton fab,@NonNull TextView emptyText,@NonNull TouchThroughPaddingRecyclerView recyclerView,@NonNull ProductItemBindingBase headerBar,@NonNull FrameLayout container,@NonNull TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.fab = fab;
        this.emptyText = emptyText;
        this.dealerRecyclerview = recyclerView;
        this.headerBar = headerBar;
        this.dealerSearchView = container;
        this.dealerMapLocationWarning = statusText;
    }
    public abstract void setViewModel(@Nullable DealerLocatorViewModel ViewModel);
}
