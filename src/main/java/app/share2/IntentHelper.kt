/*
 * Builds Android intents and starts them to open the app's store page, compose an email, or share
 * files through a chooser. File paths become content URIs through FileProvider, with the authority
 * packageName + ".provider". Read permission is granted on those URIs so the receiving app can
 * open them. openPlayStore tries the market: scheme first and falls back to the web store page.
 * The two multi-file methods catch ActivityNotFoundException and show messageIfNotFound as a long
 * toast.
 */
package app.share2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import java.io.File
import androidx.core.content.FileProvider

object IntentHelper {
    fun openPlayStore(context: Context) {
        val packageName = context.packageName

        try {
            // The market: URI needs an installed store app to resolve it; if none does,
            // ActivityNotFoundException switches to the http store URL for the same package.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (ignored: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    fun sendEmail(context: Context, recipient: String, subject: String?, body: String?, deviceDataFilePath: String?) {
        // A bare mailto: URI with ACTION_SENDTO lets only email apps answer. The recipient goes
        // into EXTRA_EMAIL as an array because that extra holds a String array.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        // A null subject or body simply leaves that extra unset.
        subject?.let {
            intent.putExtra(Intent.EXTRA_SUBJECT, it)
        }
        body?.let {
            intent.putExtra(Intent.EXTRA_TEXT, it)
        }
        if (deviceDataFilePath != null) {
            // SEND keeps the attachment; the mailto: selector still limits the choices to email apps.
            intent.action = Intent.ACTION_SEND
            intent.selector = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            // getUriForFile throws IllegalArgumentException unless the authority matches a
            // FileProvider declared for the app and the file lies in one of its configured paths.
            intent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(context, context.packageName + ".provider", File(deviceDataFilePath))
            )
            // Without this grant the chosen email app could not read the attachment's content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // The subject doubles as the chooser title; a null subject gives an untitled chooser.
        context.startActivity(Intent.createChooser(intent, subject))
    }

    fun sendEmailWithAttachments(
        context: Context,
        applicationContext: Context,
        destinationEmail: String,
        emailBody: String,
        files: List<String>,
        messageIfNotFound: String
    ) {
        // Each path becomes one URI, so an empty list sends the intent with no attachments.
        val uriList = files.map { path ->
            FileProvider.getUriForFile(
                context,
                applicationContext.packageName + ".provider",
                File(path)
            )
        }

        val intent = Intent().apply {
            action = Intent.ACTION_SEND_MULTIPLE
            putExtra(Intent.EXTRA_EMAIL, arrayOf(destinationEmail))
            putExtra(Intent.EXTRA_TEXT, emailBody)
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uriList))
            // The MIME type applies to every attached file, whatever its real content.
            type = "text/*"
            // Assigning flags replaces any flags set before; the grant flags cover every URI in
            // EXTRA_STREAM.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        }

        try {
            context.startActivity(Intent.createChooser(intent, null))
        } catch (e: ActivityNotFoundException) {
            // The toast uses applicationContext, so showing it does not depend on the activity
            // context.
            Toast.makeText(applicationContext, messageIfNotFound, Toast.LENGTH_LONG).show()
        }
    }

    fun sharePdfFiles(
        context: Context,
        applicationContext: Context,
        files: List<String>,
        messageIfNotFound: String
    ) {
        val uriList = files.map { path ->
            FileProvider.getUriForFile(
                context,
                applicationContext.packageName + ".provider",
                File(path)
            )
        }

        val intent = Intent().apply {
            action = Intent.ACTION_SEND_MULTIPLE
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uriList))
            // Every file is declared as PDF; the paths are not checked.
            type = "application/pdf"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        }

        try {
            context.startActivity(Intent.createChooser(intent, null))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(applicationContext, messageIfNotFound, Toast.LENGTH_LONG).show()
        }
    }
}
