/*
 * Binds a ClientInfoContainer to a card whose header is a clickable frame holding a titled text
 * with an image, and whose body is an included client-information layout held as a DetailBinding2
 * in the field root. The header follows the container's edit button model, and the body receives
 * the container's ClientInfo through setModel. Invalidation and pending checks are forwarded to
 * the included binding, and each executeBindings pass ends by running the included binding's own
 * pending work. The bits are 0x1 for the edit button, 0x4 for the container, 0x8 for the client
 * info and 0x10 for a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.TapAction;
import app.binding2.ViewBindings;
import app.button.ButtonModel;
import app.property.ImageResource;
import app.layout.TextViewUtils;
import app.res.LayoutIds;
import clientinfo.ClientInfo;
import clientinfo.ClientInfoContainer;

public class ProjectInfoCardBinding extends ScreenBinding {

    private static final IncludedLayouts INCLUDES =
            new IncludedLayouts(4);
    private static final SparseIntArray VIEW_IDS = null;

    static {
        // Declares that slot 3 of the root layout holds an included layout, so mapBindings places
        // that layout's binding there and the constructor casts it to DetailBinding2.
        INCLUDES.setIncludes(0, new String[]{"project_client_information_container"}, new int[]{3},
                new int[]{LayoutIds.project_client_information_container});
    }

    private final ConstraintLayout rootLayout;
    private final FrameLayout frameLayout;
    private final TextView titleText;


    private ProjectInfoCardBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent, root, 4
                , (DetailBinding2) bindings[3]
        );
        // Registers this binding as the container of the included one, so rebind requests from the
        // included binding go through this binding.
        setContainedBinding(this.root);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        frameLayout = (FrameLayout) bindings[1];
        frameLayout.setTag(null);
        titleText = (TextView) bindings[2];
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ProjectInfoCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private long dirtyFlags = -1L;


    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        // Also invalidates the included binding, so a full refresh redraws the body even when its
        // model is unchanged.
        root.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for the whole card.
        if (root.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
                case 2 :
                    setViewModel((ClientInfoContainer) variable);
                    break;
                default :
                    variableSet = false;
                    break;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(ClientInfoContainer viewModel) {
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ClientInfoContainer info = this.viewModel;
        // Default hidden state; it stays false whenever the edit button is not re-read in this
        // pass.
        boolean modelHidden = false;
        ClientInfo containerDetails = null;
        TapAction headerEvent;
        ImageResource headerImage;
        String headerTitle;
        if (((dirtyFlags & 0x1dL) != 0)) {
            // Example: a change from the ClientInfo model alone sets 0x8. It enters the outer
            // block through 0x1d but misses 0x15, so the header stays as it was and only the body
            // receives a new model.
            if (((dirtyFlags & 0x15L) != 0)) {
                ButtonModel header = (info != null) ? info.getEditButton() : null;
                updateRegistration(0, header);

                Boolean headerBoolean;
                if (header != null) {
                    // read header.getTitle()
                    headerTitle = header.getTitle();
                    // read header.getTap()
                    headerEvent = header.getTap();
                    // read header.isHidden()
                    headerBoolean = header.isHidden();
                    // read header.getImage()
                    headerImage = header.getImage();
                } else {
                    headerImage = null;
                    headerTitle = null;
                    headerEvent = null;
                    headerBoolean = null;
                }
                // A missing button or a null hidden flag unboxes to false, so the header frame is
                // shown.
                modelHidden = ViewDataBinding.safeUnbox(headerBoolean);
            } else {
                // These nulls are never applied, because the header block below is gated on the
                // same 0x15 mask that was just missed.
                modelHidden = false;
                headerImage = null;
                headerTitle = null;
                headerEvent = null;
            }
            if (((dirtyFlags & 0x1cL) != 0)) {

                if (info != null) {
                    // read info.getClientInfoContainer()
                    containerDetails = info.getClientInfoContainer();
                }
                // Registers field 3 even when details is null, which drops any observer on the
                // previous ClientInfo.
                updateRegistration(3, containerDetails);
            }
        } else {
            headerTitle = null;
            headerImage = null;
            headerEvent = null;
        }
        if (((dirtyFlags & 0x1cL) != 0)) {
                this.root.setModel(containerDetails);
        }
        if (((dirtyFlags & 0x15L) != 0)) {
            ViewBindings.bindOnClick(this.frameLayout, headerEvent);
            ViewBindings.bindHidden(this.frameLayout, modelHidden);
            // The header image and title are set on the same TextView, so both follow the edit
            // button model together.
            ViewBindings.bindDrawableAll(this.titleText, headerImage);
            TextViewUtils.setTextIfChanged(this.titleText, headerTitle);
        }
        // Runs after setModel so the included layout is brought up to date in this same pass.
        ViewDataBinding.executeBindingsOn(root);

    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ButtonModel) object, fieldId);
            case 1 :
                return onChangeContainer((DetailBinding2) object, fieldId);
            case 2 :
                return onChangeInfo((ClientInfoContainer) object, fieldId);
            case 3 :
                return onChangeDetails((ClientInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(ButtonModel Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainer(DetailBinding2 Container, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfo(ClientInfoContainer Info, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetails(ClientInfo Details, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
