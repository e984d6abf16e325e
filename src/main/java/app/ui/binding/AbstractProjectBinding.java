/*
 * Base for a project screen binding that holds three included child bindings (header, costSummary,
 * shareView), the RecyclerView and toolbar from the inflated layout, and a nullable ProductScreen
 * model. A subclass implements setViewModel to store the model and schedule a rebind. getViewModel
 * returns whatever was last stored, or null before any call.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.product.detail.ProductScreen;

import com.solvodex.app.common.ToolbarView;

public abstract class AbstractProjectBinding extends ViewDataBinding {

    @NonNull
    public final ScreenBinding header;
    @NonNull
    public final DetailBinding6 costSummary;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LottieFooterBinding shareView;
    @NonNull
    public final ToolbarView toolbar;
    @Nullable
    protected ProductScreen viewModel;

    /**
     * The child bindings arrive already created for their included layouts; ProjectBinding
     * registers them as contained bindings after this constructor returns.
     */
    protected AbstractProjectBinding(@Nullable Object bindingComponent, @NonNull View root,
        int localFieldCount, @NonNull ScreenBinding header,@NonNull DetailBinding6 costSummary,@NonNull RecyclerView recyclerView,@NonNull LottieFooterBinding shareView,@NonNull ToolbarView toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.costSummary = costSummary;
        this.recyclerView = recyclerView;
        this.shareView = shareView;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable ProductScreen ViewModel);

    public ProductScreen getViewModel() {
        return viewModel;
    }
}
