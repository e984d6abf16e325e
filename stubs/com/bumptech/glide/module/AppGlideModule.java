// Stands in for Glide's AppGlideModule (com.github.bumptech.glide): the base an app's Glide module
// extends; the module the app declares adds nothing to it, so the stand-in holds nothing either.
package com.bumptech.glide.module;

public abstract class AppGlideModule {
}
