package com.solvodex.app.common

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/**
 * The request entry point Glide generates for the app's Glide module (SolvodexGlideModule): Glide's
 * own requests, with applyOptions() adding the module's default options (none beyond Glide's here).
 */
object ImageLoader {
    @JvmStatic
    fun with(context: Context) = Requests(Glide.with(context))

    class Requests(private val manager: RequestManager) {
        fun load(url: String?) = Request(manager.load(url))
    }

    class Request(private val builder: RequestBuilder<Drawable>) {
        fun applyOptions(): RequestBuilder<Drawable> = builder
    }
}
