/*
 * Loads the item's text as the image source into this ImageView and uses the item's icon as the
 * placeholder.
 */
package app.ext

import android.widget.ImageView
import app.binding2.ImageResolverHolder
import app.ui3.IconItem
import com.solvodex.app.common.ImageLoader

fun ImageView.loadRemoteImage(remoteImageViewModel: IconItem) {
    // When no resolver has been set, the safe call yields null and no placeholder drawable is
    // supplied.
    ImageLoader.with(context).load(remoteImageViewModel.text).applyOptions()
        .placeholder(ImageResolverHolder.resolver?.getDrawable(context, remoteImageViewModel.icon))
        .into(this)
}
