/*
 * Shows the Image of a PhotoItem in a single PhotoView, which is also the layout's root, through
 * ImageLoader.displayCenterInside. Bit 1 stands for the PhotoItem in observer slot 0, bit 2 for
 * its Image in slot 1, and bit 4 for full invalidation. Setters and change callbacks set bits;
 * executeBindings clears them and rebinds.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.github.chrisbanes.photoview.PhotoView;

import image.Image;
import app.roomdetails.photos.PhotoItem;
import app.source.ImageLoader;

public class PhotoItemBinding extends PhotoBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // Bits of the observed values that changed since the last executeBindings()
    private long dirtyFlags = -1L;

    public PhotoItemBinding(DataBindingComponent bindingComponent, View root) {
        // The layout has one view, so mapBindings builds an array of size 1 whose index 0 is the
        // PhotoView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PhotoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots are reserved even though the view array holds one view: one for the
        // PhotoItem and one for its Image.
        super(bindingComponent, root, 2
                , (PhotoView) bindings[0]
        );
        this.photo.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    private boolean onChangeModel(PhotoItem PhotoItem, int fieldId) {
        // Returns true only for fieldId 0, the one id that marks the item dirty.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImageModel(Image ImageModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 2;
            }
            return true;
        }
        return false;
    }

    public void setModel(PhotoItem model) {
        this.updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PhotoItem model = this.model;
        Image imageModel = null;

        // Both checks use mask 7, so any set bit re-reads the Image, moves the slot 1 observer to
        // it and redisplays the photo. This covers a new PhotoItem, a changed Image or a full
        // invalidation. A null model passes a null Image on.
        if ((dirtyFlags & 7L) != 0) {

            if (model != null) {
                imageModel = model.getImage();
            }
            this.updateRegistration(1, imageModel);
        }
        if ((dirtyFlags & 7L) != 0) {

            ImageLoader.displayCenterInside(this.photo,
                    imageModel);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((PhotoItem) object, fieldId);
            case 1:
                return onChangeImageModel((Image) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((PhotoItem) viewModel);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
