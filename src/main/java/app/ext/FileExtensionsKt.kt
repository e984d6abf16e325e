/*
 * Copies an input stream into this file, replacing its contents. use closes only the output
 * stream, and the input stream stays open for the caller.
 */
package app.ext

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

fun File.writeStreamToFile(inputStream: InputStream) {
    FileOutputStream(this).use { output ->
        inputStream.copyTo(output)
    }
}
