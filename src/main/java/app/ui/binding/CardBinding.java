/*
 * Binds an ActionItemContract model to a card layout: its icon goes into iconImage, its name into
 * labelText, and its tap action becomes the card's click handler. Each change source sets one bit
 * in dirtyFlags (1 icon, 2 name, 4 model, 8 full invalidation). executeBindings then re-reads and
 * rebinds only the views that depend on the set bits. The icon, name and model objects are
 * observed through registration slots 0, 1 and 2. onFieldChange routes their change callbacks to
 * the matching bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.TapAction;
import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.editplan.ActionItemContract;
import app.icon.IconModel;
import app.text2.TextItem;

public class CardBinding extends BadgeBinding {

    private final CardView cardView;

    /**
     * Starting with every bit set makes hasPendingBindings report true before the first pass; the
     * constructor's invalidateAll then narrows it to the full-invalidation bit.
     */
    private long dirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;

    public CardBinding(DataBindingComponent bindingComponent, View root) {
        // The layout has 3 bound views: index 0 is the card, 1 the icon image and 2 the label
        // text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                3, INCLUDES, VIEWS_WITH_IDS));
    }

    private CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (ImageView) bindings[1],
                (TextView) bindings[2]);
        iconImage.setTag(null);
        this.cardView = (CardView) bindings[0];
        cardView.setTag(null);
        labelText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    /**
     * Only a field id of 0 marks the bit and returns true; any other id is reported as not
     * handled. The other two handlers follow the same rule.
     */
    private boolean onChangeLabel(TextItem field, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeModel(ActionItemContract field,
                                  int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeImage(IconModel field,
                                  int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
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
    protected void executeBindings() {
        long dirtyFlagsCopy = 0L;

        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlagsCopy = dirtyFlags;
            dirtyFlags = 0L;
        }

        TextItem modelName = null;

        ActionItemContract model = this.model;

        TapAction modelActionTapAction = null;

        IconModel modelIcon = null;

        long imageVal = dirtyFlagsCopy & 0xfL;

        // Mask 0xd means icon, model or full; 0xc means model or full; 0xe means name, model or
        // full. Example: if only the name changed, the flags are 2 and only 0xe matches, so the
        // name is re-read and rebound while the icon and click handler are left alone.
        if (imageVal != 0) {

            if ((dirtyFlagsCopy & 0xdL) != 0) {

                if (model != null) {
                    modelIcon = model.getIcon();
                }

                // Re-registering slot 0 moves observation to whatever icon the current model
                // returns, so later changes on that icon arrive as local field 0.
                updateRegistration(0, modelIcon);
            }

            if ((dirtyFlagsCopy & 0xcL) != 0) {

                if (model != null) {
                    modelActionTapAction = model.getTap();
                }

            }

            if ((dirtyFlagsCopy & 0xeL) != 0) {

                if (model != null) {
                    modelName = model.getName();
                }

                updateRegistration(1, modelName);
            }
        }

        if ((dirtyFlagsCopy & 0xdL) != 0)
            TextBindingAdapters.bindImageModel(iconImage, modelIcon);

        if ((dirtyFlagsCopy & 0xcL) != 0)
            BindingAdapters.bindOnClick(cardView,
                    modelActionTapAction);

        if ((dirtyFlagsCopy & 0xeL) != 0)
            TextBindingAdapters.bindTextModel(labelText, modelName);
    }

    /**
     * Registers the new model in slot 2 so its own change events reach onChangeModel, then sets
     * bit 4, which all three masks include, and requests a rebind.
     */
    public void setModel(ActionItemContract Model) {
        updateRegistration(2, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 alone is enough because every mask tested in
            // executeBindings includes it.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                         int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeImage((IconModel) object,
                        fieldId);
            case 1:
                return onChangeLabel((TextItem) object,
                        fieldId);
            case 2:
                return onChangeModel(
                        (ActionItemContract) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean v = true;
        // Variable id 2 is the only one this binding accepts; any other id returns false.
        if (2 == variableId) {
            setModel((ActionItemContract) variable);
        } else {
            v = false;
        }
        return v;
    }

}
