/*
 * Keeps a list-item header in step with an ActionItemView. The model's icon, name and subtitle go
 * into an image view and two text views, and its tap action is bound to the root layout's click
 * handling. Calling setModel, or a change notice from the model or its icon, name or subtitle,
 * sets a bit in dirtyFlags. executeBindings takes those bits under the lock and rebinds only the
 * parts whose masks match. Bits 0x1 to 0x8 follow local fields 0 to 3, and 0x10 marks a full
 * invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.action.TapAction;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.editplan.ActionItemView;
import app.icon.IconModel;
import app.R;
import app.text2.TextItem;

public class SectionHeaderBinding extends ListItemBinding {

    // Includes
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 are found by view id. The constructor passes them to the base class
        // together with the tagged views in slots 1 to 3.
        sViewsWithIds.put(R.id.dividerView, 4);
        sViewsWithIds.put(R.id.rootView, 5);
    }

    // Members
    private final ConstraintLayout root;
    private long dirtyFlags = -1;

    public SectionHeaderBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SectionHeaderBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // localFieldCount is 4, matching the local field ids 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4, (View) bindings[5], (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (View) bindings[4]);
        // Clears the tags that mapBindings used to find these views; setRootTag then marks the
        // root with this binding.
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so the next pass rebinds the icon,
            // title, subtitle and click handling.
            dirtyFlags = 0x10L;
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
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setModel((ActionItemView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(final ActionItemView Model) {
        // Registers the new model as local field 2. This drops the previous model's observer and
        // routes the new model's change notices to onChangeSectionItem.
        updateRegistration(2, Model);
        this.mModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only a fieldId of 0 sets a bit, equal to 1 shifted left by the local field id. For
        // example, a subtitle notice on id 3 sets 0x8.
        switch (localFieldId) {
            case 0:
                return onChangeIcon((IconModel) object, fieldId);
            case 1:
                return onChangeTitle((TextItem) object, fieldId);
            case 2:
                return onChangeSectionItem((ActionItemView) object, fieldId);
            case 3:
                return onChangeSubtitle((TextItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIcon(final IconModel icon, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(final TextItem title, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionItem(final ActionItemView sectionItem, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(final TextItem subtitle, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock keeps any bit set by a notice during this pass for the next
            // pass.
            this.dirtyFlags = 0;
        }
        
        ActionItemView Model = this.mModel;
        IconModel icon = null;
        TextItem title = null;
        TapAction tapAction = null;
        TextItem subtitle = null;
        
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x15 combines the full-invalidate bit, the model bit and the icon bit. An icon
            // change on its own (0x1) therefore re-reads and rebinds only the icon.
            if ((dirtyFlags & 0x15L) != 0) {
                if (Model != null) {
                    icon = Model.getIcon();
                }
                updateRegistration(0, icon);
            }
            // The tap action is never registered as an observed field, so it is re-read only for a
            // new model or a full invalidation (mask 0x14).
            if ((dirtyFlags & 0x14L) != 0) {
                if (Model != null) {
                    tapAction = Model.getTap();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (Model != null) {
                    title = Model.getName();
                }
                updateRegistration(1, title);
            }

            // With a null model each part stays null, and updateRegistration with null removes any
            // earlier observer, so stale parts stop sending notices.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (Model != null) {
                    subtitle = Model.getSubtitle();
                }
                updateRegistration(3, subtitle);
            }
        }

        if ((dirtyFlags & 0x15L) != 0) {
            BindingDispatcher.bindImageModel(this.imageView, icon);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingDispatcher.bindTextModel(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBindings.bindOnClick(this.root, tapAction);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            BindingDispatcher.bindTextModel(this.titleView, title);
        }
    }
}
