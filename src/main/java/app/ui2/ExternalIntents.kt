package app.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Hands a task to another app: the browser, the dialer, an email app, a maps app, the share sheet
 * or the system settings. Each call throws ActivityNotFoundException when no app takes the intent.
 */
object ExternalIntents {

    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun dialPhoneNumber(context: Context, phoneNumber: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }

    fun sendEmail(context: Context, recipients: Array<String>, subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, recipients)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        context.startActivity(intent)
    }

    /** Directions to the place: the coordinates, labelled with the address. */
    fun openMaps(context: Context, latitude: Double, longitude: Double, label: String) {
        val uri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude(${Uri.encode(label)})")
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /** Shares plain text; subject and chooser title are left out when null. */
    fun share(context: Context, subject: String?, chooserTitle: String?, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        subject?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it) }
        intent.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, chooserTitle))
    }

    /** This app's page in the system settings (its permissions among them). */
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent)
    }

    fun openDeviceSettings(context: Context) {
        openAppSettings(context)
    }
}
