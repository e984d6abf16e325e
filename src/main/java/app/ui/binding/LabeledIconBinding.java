/*
 * Binds a ButtonModel to an icon, a text view and the click handler of the root layout. One local
 * field, id 0, observes the model itself. A whole-object notification from it or a new model sets
 * bit 1, and invalidateAll sets bit 2. Whenever either bit is set, executeBindings reads the tap
 * action, the image resource and the title together and passes all three on.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.layout.TextViewUtils;
import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.button.ButtonModel;
import app.action.TapAction;
import app.property.ImageResource;

public class LabeledIconBinding extends IconTextBaseBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 is a model change or a new model, and bit 2 the full refresh from invalidateAll; mask
     * 3 in executeBindings tests both.
     */
    private long dirtyFlags = -1L;

    public LabeledIconBinding(DataBindingComponent bindingComponent,
                              View root) {
        // The 3 slots hold the root layout at 0, the icon at 1 and the text view at 2. Only 1
        // local field is passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private LabeledIconBinding(DataBindingComponent bindingComponent,
                               View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        this.iconView.setTag(null);
        this.textView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        // With both left null, mapBindings maps no included layouts and no views by id.
        INCLUDES = null;
        VIEW_IDS = null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Reading and clearing under one lock keeps a notification that arrives mid-pass for
            // the next rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TapAction dimensionsValue = null;
        String titleValue = null;
        ImageResource styleValue = null;
        ButtonModel labelModelValue = this.viewModel;
        // With a null model the three values stay null and are still passed to the adapters below
        // under mask 3.
        if ((dirtyFlags & 3L) != 0L && labelModelValue != null) {
            dimensionsValue = labelModelValue.getTap();
            styleValue = labelModelValue.getStyle();
            titleValue = labelModelValue.getTitle();
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextBindingAdapters.bindImageResource(this.iconView, styleValue);
            TextViewUtils.setTextIfChanged(this.textView, titleValue);
            // The tap action from getTap is bound as the click handler of the whole root layout,
            // not of the icon or the text.
            BindingAdapters.bindOnClick(this.rootLayout, dimensionsValue);
        }

        }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside mask 3, so this alone forces the values to be read again.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeLabelModel((ButtonModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLabelModel(ButtonModel labelModel, int fieldId) {
        // Only fieldId 0, a change to the whole object, sets bit 1; other property ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(ButtonModel viewModel) {
        // The model is registered as local field 0 and announced as variable 2, which setVariable
        // accepts. It shares bit 1 with the model's own notifications.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            this.setViewModel((ButtonModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
