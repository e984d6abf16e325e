package app.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

// Converts a pixel value to Dp using the current density.
@Composable
fun Int.toDp(): Dp {
    val density = LocalDensity.current
    return with(density) {
        // The Density member toDp wins over this extension, so this call does not recurse. At
        // density 2.0, 96 px becomes 48.dp.
        this@toDp.toDp()
    }
}
