/*
 * Opens a URL in a Custom Tab whose toolbar is tinted with ColorRes.customTabColor. It first asks
 * the package manager whether any activity resolves the Custom Tabs intent, and if none does it
 * hands the URL to ExternalIntents.openUrl. An ActivityNotFoundException from either path is
 * logged and goes no further.
 */
@file:JvmName("WebLinkLauncher")

package app.share2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import app.res.ColorRes
import app.ui2.ExternalIntents

fun openCustomTab(activity: Activity, url: String) {
    try {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(androidx.core.content.ContextCompat.getColor(activity, ColorRes.customTabColor))

        val customTabsIntent = builder.build()
        val pm = activity.packageManager
        // The URL is set on the intent here only so queryIntentActivities matches handlers for
        // this URL; launchUrl supplies it again.
        customTabsIntent.intent.data = Uri.parse(url)
        val resolveInfos = pm.queryIntentActivities(customTabsIntent.intent, 0)
        if (resolveInfos.isEmpty()) {
            // No activity handles the Custom Tabs intent, fall back on ExternalIntents
            ExternalIntents.openUrl(activity, url)
        } else {
            customTabsIntent.launchUrl(activity, Uri.parse(url))
        }
    } catch (anfe: ActivityNotFoundException) {
        Log.e("WebLinksHelper", "No activity found to support browser intent")
    }

}
