/*
 * Implements ContentService on Android by rendering HTML to a letter-size PDF and by re-encoding
 * photos as JPEG copies. fetchContent posts renderPdf to the main thread and returns a promise of
 * the subject's first value, which PrintCallback later fills with the output path or an error.
 * saveItems runs synchronously and returns an already resolved promise.
 */
package app.platform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.print.PrintAttributes
import app.estimate.Photo
import app.estimate.PhotoSource
import app.operation.ScratchError
import com.dralanor.scratch.core.event.BehaviorSubject
import com.dralanor.scratch.core.event.Observables
import com.dralanor.scratch.core.event.Promise
import image.BitmapLoader
import pdf.PdfCreator
import platform.ContentService
import util.thread.MainThread
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

class PdfExporter(private val context: Context) : ContentService {
    override fun fetchContent(htmlContent: String, filePath: String, fileName: String): Promise<String> {
        val subject: BehaviorSubject<String> = Observables.createSubject()
        // Posting defers the PdfCreator work to the main thread, so the promise is returned before
        // rendering starts.
        MainThread.post(Runnable { renderPdf(fileName, htmlContent, filePath, subject) })
        return Promise.fromObservable(subject.first())
    }

    override fun saveItems(basePath: String, photos: List<PhotoSource>): Promise<List<PhotoSource>> =
        photos
            .map { photoSource ->
                val destFile = File(basePath, "${UUID.randomUUID()}.jpeg")
                // If BitmapLoader throws IOException, BitmapFactory decodes the same path instead.
                val bmp = try {
                    BitmapLoader.decodeBitmap(photoSource.filePath)
                } catch (e: IOException) {
                    BitmapFactory.decodeFile(photoSource.filePath)
                }
                // A decoded bitmap becomes a new quality-50 JPEG under basePath with a random UUID
                // name; when decoding or compression fails, the source is kept if its file exists,
                // else it is dropped by filterNotNull.
                if (bmp != null && FileOutputStream(destFile).use { bmp.compress(Bitmap.CompressFormat.JPEG, 50, it) })
                    Photo.builder().withFilePath(destFile.absolutePath).build().validate()
                else if (File(photoSource.filePath).exists()) photoSource
                else null

            }
            .filterNotNull()
            .toMutableList()
            .let { Promise.resolved(it) }

    private fun renderPdf(
        fileName: String,
        html: String,
        filePath: String,
        observable: BehaviorSubject<String>
    ) {
        PdfCreator(context)
            .setFileName(fileName)
            .setShowPrintDialog(false)
            .setBaseUrl(null)
            .setPageSize(PrintAttributes.MediaSize.NA_LETTER)
            .setContent(html)
            .setFilePath(filePath)
            .setCallback(PrintCallback(observable, filePath))
            .create()
    }

    private class PrintCallback(
        private val observable: BehaviorSubject<String>,
        private val filePath: String
    ) : PdfCreator.Callback {

        override fun onSuccess(filePath: String) {
            observable.next(filePath)
        }

        override fun onError(errorMsg: String) {
            // Uses the path passed in at construction, with error code 0.
            observable.error(ScratchError(0, "error generating pdf: $filePath with message : $errorMsg"))
        }
    }
}
