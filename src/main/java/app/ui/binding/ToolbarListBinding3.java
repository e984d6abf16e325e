/*
 * Holds a LinearLayout content area and a ToolbarView for a page bound to a RegionPage. The final
 * view fields are set once by the protected constructor, and a subclass implements setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import app.region.RegionPage;

import com.solvodex.app.common.ToolbarView;

abstract public class ToolbarListBinding3 extends androidx.databinding.ViewDataBinding {

    public final LinearLayout contentLayout;

    public final ToolbarView toolbar;
    /**
     * Stays null until the subclass stores a page.
     */
    protected RegionPage item;

    protected ToolbarListBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentLayout
        , ToolbarView toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;

        this.toolbar = toolbar;
    }

    public abstract void setItem(RegionPage Item) ;
}
