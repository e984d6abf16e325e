/*
 * Reads colors and typography from composition locals; both getters need a composable context.
 */
package app.theme2

import androidx.compose.runtime.Composable

object SolvodexTheme {
    val colors: StyleSheetColors
        @Composable
        get() = LocalColors.current

    val typography: StyleSheetTypography
        @Composable
        get() = LocalTypography.current
}
