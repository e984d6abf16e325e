/*
 * Reads the current screen height from the configuration and converts it to Dp.
 */
package app.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun screenHeight(): Dp {
    return LocalConfiguration.current.screenHeightDp.dp
}
