/*
 * Keys URIs by their string form; android.resource URIs also get a hyphen and a suffix computed
 * from the resources configuration of options.
 */
package app.cachekey

import E2.l_2
import J2.j_2
import android.content.ContentResolver
import android.net.Uri

internal class UriCacheKeyFactory : CacheKeyFactory<Uri> {

    override fun createKey(data: Uri, options: l_2): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${j_2.m(options.g().resources.configuration)}"
        } else {
            data.toString()
        }
    }
}
