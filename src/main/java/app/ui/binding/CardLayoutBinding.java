/*
 * Binds a card panel's text, image and floating-button views to a MapScreenContract model held in
 * mFabState. Setting that model, or a change reported by one of the eleven objects read from it,
 * sets a bit in dirtyFlags, and a later executeBindings pass takes and clears those bits. That
 * pass rereads only the getters the bits cover, moves listeners onto the objects it reads, and
 * pushes each value to its view through BindingDispatcher. Bit 0x800 marks the top model and bit
 * 0x1000 a full refresh, and every per-view mask contains both, so either one refreshes all eleven
 * views. Every access to dirtyFlags is guarded by the binding's own monitor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.binding2.BindingDispatcher;
import app.button.ButtonModel;
import app.icon.IconModel;
import app.map.MapScreenContract;
import app.res.ViewIds;
import app.text2.TextItem;

public class CardLayoutBinding extends FabPanelBinding {

    /**
     * There are no included layouts, so no slot of the bindings array holds a child binding.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views reached by resource id rather than by a binding tag are listed here with their array
     * slot, and the card view is placed at slot 12.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(ViewIds.cardView, 12);
    }

    /**
     * Pending-work bits: 0x1 to 0x400 for the eleven objects read from the model, 0x800 for the
     * model and 0x1000 for a full refresh. The field starts at -1 (all bits set) until the
     * constructor's invalidateAll replaces it with 0x1000.
     */
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the inflated hierarchy and fills a 13-slot array (slots 0 to 12), which
     * the private constructor unpacks into typed views.
     */
    public CardLayoutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13,
                includes, viewIds));
    }
    private CardLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 12 is the number of local field ids, 0 to 11, that onFieldChange dispatches on.
        super(bindingComponent, view, 12
                , (TextView) bindings[2]
                , (CardView) bindings[12]
                , (FloatingActionButton) bindings[10]
                , (FloatingActionButton) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (ImageView) bindings[6]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[5]
                , (ImageView) bindings[4]
                , (TextView) bindings[9]
                , (ImageView) bindings[8]
        );
        // Clears the tags that mapBindings used to find these views; setRootTag then ties the root
        // view to this binding.
        this.titleText.setTag(null);
        this.dealerDetailsCloseButton.setTag(null);
        this.dealerDetailsNavigateButton.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.icon.setTag(null);
        this.badgeText.setTag(null);
        this.overlay.setTag(null);
        this.captionText.setTag(null);
        this.statusIcon.setTag(null);
        this.statusText.setTag(null);
        this.avatar.setTag(null);
        setRootTag(view);
        // Queues the first full bind; without it the views would show no model data until a setter
        // or a change event set a bit.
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCaptionState((ButtonModel) object, fieldId);
            case 1 :
                return onChangeLabelState((ButtonModel) object, fieldId);
            case 2 :
                return onChangeBodyState((IconModel) object, fieldId);
            case 3 :
                return onChangeIconState((ButtonModel) object, fieldId);
            case 4 :
                return onChangeTitleState((ButtonModel) object, fieldId);
            case 5 :
                return onChangeHintState((IconModel) object, fieldId);
            case 6 :
                return onChangeSubmitState((ButtonModel) object, fieldId);
            case 7 :
                return onChangeActionState((TextItem) object, fieldId);
            case 8 :
                return onChangeTextState((IconModel) object, fieldId);
            case 9 :
                return onChangeFooterState((TextItem) object, fieldId);
            case 10 :
                return onChangeHeaderState((TextItem) object, fieldId);
            case 11 :
                return onChangeViewModelState((MapScreenContract) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x80 belongs to local id 7, the locateButtonView item, and mask 0x1880 rebinds titleText
     * with it. Only fieldId 0, the whole-object notification, counts; any other property id
     * returns false and queues nothing.
     */
    private boolean onChangeActionState(TextItem ActionState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is for local id 1 (closeButton), and mask 0x1802 rebinds the close button with it.
     */
    private boolean onChangeLabelState(ButtonModel LabelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 is for local id 10 (coordinatesView), tested by mask 0x1c00 before badgeText is
     * rebound.
     */
    private boolean onChangeHeaderState(TextItem HeaderState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 is for local id 9 (tapView), and mask 0x1a00 rebinds subtitleText with it.
     */
    private boolean onChangeFooterState(TextItem FooterState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is for local id 3 (openSettingsView), read by mask 0x1808 to update footerText.
     */
    private boolean onChangeIconState(ButtonModel IconState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is for local id 8 (pinView), and mask 0x1900 rebinds the icon view with it.
     */
    private boolean onChangeTextState(IconModel TextState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is for local id 4 (mapPinView), and mask 0x1810 rebinds the navigate button with
     * it.
     */
    private boolean onChangeTitleState(ButtonModel TitleState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is for local id 6 (boundsView), consumed by mask 0x1840 to update captionText.
     */
    private boolean onChangeSubmitState(ButtonModel SubmitState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is for local id 2 (pinsView), and mask 0x1804 rebinds statusIcon with it.
     */
    private boolean onChangeBodyState(IconModel BodyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1 is for local id 0 (titleView), and mask 0x1801 rebinds statusText with it.
     */
    private boolean onChangeCaptionState(ButtonModel CaptionState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is for local id 5 (extraPinView), and mask 0x1820 rebinds the avatar view with it.
     */
    private boolean onChangeHintState(IconModel HintState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 is for local id 11, the model itself. Every mask in executeBindings includes it,
     * so a whole-model change rereads all eleven getters.
     */
    private boolean onChangeViewModelState(MapScreenContract ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving while views are
        // being updated sets a fresh bit for another pass instead of being wiped by a late reset.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each local stays null unless its mask matches and the model is non-null, and a null
        // value is still registered and handed to the binder.
        ButtonModel titleView = null;
        ButtonModel closeButton = null;
        IconModel pinsView = null;
        ButtonModel openSettingsView = null;
        ButtonModel mapPinView = null;
        IconModel extraPinView = null;
        ButtonModel boundsView = null;
        TextItem locateButtonView = null;
        IconModel pinView = null;
        TextItem tapView = null;
        TextItem coordinatesView = null;
        MapScreenContract viewModel = this.mFabState;

        // 0x1fff is the union of all thirteen bits. Each inner mask is one object's bit plus 0x800
        // and 0x1000. Example: if only the locateButtonView item fired, the snapshot is 0x80, so
        // only the 0x1880 block reads and only titleText is rebound.
        if ((dirtyFlags & 0x1fffL) != 0) {
            if ((dirtyFlags & 0x1801L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleView
                    titleView = viewModel.getTitleView();
                }
                // Registering under id 0 moves the listener from the previous object to the one
                // just read, or drops it when the value is null, so later changes arrive as
                // onFieldChange case 0.
                updateRegistration(0, titleView);
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                if (viewModel != null) {
                    // read viewModel.closeButton
                    closeButton = viewModel.getCloseButton();
                }
                updateRegistration(1, closeButton);
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pinsView
                    pinsView = viewModel.getPinsView();
                }
                updateRegistration(2, pinsView);
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                if (viewModel != null) {
                    // read viewModel.openSettingsView
                    openSettingsView = viewModel.getOpenSettingsView();
                }
                updateRegistration(3, openSettingsView);
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mapPinView
                    mapPinView = viewModel.getMapPinView();
                }
                updateRegistration(4, mapPinView);
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                if (viewModel != null) {
                    // read viewModel.extraPinView
                    extraPinView = viewModel.getExtraPinView();
                }
                updateRegistration(5, extraPinView);
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                if (viewModel != null) {
                    // read viewModel.boundsView
                    boundsView = viewModel.getBoundsView();
                }
                updateRegistration(6, boundsView);
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                if (viewModel != null) {
                    // read viewModel.locateButtonView
                    locateButtonView = viewModel.getLocateButtonView();
                }
                updateRegistration(7, locateButtonView);
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pinView
                    pinView = viewModel.getPinView();
                }
                updateRegistration(8, pinView);
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tapView
                    tapView = viewModel.getTapView();
                }
                updateRegistration(9, tapView);
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.coordinatesView
                    coordinatesView = viewModel.getCoordinatesView();
                }
                updateRegistration(10, coordinatesView);
            }
        }
        // Each binding test reuses its read mask, so a view only ever receives a value reread in
        // this same pass.
        if ((dirtyFlags & 0x1880L) != 0) {
            BindingDispatcher.bindTextModel(this.titleText, locateButtonView);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            BindingDispatcher.bindImageState(this.dealerDetailsCloseButton, closeButton);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            BindingDispatcher.bindImageState(this.dealerDetailsNavigateButton, mapPinView);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            BindingDispatcher.bindTextModel(this.subtitleText, tapView);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            BindingDispatcher.bindTextState(this.footerText, openSettingsView);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            BindingDispatcher.bindImageModel(this.icon, pinView);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            BindingDispatcher.bindTextModel(this.badgeText, coordinatesView);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            BindingDispatcher.bindTextState(this.captionText, boundsView);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            BindingDispatcher.bindImageModel(this.statusIcon, pinsView);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            BindingDispatcher.bindTextState(this.statusText, titleView);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            BindingDispatcher.bindImageModel(this.avatar, extraPinView);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (2 == variableId) {
                setFabState((MapScreenContract) variable);
            }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFabState(@Nullable MapScreenContract FabState) {
        updateRegistration(11, FabState);
        this.mFabState = FabState;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
