/*
 * Binds a navigation screen model to a layout with a tab container and an included tab bar layout.
 * The screen is watched on field 0 and the tab bar model it returns on field 1. A change on either
 * field re-reads that tab bar model, re-registers it and passes it to the included binding, whose
 * own pending work then runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.nav.NavigationMenuBase;
import app.navigation2.NavigationScreen;
import app.res.LayoutIds;
import app.res.ViewIds;

public class MainTabsBinding extends ContainerBinding2
{

    /**
     * The root at index 0 includes one layout, found by the tag name below and stored in slot 1.
     * The tab container is found by id and stored in slot 2.
     */
    private static final IncludedLayouts sIncludes =
            new IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;

    static {
        final String[] s0 = new String[1];
        final int[] s1 = new int[1];
        final int[] s2 = new int[1];
        s0[0] = "main_tabs_bottom_navigation";
        s1[0] = 1;
        s2[0] = LayoutIds.mainTabsBottomNavigation;
        sIncludes.setIncludes(0, s0, s1, s2);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tabsContainer, 2);
    }

    // one bit per observed field, 0x8 for invalidateAll
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public MainTabsBinding(DataBindingComponent bindingComponent,
                           View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private boolean onChangeTabsModel(NavigationScreen tabsModel, int fieldId)
    {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNavigation(NavigationMenuBase tabBar, int fieldId)
    {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 2 and marks bit 0x4. That bit lies outside the 0xb mask, so it only
     * makes hasPendingBindings report work.
     */
    private boolean onChangeTabBar(SectionGridBinding hmm, int fieldId)
    {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding's pending work also counts, since executeBindings runs it.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavigationScreen tabsModelCast = this.mModel;
        NavigationMenuBase banner = null;

        // 0xb combines 0x1, 0x2 and 0x8. For example, if the screen changes, the flags are 0x1 and
        // its tab bar model is read again. A null screen yields null, which is registered and
        // passed on as null.
        if ((dirtyFlags & 0xbL) != 0) {
            if (tabsModelCast != null) {
                banner = tabsModelCast.getNavigationTabBarViewModel();
            }
            // Keeps field 1 pointed at the tab bar model the screen now holds, so changes inside
            // it call onChangeNavigation.
            updateRegistration(1, banner);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.includedHeader.setNavigationModel(banner);
        }
        executeBindingsOn(includedHeader);
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Cascades so the included layout also rebinds from scratch.
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) {
            case 0:
                return onChangeTabsModel((NavigationScreen) object, fieldId);
            case 1:
                return onChangeNavigation((NavigationMenuBase) object, fieldId);
            case 2:
                return onChangeTabBar((SectionGridBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean handledResult = false;
        if (2 == variableId) {
            setModel((NavigationScreen) variable);
            handledResult = true;
        }
        return handledResult;
    }

    /**
     * Registers the screen on field 0 before storing it, so its property changes reach
     * onChangeTabsModel and set bit 0x1.
     */
    @Override
    public void setModel(NavigationScreen model)
    {
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Slot 1 is the included binding and slot 2 the tab container. The included binding is set as
     * contained before the first invalidation.
     */
    private MainTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (SectionGridBinding) bindings[1]
                , (FrameLayout) bindings[2]
        );
        setContainedBinding(this.includedHeader);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
