/*
 * Binds a View360ViewModel to a header with an image, a title, a divider, a clickable layout and a
 * badge icon. setViewModel registers the view model in observable slot 1. executeBindings reads
 * its view360Button, registers that in slot 0 and binds the button's title, tap action and icon.
 * Whether the button is null decides the visibility of both the divider and the layout, while the
 * image view is bound from the whole view model. Bits in dirtyFlags, shared under
 * synchronized(this), decide which of these steps run.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.productdetails3.View360ViewModel;

public class PageHeaderBinding extends PageHeaderBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;

    /**
     * Bit 0x1 marks a changed button, 0x2 a new or changed view model and 0x4 a full rebind; the
     * starting -1 is overwritten by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final android.view.View divider;
    @NonNull
    private final android.widget.LinearLayout layout;
    @NonNull
    private final android.widget.ImageView badgeView;

    public PageHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six array slots; index 5 goes to the superclass and indexes 0 to 4 are kept here.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private PageHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the button, 1 for the view model.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            );
        this.title.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.divider = (android.view.View) bindings[2];
        this.divider.setTag(null);
        this.layout = (android.widget.LinearLayout) bindings[3];
        this.layout.setTag(null);
        this.badgeView = (android.widget.ImageView) bindings[4];
        this.badgeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((View360ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable View360ViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the button registered in executeBindings, slot 1 the view model
                // registered in setViewModel.
                return onChangeDetails((app.button.ButtonModel) object, fieldId);
            case 1 :
                return onChangeViewModel((View360ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetails(app.button.ButtonModel Details, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(View360ViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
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
            this.dirtyFlags = 0;
        }
        String detailsTitle = null;
        app.action.TapAction detailsTapAction = null;
        app.property.ImageResource detailsIcon = null;
        boolean detailsIsEmpty = false;
        app.button.ButtonModel detailsViewModelGetView360Button = null;
        int detailsIsEmptyViewGONEViewVISIBLE = 0;
        app.productdetails3.View360ViewModel viewModel = mViewModel;


        // Mask 0x7 runs this block for any of the three bits; the button is reached through the
        // view model, so a button change alone still rereads it from the current view model.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.view360Button
                    detailsViewModelGetView360Button = viewModel.getView360Button();
                }
            // Registering even null keeps slot 0 following the current button when the view model
            // replaces or drops it.
            updateRegistration(0, detailsViewModelGetView360Button);


                if (detailsViewModelGetView360Button != null) {
                    // read viewModel.view360Button.title
                    detailsTitle = detailsViewModelGetView360Button.getTitle();
                    // read viewModel.view360Button.icon
                    detailsIcon = detailsViewModelGetView360Button.getIcon();
                    // read viewModel.view360Button.tapAction
                    detailsTapAction = detailsViewModelGetView360Button.getTapAction();
                }


                // read viewModel.view360Button == null
                detailsIsEmpty = detailsViewModelGetView360Button == null;
            if((dirtyFlags & 0x7L) != 0) {
                if(detailsIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.view360Button == null ? View.GONE : View.VISIBLE
                detailsIsEmptyViewGONEViewVISIBLE = ((detailsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x7L) != 0) {

            app.layout.TextViewUtils.setTextIfChanged(this.title, detailsTitle);
            this.divider.setVisibility(detailsIsEmptyViewGONEViewVISIBLE);
             // The tap action is null when the button is missing, so the hidden layout gets a null
             // click action.
             app.binding2.ViewBindings.bindOnClick(this.layout, detailsTapAction);
            this.layout.setVisibility(detailsIsEmptyViewGONEViewVISIBLE);
            app.binding2.BindingDispatcher.bindImageResource(this.badgeView, detailsIcon);
        }
        // Mask 0x6 leaves out the button bit, so the image is rebound only when the view model
        // changes or on a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {

            app.binding2.BindingAdapters.bindView360Model(this.imageView, viewModel);
        }
    }
}
