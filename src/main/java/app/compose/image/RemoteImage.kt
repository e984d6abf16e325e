/*
 * Reads the bytes at image.url on the IO dispatcher and decodes them with Skia into a Compose
 * bitmap. The result is held in composition state.
 */
package app.compose.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.layout.ContentScale
import app.ui.components.ImageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * The image at the item's address; a plain grey box stands in while it loads or when it can't be
 * read.
 */
@Composable
fun RemoteImage(
    image: ImageItem,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    // Keyed on image.url, so a changed url restarts the producer. The same url keeps the loaded
    // bitmap across recompositions.
    val loaded by produceState<ImageBitmap?>(null, image.url) {
        value = withContext(Dispatchers.IO) {
            // Any failure gives null, which keeps the grey box. That covers a malformed url, a
            // read error or bytes Skia can't decode.
            runCatching {
                org.jetbrains.skia.Image.makeFromEncoded(URL(image.url).readBytes()).toComposeImageBitmap()
            }.getOrNull()
        }
    }
    // Copied to a local val so the delegated state is read once and the null check smart-casts.
    val bitmap = loaded
    if (bitmap != null) {
        Image(bitmap, image.contentDescription, modifier, contentScale = contentScale)
    } else {
        Box(modifier.background(Color.LightGray))
    }
}
