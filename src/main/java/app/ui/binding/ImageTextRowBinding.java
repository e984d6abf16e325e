/*
 * Binds a RegionItem to a row: the left icon comes from the item's check model, the right icon
 * from its flag model, the text from its locale model, and a click action is set on the root
 * layout. It follows the same dirty-bit scheme as the other row bindings, so each change marks a
 * bit and executeBindings re-applies only the views whose mask it meets. The bits are 0x1 for the
 * check model, 0x2 for the item, 0x4 for the locale text, 0x8 for the flag model and 0x10 for a
 * full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.TapAction;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.icon.IconModel;
import app.region.RegionItem;
import app.res.ViewIds;
import app.text2.TextItem;

public class ImageTextRowBinding extends ImageButtonsBinding {

    private static final IncludedLayouts INCLUDES =
            null;
    /**
     * Maps the divider id to slot 4 so mapBindings also collects that view, which has no
     * expressions bound to it. The array size of 5 passed by the public constructor covers slots 0
     * to 4.
     */
    private static final SparseIntArray VIEW_IDS =
            new SparseIntArray();

    static {
        VIEW_IDS.put(ViewIds.divider, 4);
    }


    private final ConstraintLayout rootLayout;
    private final TextView textView;


    /**
     * Slot 4 is the divider, 3 the right icon, 1 the left icon, 0 the root and 2 the text. The 4
     * passed up is the number of observed local fields.
     */
    private ImageTextRowBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent, root, 4
                , (View) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
        );
        leftIcon.setTag(null);
        rightIcon.setTag(null);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        textView = (TextView) bindings[2];
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ImageTextRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private long dirtyFlags = -1L;


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask below, so this one value forces every view to be
                // refreshed on the next pass.
                dirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
                case 2 :
                    setViewModel((RegionItem) variable);
                    break;
                default :
                    variableSet = false;
                    break;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(RegionItem viewModel) {
        // Observes the item itself as local field 1, so changes from an item set earlier stop
        // marking this binding dirty.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        IconModel label = null;
        TextItem subtitle = null;
        TapAction viewModelTap = null;
        IconModel check = null;
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        RegionItem viewModel = this.viewModel;
        if (((dirtyFlags & 0x1fL) != 0)) {
            label = null;
            subtitle = null;
            viewModelTap = null;
            check = null;

            // The check model is fetched when it changed itself (0x1) and also when the item
            // changed (0x2), since a new item brings a new check model that field 0 must then
            // observe.
            if ((((dirtyFlags & 0x13L) != 0) | ((dirtyFlags & 0x12L) != 0))) {
                check = (viewModel != null) ? viewModel.getCheck() : null;
                updateRegistration(0, check);

                // The tap action is re-read only on an item change or a full refresh. A change
                // from the check model alone leaves viewModelTap null, but the click binding below
                // is then skipped too, since 0x1 is not in 0x12.
                if ((((dirtyFlags & 0x12L) != 0) && (viewModel != null))) {
                    // read viewModel.getTap()
                    viewModelTap = viewModel.getTap();
                }
            }
            if (((dirtyFlags & 0x1aL) != 0)) {

                    label = viewModel != null ? viewModel.getFlag() : null;
                    updateRegistration(3, label);
            }
            // 0x16 is 0x10 | 0x4 | 0x2, so the locale text is refetched on a full refresh, a new
            // item, or its own change.
            if (((dirtyFlags & 0x16L) != 0)) {

                    subtitle = viewModel != null ? viewModel.getLocale() : null;
                    updateRegistration(2, subtitle);
            }
        }
        if (((dirtyFlags & 0x13L) != 0)) {
            BindingDispatcher.bindImageModel(this.leftIcon, check);
        }
        if (((dirtyFlags & 0x1aL) != 0)) {
            BindingDispatcher.bindImageModel(this.rightIcon, label);
        }
        if (((dirtyFlags & 0x12L) != 0)) {
            ViewBindings.bindOnClick(this.rootLayout, viewModelTap);
        }
        if (((dirtyFlags & 0x16L) != 0)) {
            BindingDispatcher.bindTextModel(this.textView, subtitle);
        }
    }
    /**
     * Local field ids are the ones given to updateRegistration: 0 is the check model (bit 0x1), 1
     * the item (0x2), 2 the locale text (0x4) and 3 the flag model (0x8).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLabel((IconModel) object, fieldId);
            case 1 :
                return onChangeItem((RegionItem) object, fieldId);
            case 2 :
                return onChangeSubtitle((TextItem) object, fieldId);
            case 3 :
                return onChangeIcon((IconModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLabel(IconModel Label, int fieldId) {
        // Only fieldId 0 is treated as a change; other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(RegionItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(TextItem Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(IconModel Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
