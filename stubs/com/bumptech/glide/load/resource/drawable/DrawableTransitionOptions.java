// Stands in for Glide's DrawableTransitionOptions (com.github.bumptech.glide): names the transition
// a drawable request shows when its image arrives; here images are set at once, so it only records it.
package com.bumptech.glide.load.resource.drawable;

public final class DrawableTransitionOptions {
    private final boolean crossFade;

    private DrawableTransitionOptions(boolean crossFade) {
        this.crossFade = crossFade;
    }

    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions(true);
    }

    public boolean isCrossFade() {
        return crossFade;
    }
}
