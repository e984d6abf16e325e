/*
 * Binds a CardView2 view model to a card with an icon, two text views, an inner layout and a
 * floating close button. The view model is observed under local field id 3, and its label, image,
 * close button and action button under ids 0, 1, 2 and 4. Each id owns one bit of dirtyFlags, and
 * bit 32 means a full refresh. Property changes and setViewModel only set bits and request a
 * rebind. executeBindings later takes and clears the bits under the lock, re-reads only the
 * affected children and calls the matching binding adapters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.binding2.TextBindingAdapters;
import app.button.ButtonModel;
import app.dialog2.CardView2;
import app.binding2.FloorPlanBindingAdapters;
import app.icon.IconModel;
import app.res.ViewIds;
import app.text2.TextItem;

public class DialogBinding2 extends ItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps the view with id ViewIds.LAYOUT to slot 5 of the bindings array, which the private
     * constructor passes to the superclass as its ConstraintLayout.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    private final FloatingActionButton closeFab;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 32. Bits: 1 label, 2 image, 4 close button, 8 view
     * model, 16 action button, 32 full refresh.
     */
    private long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(ViewIds.LAYOUT, 5);
    }

    public DialogBinding2(@NonNull DataBindingComponent component, @NonNull View view) {
        // mapBindings fills an array of 6 slots from the view tree, and the private constructor
        // casts each slot to a fixed view type, so the layout has to put those types at those
        // indexes or the cast throws.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private DialogBinding2(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // The 5 is the number of local field ids (0 to 4) that updateRegistration and
        // onFieldChange use in this class.
        super(component, view, 5, (TextView) bindings[3], (ConstraintLayout) bindings[5], (ImageView) bindings[1], (TextView) bindings[2]);

        root = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, which is repeated below for
        // each bound view.
        root.setTag(null);

        closeFab = (FloatingActionButton) bindings[4];
        closeFab.setTag(null);

        titleView.setTag(null);
        iconView.setTag(null);
        subtitleView.setTag(null);

        setRootTag(view);
        // Replaces the initial -1 with the full-refresh bit and schedules the first bind.
        invalidateAll();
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
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so a change that arrives while the
        // adapters run sets a fresh bit and triggers another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        @Nullable
        CardView2 viewModel = this.viewModel;

        ButtonModel viewModelActionButton = null;
        TextItem viewModelLabel = null;
        ButtonModel viewModelCloseButton = null;
        IconModel viewModelImage = null;

        // 63 covers all six bits. Each inner mask is the child's own bit plus 8 and 32; for
        // example, 41 = 32 | 8 | 1 re-reads the label on a full refresh, a new view model or a
        // label change.
        if ((dirtyFlags & 63L) != 0L) {
            if ((dirtyFlags & 41L) != 0L) {
                if (viewModel != null) {
                    viewModelLabel = viewModel.getLabel();
                }
                // Moves the field-0 observer to the label just read, so its later changes set bit
                // 1. With a null view model the label stays null, is left unobserved, and null
                // reaches the adapter.
                updateRegistration(0, viewModelLabel);
            }

            if ((dirtyFlags & 42L) != 0L) {
                if (viewModel != null) {
                    viewModelImage = viewModel.getImageView();
                }
                updateRegistration(1, viewModelImage);
            }

            if ((dirtyFlags & 44L) != 0L) {
                if (viewModel != null) {
                    viewModelCloseButton = viewModel.getCloseButton();
                }
                updateRegistration(2, viewModelCloseButton);
            }

            if ((dirtyFlags & 56L) != 0L) {
                if (viewModel != null) {
                    viewModelActionButton = viewModel.getActionButton();
                }
                updateRegistration(4, viewModelActionButton);
            }
        }
        // Example: if only the close button fired (flags = 4), then 4 & 44 passes and only
        // closeFab is rebound, because 41, 42 and 56 share no bit with 4.
        if ((dirtyFlags & 44L) != 0L) {
            TextBindingAdapters.bindImageState(closeFab, viewModelCloseButton);
        }
        if ((dirtyFlags & 56L) != 0L) {
            FloorPlanBindingAdapters.bindActionButton(titleView, viewModelActionButton);
        }
        if ((dirtyFlags & 42L) != 0L) {
            TextBindingAdapters.bindImageModel(iconView, viewModelImage);
        }
        if ((dirtyFlags & 41L) != 0L) {
            FloorPlanBindingAdapters.bindLabel(subtitleView, viewModelLabel);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        // Routes a change from an observed object by the local field id it was registered under,
        // and the cast matches the type registered with that id.
        switch (localFieldId) {
            case 0 :
                return onChangeLabelState((TextItem) object, fieldId);
            case 1 :
                return onChangeImageState((IconModel) object, fieldId);
            case 2 :
                return onChangeCloseButtonState((ButtonModel) object, fieldId);
            case 3 :
                return onChangeDialogState((CardView2) object, fieldId);
            case 4 :
                return onChangeActionState((ButtonModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only property id 0 sets the bit and returns true. Any other property id returns false and
     * schedules nothing, and each handler below follows the same rule.
     */
    private boolean onChangeLabelState(TextItem state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 1 | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImageState(IconModel state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 2 | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActionState(ButtonModel state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 16 | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 from the view model's own property 0 is part of all four inner masks, so every child
     * is re-read and rebound.
     */
    private boolean onChangeDialogState(CardView2 state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 8 | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCloseButtonState(ButtonModel state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 4 | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (2 == variableId) {
            setViewModel((CardView2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CardView2 viewModel) {
        // Registering under field 3 before storing stops observation of the previous view model.
        // Bit 8 then makes the next pass re-read every child.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        // Tells listeners on this binding that variable 2 changed, then schedules the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
