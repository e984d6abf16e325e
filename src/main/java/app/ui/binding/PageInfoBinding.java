/*
 * Shows a RoomDetailsContent page in a layout with a root, titleView, a page indicator, a recycler
 * list and subtitleView. setPageListModel stores and observes the page. executeBindings reads the
 * page's info, title, action button and plan list, moves an observer onto each, and pushes icon,
 * visibility, text, indicator state and list items into the views. Notices from any observed
 * object arrive in onFieldChange and set one bit in mDirtyFlags. The next pass then rereads and
 * rebinds only the pieces whose mask contains that bit. The view fields and mPageListModel are
 * held by RecyclerPageBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.PageIndicatorView;

import java.util.List;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindingAdapters;
import app.binding2.ViewBindings;
import app.button.ButtonModel;
import app.floorplan.AreaContent;
import app.floorplan.PlanListContent;
import app.floorplan.RoomDetailsContent;
import app.form.RangeFieldContract;
import app.property.ImageResource;
import app.res.ColorRes;
import app.binding2.BindingAdapters;
import app.text2.TextItem;

public class PageInfoBinding extends RecyclerPageBinding {

    /**
     * Both are null, so mapBindings gets no includes or id-only views and fills the five slots
     * unpacked in the private constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mRootLayout;

    // invalidateAll : 0x20L
    // PageInfo : 0x8L
    private long mDirtyFlags = -1L;

    public PageInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 2 watches the action button. Bit 0x4 matches only mask 0x2c, so titleView's icon,
     * visibility and text are rebound and nothing else. Every handler here acts only on field id 0
     * and returns false, setting no bit, for any other id.
     */
    private boolean onChangeState(ButtonModel State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitleInfo(RangeFieldContract TitleInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 watches the plan list. Bit 0x10 matches only mask 0x38, which rereads isHidden() and
     * the plans and rebinds the recycler view.
     */
    private boolean onChangeListInfo(PlanListContent ListInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitle(TextItem Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePageInfo(RoomDetailsContent PageInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Locals start null or false. A matched view with a null page therefore receives null or
        // false, and an unmatched view never sees them at all.
        long dirtyFlags = 0;
        List<AreaContent> pageInfoPlanListPlans = null;
        TextItem pageInfoTitle = null;
        RangeFieldContract pageInfoInfo = null;

        boolean pageInfoIsHiddenPageInfoPlanList = false;

        boolean pageInfoIsHiddenPageInfoActionButton = false;

        // Flags are snapshotted and cleared under the lock, so bits set by notices during the pass
        // stay for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonModel pageInfoActionButton = null;

        boolean pageListModelIsHiddenPageInfo = false;
        ImageResource pageInfoActionButtonIcon = null;
        PlanListContent pageInfoPlanList = null;

        // pageListModel
        RoomDetailsContent pageListModel = mPageListModel;

        // 0x3f is all six bits. Each mask below is its slot's bit plus 0x8 (page replaced) and
        // 0x20 (full invalidation): 0x29 is info, 0x2a title, 0x2c action button and 0x38 plan
        // list. 0x28 has no nested slot because isHidden() is read straight off the page.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                if (pageListModel != null) {
                    // read pageListModel.info
                    pageInfoInfo = pageListModel.getInfo();
                }
                // Moves the slot 0 observer to the current info object. This keeps indicator
                // updates tied to whichever info the page now returns.
                updateRegistration(0, pageInfoInfo);
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                if (pageListModel != null) {
                    // read pageListModel.title
                    pageInfoTitle = pageListModel.getTitle();
                }
                updateRegistration(1, pageInfoTitle);
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                if (pageListModel != null) {
                    // read pageListModel.actionButton
                    pageInfoActionButton = pageListModel.getActionButton();
                }
                updateRegistration(2, pageInfoActionButton);

                // With a null action button the icon stays null and hidden unboxes to false, and
                // both still reach titleView below.
                Boolean pageInfoActionButtonIsHidden = null;
                if (pageInfoActionButton != null) {
                    // read pageInfo.actionButton.icon
                    pageInfoActionButtonIcon = pageInfoActionButton.getIcon();
                    // read pageInfo.actionButton.isHidden()
                    pageInfoActionButtonIsHidden = pageInfoActionButton.isHidden();
                }

                // read safeUnbox(pageInfo.actionButton.isHidden())
                pageInfoIsHiddenPageInfoActionButton = ViewDataBinding.safeUnbox(pageInfoActionButtonIsHidden);
            }
            // Worked case: a page notice sets 0x8, and 0x8 & 0x28 is nonzero, so visibility is
            // reread. A plan list notice sets 0x10, and 0x10 & 0x28 is zero, so visibility is
            // skipped.
            if ((dirtyFlags & 0x28L) != 0) {
                // read pageListModel.isHidden()
                pageListModelIsHiddenPageInfo = ViewDataBinding.safeUnbox(pageListModel != null ? pageListModel.isHidden() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (pageListModel != null) {
                    // read pageListModel.planList
                    pageInfoPlanList = pageListModel.getPlanList();
                }
                updateRegistration(4, pageInfoPlanList);

                // A null plan list leaves the plans null and hidden false, and both still go to
                // the recycler view.
                Boolean pageInfoPlanListIsHidden = null;
                if (pageInfoPlanList != null) {
                    // read pageInfo.planList.isHidden()
                    pageInfoPlanListIsHidden = pageInfoPlanList.isHidden();
                    // read pageInfo.planList.plans
                    pageInfoPlanListPlans = pageInfoPlanList.getPlans();
                }

                // read safeUnbox(pageInfo.planList.isHidden())
                pageInfoIsHiddenPageInfoPlanList = ViewDataBinding.safeUnbox(pageInfoPlanListIsHidden);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x28L) != 0) {
            ViewBindings.bindHidden(this.mRootLayout, pageListModelIsHiddenPageInfo);
        }
        // Icon, visibility and text of titleView all come from the same action button, so they are
        // rebound together under one mask.
        if ((dirtyFlags & 0x2cL) != 0) {
            ViewBindings.bindDrawableAll(this.titleView, pageInfoActionButtonIcon);
            ViewBindings.bindHidden(this.titleView, pageInfoIsHiddenPageInfoActionButton);
            BindingDispatcher.bindTextState(this.titleView, pageInfoActionButton);
        }
        // Bit 0x20 is set only by invalidateAll. The tint from the fm_button_text color resource
        // is therefore applied on a full rebind, not when only the action button changes. On that
        // full pass it runs after the icon binding.
        if ((dirtyFlags & 0x20L) != 0) {
            TextView titleTextView = this.titleView;
            ViewBindingAdapters.tintCompoundDrawables(titleTextView, ViewDataBinding.getColorFromResource(titleTextView, ColorRes.fm_button_text));
        }
        if ((dirtyFlags & 0x29L) != 0) {
            BindingAdapters.bindPageIndicator(this.indicatorView, pageInfoInfo);
        }
        // Visibility is bound first, then the plans are submitted; the plans list may be null
        // here.
        if ((dirtyFlags & 0x38L) != 0) {
            ViewBindings.bindHidden(this.recyclerView, pageInfoIsHiddenPageInfoPlanList);
            ViewBindingAdapters.submitRecyclerItems(this.recyclerView, pageInfoPlanListPlans);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            BindingDispatcher.bindTextModel(this.subtitleView, pageInfoTitle);
        }
    }
    /**
     * Replaces every pending bit with 0x20, which all masks include, then requests a pass that
     * rebinds every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Slot numbers match the updateRegistration calls: 0 info, 1 title, 2 action button, 3 page, 4
     * plan list. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleInfo((RangeFieldContract) object, fieldId);
            case 1 :
                return onChangeTitle((TextItem) object, fieldId);
            case 2 :
                return onChangeState((ButtonModel) object, fieldId);
            case 3 :
                return onChangePageInfo((RoomDetailsContent) object, fieldId);
            case 4 :
                return onChangeListInfo((PlanListContent) object, fieldId);
        }
        return false;
    }

    /**
     * Only variable id 2 is handled, through setPageListModel; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (2 == variableId) {
            setPageListModel((RoomDetailsContent) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Observes the new page in slot 3, stores it and sets 0x8. That bit is in 0x29, 0x2a, 0x2c,
     * 0x28 and 0x38, so every data-driven view is rebound.
     */
    @Override
    public void setPageListModel(RoomDetailsContent PageInfo) {
        updateRegistration(3, PageInfo);
        this.mPageListModel = PageInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    //flag mapping
        //flag 0 (0x1L): TitleInfo
        //flag 1 (0x2L): Title
        //flag 2 (0x4L): State
        //flag 3 (0x8L): PageInfo
        //flag 4 (0x10L): ListInfo
        //flag 5 (0x20L): invalidateAll
    private PageInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observer slots used by onFieldChange. Binding slots 1 to 4 go to
        // RecyclerPageBinding, and slot 0 stays here as the root.
        super(bindingComponent, root, 5
            , (TextView) bindings[2]
            , (PageIndicatorView) bindings[4]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleView.setTag(null);
        this.indicatorView.setTag(null);
        this.recyclerView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Starts with only the full-invalidation bit 0x20, so the first pass binds every view,
        // including the tint.
        invalidateAll();
    }
}
