/*
 * Declares a layout whose only view is a zoomable PhotoView, plus the PhotoItem that
 * PhotoItemBinding binds into it; the constructor just stores the view.
 */
package app.ui.binding;

import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import app.roomdetails.photos.PhotoItem;

public abstract class PhotoBinding extends androidx.databinding.ViewDataBinding {

  public final PhotoView photo;

  protected PhotoItem model;

  protected PhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photo = photo;
  }

}
