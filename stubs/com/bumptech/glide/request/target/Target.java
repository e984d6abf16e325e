// Stands in for Glide's Target (com.github.bumptech.glide): what a loaded resource is handed to.
package com.bumptech.glide.request.target;

public interface Target<R> {
    void onResourceReady(R resource);
}
