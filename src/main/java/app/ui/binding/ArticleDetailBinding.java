/*
 * Binds an onboarding pager screen's views to an OnboardingViewModel and to the observable child
 * objects it returns. setViewModel and the onChange handlers only set bits in mDirtyFlags and
 * schedule a rebind. executeBindings later takes and clears those bits, re-reads and re-registers
 * only the flagged children, then updates the page indicator, page list, add button and two text
 * views. Bit 0x40 means a full refresh. Together with the view model bit 0x10 it is in every mask,
 * so a new view model rebinds everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rd.PageIndicatorView;

import app.form.RangeFieldContract;
import app.res.ColorRes;
import app.res.ViewIds;
import app.binding2.BindingAdapters;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindingAdapters;
import app.viewmodel.EnabledViewModel;
import app.button.ButtonModel;
import onboarding.OnboardingViewModel;
import onboarding.PageViewModel;

import java.util.List;

public class ArticleDetailBinding extends PagerBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Views found by id rather than by tag go to the given slot; controlsLayout lands in slot 6,
     * which the constructor hands to the superclass.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.controlsLayout, 6);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x40.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout3;
    public ArticleDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, indexes 0 to 6, one for each view the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private ArticleDetailBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // The 6 is the count of observable slots, 0 to 5, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 6,
                (PageIndicatorView) bindings[3],
                (RecyclerView) bindings[1],
                (FloatingActionButton) bindings[5],
                (ConstraintLayout) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[2]);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        // mapBindings found these views by their tags, so each tag is reset to null once lookup is
        // done.
        this.rootLayout3.setTag(null);
        this.pageIndicator.setTag(null);
        this.pageList.setTag(null);
        this.addButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x40, which every mask in executeBindings contains.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted, the same id setViewModel passes to notifyPropertyChanged; any
        // other id returns false so the caller learns this layout does not declare it.
        if (2 == variableId) {
            setViewModel((OnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(OnboardingViewModel ViewModel) {
        // Moves observer slot 4 onto the new view model, so its own notifications reach
        // onChangeViewState.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Dispatches by the slot number given to updateRegistration; a true result makes the base
     * class schedule a rebind, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((RangeFieldContract) object, fieldId);
            case 1 :
                return onChangeTitle((ButtonModel) object, fieldId);
            case 2 :
                return onChangeLabel((ButtonModel) object, fieldId);
            case 3 :
                return onChangeSubtitle((ButtonModel) object, fieldId);
            case 4 :
                return onChangeViewState((OnboardingViewModel) object, fieldId);
            case 5 :
                return onChangeFooter((ButtonModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets bit 1 << slot and reacts only to field id 0; any other property id returns
     * false and changes nothing. For example, a header change sets 0x1, which matches only the
     * 0x51 mask, so just the page indicator and page list are rebound.
     */
    private boolean onChangeHeader(RangeFieldContract Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ButtonModel Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(ButtonModel Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ButtonModel Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewState(OnboardingViewModel ViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(ButtonModel Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving mid-binding sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<PageViewModel> viewModelPages = null;
        RangeFieldContract viewModelHeader = null;
        EnabledViewModel viewModelLabel = null;
        int viewModelLabelTextColor = 0;
        ButtonModel viewModelTitle = null;
        // With no view model every fetched object stays null, and the label colour falls back to
        // the disabled one.
        OnboardingViewModel viewModel = mViewModel;
        ButtonModel viewModelFooter = null;
        ButtonModel viewModelSubtitle = null;
        Boolean viewModelLabelIsEnabled = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModel != null) {
                        viewModelHeader = viewModel.getPageControl();
                    }
                // Re-registering slot 0 on the object just read makes the observer follow the
                // current child instead of a replaced one.
                updateRegistration(0, viewModelHeader);
            }
            if ((dirtyFlags & 0x52L) != 0) {
                    if (viewModel != null) {
                        viewModelTitle = viewModel.getCloseButton();
                    }
                updateRegistration(1, viewModelTitle);
            }
            if ((dirtyFlags & 0x50L) != 0) {
                    if (viewModel != null) {
                        // Pages are not registered, so changes inside the list are not observed;
                        // they are re-submitted only on a new view model or a full refresh.
                        viewModelPages = viewModel.getPages();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {
                    if (viewModel != null) {
                        viewModelLabel = viewModel.getPreviousButton();
                    }
                updateRegistration(2, viewModelLabel);


                    if (viewModelLabel != null) {
                        viewModelLabelIsEnabled = viewModelLabel.isEnabled();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing button also yields
                    // the disabled colour.
                    boolean viewModelLabelEnabled = ViewDataBinding.safeUnbox(viewModelLabelIsEnabled);
                if((dirtyFlags & 0x54L) != 0) {
                    if(viewModelLabelEnabled) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // the text colour follows the enabled state
                    viewModelLabelTextColor = ViewDataBinding.getColorFromResource(this.subtitleView, viewModelLabelEnabled ? ColorRes.enabledText : ColorRes.disabledText);
            }
            if ((dirtyFlags & 0x58L) != 0) {
                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.getNextButton();
                    }
                updateRegistration(3, viewModelSubtitle);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModel != null) {
                        viewModelFooter = viewModel.getPreviousButton();
                    }
                updateRegistration(5, viewModelFooter);
            }
        }
        // In the apply phase each view is touched only when its mask has a set bit, using the
        // values fetched above.
        if ((dirtyFlags & 0x51L) != 0) {
            BindingAdapters.bindPageControl(this.pageIndicator, viewModelHeader);
            BindingAdapters.bindPageListControl(this.pageList, viewModelHeader);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            ViewBindingAdapters.submitRecyclerItems(this.pageList, viewModelPages);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            BindingDispatcher.bindImageState(this.addButton, viewModelTitle);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            BindingDispatcher.bindTextState(this.titleView, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // subtitleView gets this colour and, below, the footer's text state; in a pass where
            // both run, the colour is set first.
            this.subtitleView.setTextColor(viewModelLabelTextColor);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            BindingDispatcher.bindTextState(this.subtitleView, viewModelFooter);
        }
    }
}
