/*
 * Binds an ObjectItemView row model to an icon, two texts, a Switch and the row's visibility. The
 * row model's title, subtitle, toggle and icon are each separately observable sub-models, so each
 * one has its own observer slot and dirty bit: title 0x1, toggle 0x2, icon 0x4, subtitle 0x8. A
 * change to any single sub-model therefore rebinds only its own view. Replacing the row model
 * (0x10) or invalidating (0x20) rereads, re-registers and rebinds everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemSwitchBinding extends SwitchRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;


    private final ConstraintLayout rootLayout;
    /* flag mapping
        flag 0 (0x1L): Title
        flag 1 (0x2L): Toggle
        flag 2 (0x4L): Icon
        flag 3 (0x8L): Subtitle
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
    private long dirtyFlags = -1;

    public ListItemSwitchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * mapBindings fills five slots: 0 is the root ConstraintLayout, 1 the icon, 2 and 3 the two
     * TextViews, and 4 the Switch. The superclass receives them in icon, labelText, detailText,
     * rowSwitch order.
     */
    private ListItemSwitchBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 5
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (Switch) bindings[4]
        );
        this.icon.setTag(null);
        // The root layout is kept here rather than in the superclass because it is the target of
        // the hidden-state binding.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.detailText.setTag(null);
        this.rowSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so a full invalidation rereads and
            // rebinds all five targets.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is recognized. Any other id returns false.
        if (2 == variableId) {
            setViewModel((app.editplan.ObjectItemView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.editplan.ObjectItemView ViewModel) {
        // Observer slot 4 follows the row model itself; slots 0 to 3 get attached to its
        // sub-models during executeBindings.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((app.text2.TextItem) object, fieldId);
            case 1 :
                return onChangeToggle((app.button.ButtonModel) object, fieldId);
            case 2 :
                return onChangeIcon((app.icon.IconModel) object, fieldId);
            case 3 :
                return onChangeSubtitle((app.text2.TextItem) object, fieldId);
            case 4 :
                return onChangeModel((app.editplan.ObjectItemView) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below acts only on fieldId 0. It sets its own bit and returns true, and any
     * other fieldId is ignored.
     */
    private boolean onChangeTitle(app.text2.TextItem Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToggle(app.button.ButtonModel Toggle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(app.icon.IconModel Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(app.text2.TextItem Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(app.editplan.ObjectItemView Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so changes that arrive while binding
        // runs are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These locals start as defaults, so any group whose mask does not match keeps null or
        // false. The matching bind call below is also skipped, so those defaults never reach a
        // view.
        boolean getIsHiddenModel = false;
        app.text2.TextItem titleModel = null;
        app.button.ButtonModel toggleModel = null;
        app.icon.IconModel iconModel = null;
        app.editplan.ObjectItemView ViewModel = this.viewModel;
        app.text2.TextItem subtitleModel = null;
        java.lang.Boolean isHiddenModel = null;

        // 0x3f covers all six bits. If none is set, no model getter is called at all.
        if (((dirtyFlags & 0x3fL) != 0)) {
            // Visibility depends only on the row model or a full invalidation (0x30), not on any
            // sub-model. A null isHidden is unboxed as false by safeUnbox.
            if (((dirtyFlags & 0x30L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.isHidden
                        isHiddenModel = ViewModel.isHidden();
                    }


                    // read safeUnbox(ViewModel.isHidden)
                    getIsHiddenModel = androidx.databinding.ViewDataBinding.safeUnbox(isHiddenModel);
            }
            // Example: the title sub-model reports a change, which sets only 0x1. Only this block
            // and the detailText bind match 0x31; visibility, icon, toggle and subtitle are left
            // untouched.
            if (((dirtyFlags & 0x31L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.title
                        titleModel = ViewModel.getTitle();
                    }
                // Re-registering moves observer slot 0 onto the current title object, including
                // null, so the previous title stops triggering rebinds.
                updateRegistration(0, titleModel);
            }
            if (((dirtyFlags & 0x32L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.toggle
                        toggleModel = ViewModel.getToggle();
                    }
                updateRegistration(1, toggleModel);
            }
            if (((dirtyFlags & 0x34L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.icon
                        iconModel = ViewModel.getIcon();
                    }
                updateRegistration(2, iconModel);
            }
            if (((dirtyFlags & 0x38L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.subtitle
                        subtitleModel = ViewModel.getSubtitle();
                    }
                updateRegistration(3, subtitleModel);
            }
        }
        // Each bind uses the same mask as the read that fed it, so a view is only updated with a
        // freshly read value.
        if ((dirtyFlags & 0x34L) != 0) {
            app.binding2.BindingDispatcher.bindImageModel(this.icon, iconModel);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            app.binding2.ViewBindings.bindHidden(this.rootLayout, getIsHiddenModel);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Note that the subtitle is shown in labelText and the title in detailText.
            app.binding2.BindingDispatcher.bindTextModel(this.labelText, subtitleModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            app.binding2.BindingDispatcher.bindTextModel(this.detailText, titleModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The toggle model goes to the Switch through a shared adapter; a null model is passed
            // on as is.
            app.binding2.BindingAdapters.bindToggle(this.rowSwitch, toggleModel);
        }
    }
}
