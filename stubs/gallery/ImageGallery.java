// Stands in for the full-screen image gallery library the app opens images with: a Builder takes the
// images and a loader that puts one image into an ImageView; show() opens a full-screen dialog on the
// first image, and a tap on it closes the dialog.
package gallery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageGallery<T> {
    private final Dialog dialog;

    private ImageGallery(Dialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static final class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final Function2<ImageView, T, Unit> imageLoader;
        private ImageView transitionView;

        public Builder(Context context, List<T> images, Function2<ImageView, T, Unit> imageLoader) {
            this.context = context;
            this.images = new ArrayList<>(images);
            this.imageLoader = imageLoader;
        }

        /** The view the gallery opens from; its picture is shown while the image loads. */
        public Builder<T> into(ImageView view) {
            transitionView = view;
            return this;
        }

        public ImageGallery<T> show() {
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            ImageView view = new ImageView(context);
            view.setBackgroundColor(Color.BLACK);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (transitionView != null) {
                view.setImageDrawable(transitionView.getDrawable());
            }
            if (!images.isEmpty()) {
                imageLoader.invoke(view, images.get(0));
            }
            view.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(view);
            dialog.show();
            return new ImageGallery<>(dialog);
        }
    }
}
