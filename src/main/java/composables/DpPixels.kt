package composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

// Converts a Dp value to pixels using the current density: at density 2.0, 48.dp becomes 96 px.
@Composable
fun Dp.toPixels(): Float = with(LocalDensity.current) { this@toPixels.toPx() }
