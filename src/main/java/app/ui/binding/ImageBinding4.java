/*
 * Shows a PhotoItem's image in one ImageView, with a click action and a fixed elevation. setModel
 * observes the item as local field 0, and each pass re-reads the item's Image and observes it as
 * local field 1, so a change on either object schedules a rebind. executeBindings applies the
 * elevation only on a full rebind, the tap action only when the item changed, and the image on any
 * change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.TapAction;
import app.binding2.BindingAdapters;
import app.roomdetails.photos.PhotoItem;
import app.source.ImageLoader;
import image.Image;

public class ImageBinding4 extends BaseViewModelBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // bit 0: model, bit 1: image, bit 2: full rebind
  private long mDirtyFlags = -1L;

  @NonNull
  private final ImageView imageView;

  public void setModel(@Nullable PhotoItem model) {
    updateRegistration(0, model);
    this.viewModel = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public ImageBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ImageBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are used, 0 for the item and 1 for its image.
    super(bindingComponent, root, 2
    );
    this.imageView = (ImageView) bindings[0];
    this.imageView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setModel((PhotoItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAvatarModel((PhotoItem) object, fieldId);
      case 1 :
        return onChangeImageSource((Image) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAvatarModel(PhotoItem AvatarModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeImageSource(Image ImageSource, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    TapAction tapAction = null;
    Image imageSource = null;
      synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
      }
    PhotoItem viewModel = this.viewModel;

    if ((dirtyFlags & 0x7L) != 0) {

            // The tap action is read only when the item bit or the full-rebind bit (0x5) is set.
            // When only the image changed (0x2) it stays null, but the click binding below is
            // skipped as well, so the existing listener remains.
            tapAction = (dirtyFlags & 0x5L) != 0 && viewModel != null ? viewModel.getTapAction() : null;
            if (viewModel != null) {
                imageSource = viewModel.getImage();
            }
        // Registering here moves observation to the item's current image, or to nothing when the
        // item or its image is null.
        updateRegistration(1, imageSource);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // Bit 0x4 is set only by invalidateAll, so the 4dp elevation is applied on a full rebind
        // and not on model changes.
        BindingAdapters.bindElevationDp(this.imageView, 4f);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        BindingAdapters.bindOnClick(this.imageView, tapAction);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Any bit reloads the image. For example, an image notification alone gives flags 0x2,
        // which skips the click binding but still calls displayCenterCrop with the freshly read
        // image.
        ImageLoader.displayCenterCrop(this.imageView, imageSource);
    }
  }
}
