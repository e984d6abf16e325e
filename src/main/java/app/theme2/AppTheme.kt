package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The colors of the screen's theme; the base palette unless a ProvideAppTheme gives others. */
val LocalColors: ProvidableCompositionLocal<StyleSheetColors> = staticCompositionLocalOf { StyleSheetColors() }

/** The text styles of the screen's theme. */
val LocalTypography: ProvidableCompositionLocal<StyleSheetTypography> = staticCompositionLocalOf { StyleSheetTypography() }

/** The app's theme as the Compose screens read it. */
object AppTheme {
    val colors: StyleSheetColors
        @Composable
        get() = LocalColors.current

    val typography: StyleSheetTypography
        @Composable
        get() = LocalTypography.current
}

/** Gives [content] the app's colors and text styles. */
@Composable
fun ProvideAppTheme(
    colors: StyleSheetColors = StyleSheetColors(),
    typography: StyleSheetTypography = StyleSheetTypography(),
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalColors provides colors, LocalTypography provides typography, content = content)
}
