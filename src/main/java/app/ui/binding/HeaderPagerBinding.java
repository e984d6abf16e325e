/*
 * Abstract binding base for the header_pager layout: it exposes a nested RecyclerBinding4 header,
 * a page indicator, the constraint layout, a RecyclerView and a text view, and keeps the
 * CategoryScreenComponent that a subclass binds via setPagerData. Instances come from inflate,
 * which inflates the layout with no parent, unattached, and casts the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.PageIndicatorView;

import app.ui.categories.CategoryScreenComponent;
import app.res.AppResourceIds;

public abstract class HeaderPagerBinding extends ViewDataBinding {

    public final RecyclerBinding4 header;
    public final PageIndicatorView pageIndicator;
    public final ConstraintLayout layout;
    public final RecyclerView recyclerView;
    public final TextView searchButton;

    protected CategoryScreenComponent pagerData;

    protected HeaderPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerBinding4 header, PageIndicatorView pageIndicator,
                ConstraintLayout layout, RecyclerView recyclerView, TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.pageIndicator = pageIndicator;
        this.layout = layout;
        this.recyclerView = recyclerView;
        // The constructor's label parameter is the view published as searchButton, and callers
        // reach it only under that field name.
        this.searchButton = label;
    }
    public static HeaderPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Because the parent is null and attachToRoot is false, adding the root to a view hierarchy is
     * left to the caller.
     */
    @Deprecated
    public static HeaderPagerBinding inflate(LayoutInflater inflater, Object component) {
        return (HeaderPagerBinding)ViewDataBinding.inflateInternal(inflater, AppResourceIds.header_pager, null, false,
            component);
    }

    public abstract void setPagerData(CategoryScreenComponent pagerData);
}
