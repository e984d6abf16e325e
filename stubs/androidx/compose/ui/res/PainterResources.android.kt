// Stands in for the Android-only androidx.compose.ui.res.painterResource(id): draws the drawable
// of the resource id from LocalContext into a bitmap and paints that.
@file:JvmName("PainterResources_androidKt")
package androidx.compose.ui.res

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.toComposeImageBitmap

@Composable
fun painterResource(id: Int): Painter {
    val context = LocalContext.current
    return remember(context, id) {
        val drawable = context.resources.getDrawable(id, context.theme)
        val density = context.resources.displayMetrics.density
        // A vector drawable becomes a fixed bitmap here. Android's painterResource returns a
        // vector painter that scales.
        val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: (24 * density).toInt()
        val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: (24 * density).toInt()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        BitmapPainter(bitmap.toComposeImageBitmap())
    }
}
