/*
 * Binds a screen with a toolbar, a top tab bar, a spacer and a content frame to a
 * ProductDetailsPresenter. setViewModel registers the presenter as field 1. executeBindings reads
 * its toolbar and tab bar models, registers them as fields 0 and 2, and passes each to its view's
 * setViewModel. The spacer and content frame are found by id and are never bound, so their tags
 * are left alone. Each observed object sets one bit in dirtyFlags, so a toolbar change does not
 * touch the tab bar, and the reverse.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.buttonlist.ButtonListViewModel;
import app.content.ToolbarModel;
import app.productdetails.ProductDetailsPresenter;
import app.res.ViewIds;

import com.solvodex.app.common.ToolbarView;
import com.solvodex.app.common.TopTabBarView;

public class ToolbarTabBarBinding extends ToolbarTabsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        // Views with no binding expression are found by id instead of by tag: spacer goes to slot
        // 3 and content_frame to slot 4 of the five slots mapped below.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.spacer, 3);
        VIEWS_WITH_IDS.put(ViewIds.content_frame, 4);
    }
    /**
     * Bit 1 is the toolbar model, 2 the presenter, 4 the tab bar model and 8 a full invalidation.
     * Starting at -1 sets every bit until the constructor narrows it.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    public ToolbarTabBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private ToolbarTabBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 is the root, 1 the toolbar, 2 the tab bar, 3 the spacer and 4 the content
        // frame, passed to the superclass in its own parameter order.
        super(bindingComponent, root, 3
            , (FrameLayout) bindings[4]
            , (ToolbarView) bindings[1]
            , (Space) bindings[3]
            , (TopTabBarView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        this.topTabBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i) {
        // Ids match the updateRegistration calls: 0 is the toolbar model, 1 the presenter and 2
        // the tab bar model.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarViewModel((ToolbarModel) obj, i);
            case 1 :
                return onChangeViewModel((ProductDetailsPresenter) obj, i);
            case 2 :
                return onChangeTabBarViewModel((ButtonListViewModel) obj, i);
        }
        return false;
    }
    private boolean onChangeToolbarViewModel(ToolbarModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ProductDetailsPresenter Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabBarViewModel(ButtonListViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarModel toolbarViewModel = null;
        // Read once so both getters in this pass use the same presenter.
        ProductDetailsPresenter viewModel = item;
        ButtonListViewModel tabBarViewModel = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is bits 1, 2 and 8. Replacing the presenter (2) refreshes both views, while a
            // toolbar change (1) refreshes only the toolbar.
            if((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel ? viewModel.getToolbar() : null
                    toolbarViewModel = viewModel.getToolbar();
                }
                updateRegistration(0, toolbarViewModel);
            }
            if((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTopTabBar()
                    tabBarViewModel = viewModel.getTopTabBar();
                }
                // Re-registering follows the current tab bar model, or drops the listener when the
                // presenter is null.
                updateRegistration(2, tabBarViewModel);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.toolbar.setViewModel(toolbarViewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.topTabBar.setViewModel(tabBarViewModel);
        }
    }
    @Override
    public void setViewModel(ProductDetailsPresenter Item) {
        // Registering before storing means later presenter changes set bit 2 and re-read both
        // child models.
        updateRegistration(1, Item);
        item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        int itemVariableId = 2;
        boolean variableSet = true;
        // Variable id 2 routes to setViewModel and other ids return false. A value that is not a
        // ProductDetailsPresenter throws ClassCastException.
        if (itemVariableId == variableId) {
            setViewModel((ProductDetailsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
