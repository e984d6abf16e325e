// Helper of the Compose stand-ins in stubs/ (ComposeView, AndroidView, painterResource(id)): moves
// pixels between android.graphics.Bitmap and Compose's skia ImageBitmap.
package androidx.compose.ui.platform

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asComposeImageBitmap
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.Image
import org.jetbrains.skia.ImageInfo

/**
 * The pixels are copied, so later changes to this Android bitmap don't show in the result.
 * Compose's Android asImageBitmap differs: it wraps the bitmap itself.
 */
internal fun Bitmap.toComposeImageBitmap(): ImageBitmap {
    val pixels = IntArray(width * height)
    getPixels(pixels, 0, width, 0, 0, width, height)
    val bytes = ByteArray(pixels.size * 4)
    for (i in pixels.indices) {
        val argb = pixels[i]
        bytes[i * 4] = (argb and 0xff).toByte()
        bytes[i * 4 + 1] = (argb shr 8 and 0xff).toByte()
        bytes[i * 4 + 2] = (argb shr 16 and 0xff).toByte()
        bytes[i * 4 + 3] = (argb ushr 24).toByte()
    }
    val info = ImageInfo(width, height, ColorType.BGRA_8888, ColorAlphaType.UNPREMUL)
    val skiaBitmap = org.jetbrains.skia.Bitmap()
    skiaBitmap.allocPixels(info)
    skiaBitmap.installPixels(info, bytes, width * 4)
    return skiaBitmap.asComposeImageBitmap()
}

internal fun Image.toAndroidBitmap(): Bitmap {
    val info = ImageInfo(width, height, ColorType.BGRA_8888, ColorAlphaType.UNPREMUL)
    val bytes = readPixels(info) ?: ByteArray(width * height * 4)
    val pixels = IntArray(width * height)
    for (i in pixels.indices) {
        val b = bytes[i * 4].toInt() and 0xff
        val g = bytes[i * 4 + 1].toInt() and 0xff
        val r = bytes[i * 4 + 2].toInt() and 0xff
        val a = bytes[i * 4 + 3].toInt() and 0xff
        pixels[i] = (a shl 24) or (r shl 16) or (g shl 8) or b
    }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}

private fun Image.readPixels(info: ImageInfo): ByteArray? {
    val bitmap = org.jetbrains.skia.Bitmap()
    bitmap.allocPixels(info)
    return if (readPixels(bitmap, 0, 0)) bitmap.readPixels(info, info.minRowBytes, 0, 0) else null
}
