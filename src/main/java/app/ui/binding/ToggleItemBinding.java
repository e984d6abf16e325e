/*
 * Binds a ButtonModel to a row made of an icon and a label. The title, enabled and hidden flags,
 * tap action and image style come from the model, and the enabled flag also picks the label and
 * icon colours. The model is registered under id 0 and stored in the inherited includedView field.
 * setViewModel and model changes set bit 0x1, invalidateAll sets 0x2, and executeBindings reads
 * and applies every value whenever either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ColorRes;
import app.action.TapAction;
import app.binding2.BindingAdapters;
import app.binding2.FloorPlanBindingAdapters;
import app.property.ImageResource;
import app.layout.ColorStateLists;
import app.layout.TextViewUtils;
import app.button.ButtonModel;

public class ToggleItemBinding extends ViewModelBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEWS = null;

    // Pending change bits: 0x1 for the model, 0x2 requests a full rebind.
    private long dirtyFlags = -1L;
    private final LinearLayout root;
    private final ImageView icon;
    private final TextView label;

    public ToggleItemBinding(DataBindingComponent bindingComponent,
                        View root) {
        // Three view slots: 0 the LinearLayout root, 1 the icon, 2 the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_VIEWS));
    }

    private ToggleItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Only one observable local field, the button model.
        super(bindingComponent, root, 1);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Forces a full first pass, so until a model arrives the row is bound with disabled
        // colours, a null title and no hidden state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 2 is accepted and routed to setViewModel; any other id returns false.
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((ButtonModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ButtonModel ViewModel) {
        // Registering under id 0 moves the listener to the new model, so only the current model
        // can mark the row dirty.
        updateRegistration(0, ViewModel);
        this.includedView = ViewModel;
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
                return onChangeItem((ButtonModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ButtonModel object, int fieldId) {
        // Only field id 0 sets the bit; any other property id returns false.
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
        // Taking and clearing the bits under the lock keeps any model change made during this pass
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ButtonModel viewModel = includedView;
        // 0x3 covers both bits, so a new model, a model change and a full rebind all take the read
        // path.
        long changedFlags = dirtyFlags & 0x3L;
        Boolean modelEnabledBoolean = null;
        TapAction modelTapAction;
        ImageResource modelStyle;
        String modelTitle;
        boolean modelEnabled;
        boolean modelHidden;
        int labelColor;
        int iconColor;

        if (changedFlags != 0) {
            Boolean modelHiddenBoolean;
            // With a null model every reference stays null and both Boolean flags stay null.
            if (viewModel != null) {
                // read viewModel.title, enabled, hidden, tapAction and style
                modelTitle = viewModel.getTitle();
                modelEnabledBoolean = viewModel.isEnabled();
                modelHiddenBoolean = viewModel.isHidden();
                modelTapAction = viewModel.getTapAction();
                modelStyle = viewModel.getStyle();
            } else {
                modelTitle = null;
                modelStyle = null;
                modelHiddenBoolean = null;
                modelTapAction = null;
            }
            // safeUnbox turns a null Boolean into false; for example, isEnabled() returning null
            // selects DISABLED_TEXT_COLOR and DISABLED_ICON_COLOR below.
            modelEnabled = ViewDataBinding.safeUnbox(modelEnabledBoolean);
            modelHidden = ViewDataBinding.safeUnbox(modelHiddenBoolean);
            if (changedFlags != 0) {
                dirtyFlags |= modelEnabled ? 40L : 20L;
            }
            // text and icon colours follow the enabled state
            labelColor = ViewDataBinding.getColorFromResource(label, modelEnabled ? ColorRes.ENABLED_TEXT_COLOR : ColorRes.DISABLED_TEXT_COLOR);
            iconColor = ViewDataBinding.getColorFromResource(icon, modelEnabled ? ColorRes.ENABLED_ICON_COLOR : ColorRes.DISABLED_ICON_COLOR);
        } else {
            labelColor = 0;
            modelHidden = false;
            iconColor = 0;
            modelStyle = null;
            modelTapAction = null;
            modelTitle = null;
            modelEnabled = false;
        }
        // Views change only here, in one pass, so the enabled state, click action, visibility,
        // image, text and colours all come from the same model read.
        if ((dirtyFlags & 0x3L) != 0) {

            this.root.setEnabled(modelEnabled);
            BindingAdapters.bindOnClick(this.root, modelTapAction);
            FloorPlanBindingAdapters.bindHidden(this.root, modelHidden);
            BindingAdapters.bindImageResource(this.icon, modelStyle);
            TextViewUtils.setTextIfChanged(this.label, modelTitle);
            this.label.setTextColor(labelColor);
            // setImageTintList exists only from API 21, so on older platforms this binding leaves
            // the icon untinted.
            if(ViewDataBinding.getBuildSdkInt() >= 21) {
                this.icon.setImageTintList(ColorStateLists.fromColor(iconColor));
            }
        }
    }
}
