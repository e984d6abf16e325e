package image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.IOException

/**
 * Decodes a photo file the way it was taken: the EXIF orientation tag is applied, so a portrait
 * shot stored sideways comes back upright.
 */
object BitmapLoader {

    @JvmStatic
    @Throws(IOException::class)
    fun decodeBitmap(path: String): Bitmap {
        if (!File(path).isFile) throw IOException("no such file: $path")
        val bitmap = BitmapFactory.decodeFile(path) ?: throw IOException("not an image: $path")
        val degrees = when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
