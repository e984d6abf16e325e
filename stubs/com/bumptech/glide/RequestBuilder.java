// Stands in for Glide's RequestBuilder (com.github.bumptech.glide): into(view) decodes a local file or
// resource and sets it on the view; a remote address (or a file that can't be read) gets the
// placeholder (else error drawable, else a plain grey box). Listeners hear the outcome.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestBuilder<T> {
    private final Context context;
    private final Object model;
    private final List<RequestListener<T>> listeners = new ArrayList<>();
    private Drawable placeholder;
    private Drawable error;
    private DrawableTransitionOptions transition;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder<T> placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    public RequestBuilder<T> placeholder(int resourceId) {
        placeholder = context.getDrawable(resourceId);
        return this;
    }

    public RequestBuilder<T> error(Drawable drawable) {
        error = drawable;
        return this;
    }

    public RequestBuilder<T> transition(DrawableTransitionOptions options) {
        transition = options;
        return this;
    }

    /**
     * Does nothing here; Glide applies a center-crop transformation, as it does for the two
     * methods below.
     */
    public RequestBuilder<T> centerCrop() {
        return this;
    }

    public RequestBuilder<T> centerInside() {
        return this;
    }

    public RequestBuilder<T> fitCenter() {
        return this;
    }

    public RequestBuilder<T> listener(RequestListener<T> listener) {
        listeners.clear();
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public RequestBuilder<T> addListener(RequestListener<T> listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public Target<T> into(ImageView view) {
        Target<T> target = drawable -> view.setImageDrawable((Drawable) drawable);
        // Loads synchronously and never fetches remote models, which fail with a GlideException;
        // Glide loads in the background and fetches remote ones.
        Drawable local = decodeLocal();
        if (local != null) {
            // Stops at the first listener returning true and passes a null DataSource; Glide calls
            // every listener and always names a source.
            for (RequestListener<T> l : listeners) {
                if (l.onResourceReady((T) local, model, target, null, true)) {
                    return target;
                }
            }
            view.setImageDrawable(local);
            return target;
        }
        GlideException failure = new GlideException("Not loaded here: " + model);
        for (RequestListener<T> l : listeners) {
            if (l.onLoadFailed(failure, model, target, true)) {
                return target;
            }
        }
        Drawable fallback = error != null ? error : placeholder != null ? placeholder : new ColorDrawable(Color.LTGRAY);
        view.setImageDrawable(fallback);
        return target;
    }

    private Drawable decodeLocal() {
        if (model instanceof Integer) {
            return context.getDrawable((Integer) model);
        }
        String path = null;
        if (model instanceof File) {
            path = ((File) model).getPath();
        } else if (model instanceof Uri && "file".equals(((Uri) model).getScheme())) {
            path = ((Uri) model).getPath();
        } else if (model instanceof String && ((String) model).startsWith("/")) {
            path = (String) model;
        }
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
