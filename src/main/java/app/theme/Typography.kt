/*
 * Defines shared Compose text styles as top-level values: a base color and spacing, eight styles
 * that each set a single attribute (weight, slant, decoration, baseline shift, background or
 * size), and six headline styles that pair bold weight with a relative size. Attributes a style
 * leaves unset stay unspecified, so merging it with another style changes only what it sets.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em

val baseColor = Color.Yellow
val baseSpacing = 0.8f.em

val defaultStyle = TextStyle(
    fontWeight = FontWeight.Bold,
)

val labelStyle = TextStyle(
    fontStyle = FontStyle.Italic,
)

val buttonStyle = TextStyle(
    textDecoration = TextDecoration.Underline,
)

val linkStyle = TextStyle(
    textDecoration = TextDecoration.LineThrough,
)

val boldStyle = TextStyle(
    baselineShift = BaselineShift.Superscript,
)

val italicStyle = TextStyle(
    baselineShift = BaselineShift.Subscript,
)

val smallStyle = TextStyle(
    background = baseColor,
)

val compactStyle = TextStyle(
    fontSize = baseSpacing,
)

/**
 * Sizes in em scale with the inherited font size, so under a 16sp parent headline1 renders at 32sp
 * and headline6 at 12sp.
 */
val headline1 = TextStyle(
    fontSize = 2.em,
    fontWeight = FontWeight.Bold,
)

val headline2 = TextStyle(
    fontSize = 1.5.em,
    fontWeight = FontWeight.Bold,
)

val headline3 = TextStyle(
    fontSize = 1.17.em,
    fontWeight = FontWeight.Bold,
)

val headline4 = TextStyle(
    fontSize = 1.12.em,
    fontWeight = FontWeight.Bold,
)

val headline5 = TextStyle(
    fontSize = 0.83.em,
    fontWeight = FontWeight.Bold,
)

val headline6 = TextStyle(
    fontSize = 0.75.em,
    fontWeight = FontWeight.Bold,
)
