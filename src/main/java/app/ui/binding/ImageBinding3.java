/*
 * Binds a PhotoItem to a single image view. The item's image is loaded center-cropped, its tap
 * action becomes the click handler, and a fixed 4dp elevation is applied on a full rebind. The
 * item is observed in slot 0 and its image in slot 1, with bits 0x1, 0x2 and 0x4 standing for the
 * item, the image and a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.roomdetails.photos.PhotoItem;
import app.action.TapAction;
import image.Image;
import app.source.ImageLoader;
import app.binding2.BindingAdapters;

public class ImageBinding3 extends DetailBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final ImageView imageView;
    // one bit per observed object; the highest bit requests a full rebind
    private long mDirtyFlags = -1;
    public ImageBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ImageBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModel(PhotoItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImage(Image Image, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the item in the inherited content field that executeBindings reads, observes it in
     * slot 0 and marks 0x1.
     */
    public void setViewModel(PhotoItem ViewModel) {
        updateRegistration(0, ViewModel);
        this.content = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotoItem viewModel = this.content;
        // 0x7 is any of the three bits. An image notice alone (0x2) re-reads and redisplays the
        // image but leaves the click handler, which is guarded by 0x5, untouched.
        long viewModelOrImageDirty = dirtyFlags & 0x7L;
        Image image = null;
        TapAction tapAction = null;

        if (viewModelOrImageDirty != 0) {
                    // The tap action is read only when the item or a full rebind is dirty, which
                    // matches the 0x5 guard on bindOnClick below.
                    tapAction = ((dirtyFlags & 0x5L) != 0 && (viewModel) != (null)) ? viewModel.getTapAction() : null;
            if ((viewModel) != (null)) {
                image = viewModel.getImage();
            }
            // Slot 1 always follows the current image, so registering null when there is no item
            // stops observing the old image.
            updateRegistration(1, image);
        }
        else {
            image = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.bindOnClick(this.imageView, tapAction);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The elevation is constant, so it is set only on a full rebind.
            BindingAdapters.bindElevationDp(this.imageView, 4.0F);
        }
        if (viewModelOrImageDirty != 0) {
            // A null image skips loading, so the view keeps whatever it showed before.
            if (image != null) ImageLoader.displayCenterCrop(this.imageView, image);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PhotoItem) object, fieldId);
            case 1 :
                return onChangeImage((Image) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((PhotoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
