/*
 * Loads a value of type T into a given ImageView.
 */
package ui.image;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void load(ImageView imageView, T t);
}
