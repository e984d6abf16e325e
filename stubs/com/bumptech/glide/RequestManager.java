// Stands in for Glide's RequestManager (com.github.bumptech.glide): starts requests for one host.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public class RequestManager {
    private final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<>(context, url);
    }

    public RequestBuilder<Drawable> load(File file) {
        return new RequestBuilder<>(context, file);
    }

    public RequestBuilder<Drawable> load(Uri uri) {
        return new RequestBuilder<>(context, uri);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return new RequestBuilder<>(context, resourceId);
    }

    /**
     * Only empties the image here; Glide also cancels the view's pending request and frees its
     * resources.
     */
    public void clear(android.view.View view) {
        if (view instanceof android.widget.ImageView) {
            ((android.widget.ImageView) view).setImageDrawable(null);
        }
    }
}
