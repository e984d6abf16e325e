/*
 * Declares the views of a paged layout with a title, subtitle, recycler view and page indicator,
 * along with the room details content that subclasses bind through setPageListModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.PageIndicatorView;

import app.floorplan.RoomDetailsContent;

public abstract class RecyclerPageBinding extends ViewDataBinding {

    public final TextView subtitleView;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    public final PageIndicatorView indicatorView;

    /**
     * Backing field for setPageListModel, where subclasses keep the bound content.
     */
    protected RoomDetailsContent mPageListModel;

    /**
     * Views arrive in the order title, indicator, recycler, subtitle, and concrete subclasses must
     * follow that order.
     */
    protected RecyclerPageBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleView
        , PageIndicatorView indicatorView
        , RecyclerView recyclerView
        , TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.indicatorView = indicatorView;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
    }

    public abstract void setPageListModel(RoomDetailsContent pageListModel);
}
