/*
 * Binds a DualButtonTitleView to a section made of a constraint root and an included
 * toggle_section layout. The content is handed to the nested binding, and the root is faded when
 * the content is disabled. setContent or setVariable stores the content and marks bit 1;
 * invalidateAll marks bit 2 and also invalidates the nested binding. executeBindings pushes the
 * content down and sets the alpha, then always runs the nested binding's pending work, so the
 * child is refreshed in the same pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui3.DualButtonTitleView;

public class ToggleSectionBinding extends SectionBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two mapped slots: the root at index 0 includes toggle_section, and that layout's binding
        // lands at index 1 of the mapped array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"toggle_section"},
                new int[] {1}, new int[] {app.res.LayoutIds.toggle_section});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final DimensionSummaryBaseBinding toggleSection;

    public ToggleSectionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ToggleSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, for the content, matching onFieldChange.
        super(bindingComponent, root, 1
            );
        this.toggleSection = (DimensionSummaryBaseBinding) bindings[1];
        // Registers the nested binding as a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.toggleSection);;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 is the full-rebind flag and bit 1 is the content. Mask 0x3 covers both, so
                // either bit rebinds everything in executeBindings.
                mDirtyFlags = 2L;
        }
        this.toggleSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested section also counts, since executeBindings runs it.
        if (toggleSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setContent((DualButtonTitleView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContent(@Nullable DualButtonTitleView content) {
        // Moves the slot 0 observer to the new content, so changes of the old content no longer
        // dirty this binding.
        updateRegistration(0, content);
        this.mContent = content;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSectionChanged((DualButtonTitleView) object, fieldId);
        }
        return false;
    }
    private boolean onSectionChanged(DualButtonTitleView Section, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean contentIsEnabled = null;
        float rootLayoutAndroidxDatabindingViewDataBindingSafeUnboxContentIsEnabledRootLayoutAndroidxDatabindingViewDataBindingSafeUnboxContentIsEnabledFloat10Float04 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxContentIsEnabled = false;
        app.ui3.DualButtonTitleView content = null;

        content = this.mContent;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null content, contentIsEnabled stays null and safeUnbox turns it into false,
            // so the section is drawn at alpha 0.4.
            if (content != null) {
                // read content.isEnabled()
                contentIsEnabled = content.isEnabled();
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(content.isEnabled())
            androidxDatabindingViewDataBindingSafeUnboxContentIsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(contentIsEnabled);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxContentIsEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        // a disabled section is drawn translucent
        if((dirtyFlags & 0x3L) != 0) {
            // For example, isEnabled() returning true gives alpha 1.0, and false gives 0.4.
            rootLayoutAndroidxDatabindingViewDataBindingSafeUnboxContentIsEnabledRootLayoutAndroidxDatabindingViewDataBindingSafeUnboxContentIsEnabledFloat10Float04 = ((androidxDatabindingViewDataBindingSafeUnboxContentIsEnabled) ? (1.0f) : (0.4f));
        }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The content becomes the nested binding's view model, and that binding then binds its
            // own views from it.
            this.toggleSection.setViewModel(content);
            // setAlpha needs API 11, so the call is guarded by the build SDK level.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.rootLayout.setAlpha(rootLayoutAndroidxDatabindingViewDataBindingSafeUnboxContentIsEnabledRootLayoutAndroidxDatabindingViewDataBindingSafeUnboxContentIsEnabledFloat10Float04);
            }
        }
        // Runs the child's pending bindings in this pass, whether or not this binding's own bits
        // were set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(toggleSection);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
