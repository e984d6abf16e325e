/*
 * Abstract base for the title_subtitle_list layout, holding a recycler and two text views that are
 * bound from a FilterList. inflate creates the binding with no parent and without attaching it, so
 * the caller must add the root to a view hierarchy itself. getItem returns the list a subclass
 * stored, which is null until one is stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.projectlist.FilterList;
import app.res.AppResourceIds;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
    public final RecyclerView recycler;
    public final TextView title;
    public final TextView subtitle;
    protected FilterList item;

    protected TitleSubtitleBinding(
            Object _bindingComponent, View _root, int _localFieldCount, 
            RecyclerView recycler, 
            TextView title, 
            TextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setItem(FilterList item);

    public static TitleSubtitleBinding inflate(LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleSubtitleBinding inflateWith(
            LayoutInflater inflater, 
            Object initialBindings
    ) {
        return (TitleSubtitleBinding)ViewDataBinding.inflateInternal(inflater, AppResourceIds.title_subtitle_list, null, false, initialBindings);
    }


    public FilterList getItem() {

        return item;

    }
}
