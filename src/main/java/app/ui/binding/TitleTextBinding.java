/*
 * Binds one ButtonModel label onto a single text view: its icon, tap action, title and hidden
 * state. Setting the label, or a whole-object change reported by it, sets bit 0x1 and requests a
 * rebind. executeBindings then clears the mask and reapplies all four properties together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.TapAction;
import app.binding2.ViewBindings;
import app.button.ButtonModel;
import app.property.ImageResource;
import app.layout.TextViewUtils;

public class TitleTextBinding extends LabeledTextFieldBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final TextView titleView;

    public TitleTextBinding(DataBindingComponent bindingComponent, View root) {
        // The layout has one bound view, the root text view at index 0, with no includes and no
        // views found by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One listener slot, slot 0, watches the label.
        super(bindingComponent, root, 1
            );
        this.titleView = (TextView) bindings[0];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; together with the label bit 0x1 it forms the 0x3
                // mask tested in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the label, is accepted; any other id returns false.
        if (2 == variableId) {
            setLabel((ButtonModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLabel(ButtonModel Label) {
        // Slot 0 moves its listener to the new label; a null label leaves the slot unobserved.
        updateRegistration(0, Label);
        this.mLabel = Label;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ButtonModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ButtonModel ViewModelTitle, int fieldId) {
        // Only field id 0, a whole-object change, marks the label dirty. Changes reported under
        // any other id return false and do not rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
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
            // Copying and clearing under the lock means a change made during this pass is kept for
            // the next one.
            this.dirtyFlags = 0;
        }
        ButtonModel LabelModel = mLabel;
        String LabelModelTitle = null;
        Boolean LabelModelIsHiddenValue = null;
        boolean LabelModelIsHidden = false;
        ImageResource LabelModelIcon = null;
        TapAction LabelModelTapActionModel = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null label, the icon, tap action and title stay null and hidden unboxes
                // to false, and all four bindings still run with those values.
                if (LabelModel != null) {
                    // read LabelModel.isHidden()
                    LabelModelIsHiddenValue = LabelModel.isHidden();
                    // read LabelModel.getTapAction()
                    LabelModelTapActionModel = LabelModel.getTapAction();
                    // read LabelModel.getIcon()
                    LabelModelIcon = LabelModel.getIcon();
                    // read LabelModel.getTitle()
                    LabelModelTitle = LabelModel.getTitle();
                }
                LabelModelIsHidden = ViewDataBinding.safeUnbox(LabelModelIsHiddenValue);
        }
        // Either bit applies all four properties at once, because there is no separate mask per
        // property.
        if((dirtyFlags & 0x3L) != 0) {
            ViewBindings.bindIcon(titleView, LabelModelIcon);
            ViewBindings.bindOnClick(titleView, LabelModelTapActionModel);
            TextViewUtils.setTextIfChanged(titleView, LabelModelTitle);
            ViewBindings.bindHidden(titleView, LabelModelIsHidden);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
