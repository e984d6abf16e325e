/*
 * Groups the theme's colors; every field has a default, so the no-argument constructor gives the
 * full set.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * Defaults do not follow one another: icon starts equal to primary, but overriding primary leaves
 * icon unchanged.
 */
data class StyleSheetColors(
    val primary: Color = Color.primary,
    val onPrimary: Color = Color.White,
    val background: Color = Color.background,
    val onBackground: Color = Color.black,
    val surface: Color = Color.White,
    val onSurface: Color = Color.black,
    val secondary: Color = Color.secondary,
    val onSecondary: Color = Color.White,
    val text: Color = Color.text,
    val icon: Color = Color.primary,
    val primaryText: Color = Color.primaryText,
    val secondaryText: Color = Color.secondaryText,
    val textPrimary: Color = Color.textPrimary,
    val cardBackground: Color = Color.cardBackground
)
