/*
 * Binds a bottom navigation bar of five included tab items driven by one NavigationMenuBase.
 * setNavigationModel registers the menu as local field 9 and sets bit 512. executeBindings reads
 * the menu's five button models and registers each as its own local field, so a change to one
 * button re-binds only its tab. It hands each button to one tab binding, then runs every tab's
 * pending bindings. The onChange handlers, setNavigationModel, invalidateAll and executeBindings
 * share the dirty bits under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.button.ButtonModel;
import app.nav.NavigationMenuBase;
import app.res.LayoutIds;

public class MainTabsBinding2 extends SectionGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six bound views. Index 0 is the root, and indexes 1 to 5 each hold an included
        // copy of the same navigation item layout.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        String[] layouts = new String[]{"main_tabs_bottom_navigation_item",
            "main_tabs_bottom_navigation_item", "main_tabs_bottom_navigation_item",
            "main_tabs_bottom_navigation_item", "main_tabs_bottom_navigation_item"};
        int[] indexes = new int[]{1, 2, 3, 4, 5};
        int[] layoutIds = new int[]{
            LayoutIds.mainTabsBottomNavigationItem
            , LayoutIds.mainTabsBottomNavigationItem
            , LayoutIds.mainTabsBottomNavigationItem
            , LayoutIds.mainTabsBottomNavigationItem
            , LayoutIds.mainTabsBottomNavigationItem};
        includedLayouts.setIncludes(0, layouts, indexes, layoutIds);
        sViewsWithIds = null;
    }
    /**
     * The five tab bindings (fields 0, 2, 4, 7 and 10) use bits 1, 4, 16, 128 and 1024. The button
     * models in fields 1, 3, 5, 6 and 8 use bits 2, 8, 32, 64 and 256. The menu uses 512 and a
     * full invalidation uses 2048. The constructor's invalidateAll replaces the initial -1 with
     * 2048.
     */
    private long mDirtyFlags = -1L;
    public MainTabsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }
    /**
     * Every onChange handler here follows one rule: only a change reported with property id 0 sets
     * its bit and returns true. Any other id returns false and nothing is marked.
     */
    private boolean onChangeTabTwo(SingleImageBinding TabTwo, int d) {
        if (d == 0) {
            synchronized(this) {
                mDirtyFlags |= 4;

            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabThree(SingleImageBinding TabThree, int d) {
        if (d == 0) {
            synchronized(this) {
                mDirtyFlags |= 128;

            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabFour(SingleImageBinding TabFour, int d) {
        if (d == 0) {
            synchronized(this) {
                mDirtyFlags |= 16;

            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedItem(NavigationMenuBase SelectedItem, int d) {
        if (d == 0) {
            synchronized(this) {
                mDirtyFlags |= 512;

            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemOne(ButtonModel ItemOne, int d) {
        if (d == 0) {
            synchronized(this) {
                mDirtyFlags |= 8;

            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTwo(ButtonModel ItemTwo, int d) {
        if (d == 0) {
            synchronized(this) {
                mDirtyFlags |= 2;

            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemThree(ButtonModel ItemThree, int d) {
        if (d == 0) {
            synchronized(this) {
                mDirtyFlags |= 64;

            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemFour(ButtonModel ItemFour, int d) {
        if (d == 0) {
            synchronized(this) {
                mDirtyFlags |= 32;

            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemFive(ButtonModel ItemFive, int d) {
        if (d == 0) {
            synchronized(this) {
                mDirtyFlags |= 256;

            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabFive(SingleImageBinding TabFive, int d) {
        if (d == 0) {
            synchronized(this) {
                mDirtyFlags |= 1024;

            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabOne(SingleImageBinding TabOne, int d) {
        if (d == 0) {
            synchronized(this) {
                mDirtyFlags |= 1;

            }
            return true;
        }
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any tab counts as pending here, because executeBindings runs those tabs
        // too.
        if (fifthTab.hasPendingBindings()) {
            return true;
        }
        if (firstTab.hasPendingBindings()) {
            return true;
        }
        if (thirdTab.hasPendingBindings()) {
            return true;
        }
        if (fourthTab.hasPendingBindings()) {
            return true;
        }
        if (secondTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the lock, so a change arriving during the pass sets new
        // bits and is bound on the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavigationMenuBase selectedItem = this.mNavigationModel;
        ButtonModel itemOneGetHomeButton = null;
        ButtonModel itemThreeGetProjectsButton = null;
        ButtonModel itemFourGetLocatorButton = null;
        ButtonModel itemTwoGetProductsButton = null;
        ButtonModel itemFiveGetMoreButton = null;

        // 2922 is 2048 + 512 + 256 + 64 + 32 + 8 + 2: an invalidation, a new menu or a changed
        // button model. The tab bits 1, 4, 16, 128 and 1024 are not in it, so a tab's own change
        // only reaches the executeBindingsOn calls at the end.
        if ((dirtyFlags & 2922) != 0) {


                    // Each mask is 2048 + 512 plus one button's own bit; 2562 adds 2. If only the
                    // button in field 1 reports a change, dirtyFlags is 2. Then 2 & 2562 is 2,
                    // while 2568, 2592, 2624 and 2816 give 0, so only the locator button is
                    // re-read and only fourthTab gets a new model.
                    if ((dirtyFlags & 2562) != 0) {

                                if (selectedItem != null) {
                                    // read selectedItem.locatorButton
                                    itemFourGetLocatorButton = selectedItem.getLocatorButton();
                                }
                                // Re-registering moves the field 1 listener to the button now
                                // returned. If the menu or its button is null, the listener is
                                // removed. Later changes on that button then mark bit 2.
                                updateRegistration(1, itemFourGetLocatorButton);
                    }
                    if ((dirtyFlags & 2568) != 0) {

                                if (selectedItem != null) {
                                    // read selectedItem.homeButton
                                    itemOneGetHomeButton = selectedItem.getHomeButton();
                                }
                                updateRegistration(3, itemOneGetHomeButton);
                    }
                    if ((dirtyFlags & 2592) != 0) {

                                if (selectedItem != null) {
                                    // read selectedItem.productsButton
                                    itemTwoGetProductsButton = selectedItem.getProductsButton();
                                }
                                updateRegistration(5, itemTwoGetProductsButton);
                    }
                    if ((dirtyFlags & 2624) != 0) {

                                if (selectedItem != null) {
                                    // read selectedItem.moreButton
                                    itemFiveGetMoreButton = selectedItem.getMoreButton();
                                }
                                updateRegistration(6, itemFiveGetMoreButton);
                    }
                    if ((dirtyFlags & 2816) != 0) {

                                if (selectedItem != null) {
                                    // read selectedItem.projectsButton
                                    itemThreeGetProjectsButton = selectedItem.getProjectsButton();
                                }
                                updateRegistration(8, itemThreeGetProjectsButton);
                    }
        }
        // The tab pairing is fixed: firstTab shows products, secondTab more, thirdTab projects,
        // fourthTab locator and fifthTab home. A tab gets a model only when its button's mask
        // matches, so unchanged tabs keep their model rather than being reset to null.
        if ((dirtyFlags & 2592) != 0) {

            this.firstTab.setModel(itemTwoGetProductsButton);
        }
        if ((dirtyFlags & 2624) != 0) {

            this.secondTab.setModel(itemFiveGetMoreButton);
        }
        if ((dirtyFlags & 2816) != 0) {

            this.thirdTab.setModel(itemThreeGetProjectsButton);
        }
        if ((dirtyFlags & 2562) != 0) {

            this.fourthTab.setModel(itemFourGetLocatorButton);
        }
        if ((dirtyFlags & 2568) != 0) {

            this.fifthTab.setModel(itemOneGetHomeButton);
        }
        // Runs every tab's own pending bindings in the same pass, whatever the dirty bits were.
        ViewDataBinding.executeBindingsOn(this.fifthTab);
        ViewDataBinding.executeBindingsOn(this.firstTab);
        ViewDataBinding.executeBindingsOn(this.thirdTab);
        ViewDataBinding.executeBindingsOn(this.fourthTab);
        ViewDataBinding.executeBindingsOn(this.secondTab);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 2048, which every mask in executeBindings contains, so the next pass
            // re-reads all five buttons. Each tab is invalidated too.
            mDirtyFlags = 2048;
        }
        fifthTab.invalidateAll();
        firstTab.invalidateAll();
        thirdTab.invalidateAll();
        fourthTab.invalidateAll();
        secondTab.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int d) {
        switch (localFieldId) {
            case 0 :
                return onChangeTabOne((SingleImageBinding) object, d);
            case 1 :
                return onChangeItemTwo((ButtonModel) object, d);
            case 2 :
                return onChangeTabTwo((SingleImageBinding) object, d);
            case 3 :
                return onChangeItemOne((ButtonModel) object, d);
            case 4 :
                return onChangeTabFour((SingleImageBinding) object, d);
            case 5 :
                return onChangeItemFour((ButtonModel) object, d);
            case 6 :
                return onChangeItemThree((ButtonModel) object, d);
            case 7 :
                return onChangeTabThree((SingleImageBinding) object, d);
            case 8 :
                return onChangeItemFive((ButtonModel) object, d);
            case 9 :
                return onChangeSelectedItem((NavigationMenuBase) object, d);
            case 10 :
                return onChangeTabFive((SingleImageBinding) object, d);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        boolean variableSet = true;
        // Only variable id 2, the menu, is accepted. For any other id nothing changes and false is
        // returned.
        if (2 == variableId) {
            setNavigationModel((NavigationMenuBase) obj);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNavigationModel(@Nullable NavigationMenuBase model) {
        // Field 9 is the menu. This registration lets a whole-object change on it set bit 512
        // through onChangeSelectedItem.
        updateRegistration(9, model);
        this.mNavigationModel = model;
        synchronized(this) {
            mDirtyFlags |= 512;
        }
        // Notifies property id 2, the same id setVariable accepts, and then asks for a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    private MainTabsBinding2(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 local fields cover the five tabs, the five button models and the menu. The tab
        // bindings come from mapped indexes 1 to 5 and are handed to the parent constructor in the
        // order 2, 5, 3, 4, 1.
        super(bindingComponent, root, 11
            , (ConstraintLayout) bindings[0]
            , (SingleImageBinding) bindings[2]
            , (SingleImageBinding) bindings[5]
            , (SingleImageBinding) bindings[3]
            , (SingleImageBinding) bindings[4]
            , (SingleImageBinding) bindings[1]
            );
        this.rootLayout.setTag(null);
        // Links each tab to this binding as its container, so a rebind a tab requests is handled
        // through this binding.
        setContainedBinding(this.firstTab);
        setContainedBinding(this.secondTab);
        setContainedBinding(this.thirdTab);
        setContainedBinding(this.fourthTab);
        setContainedBinding(this.fifthTab);
        setRootTag(root);
        invalidateAll();
    }

}
