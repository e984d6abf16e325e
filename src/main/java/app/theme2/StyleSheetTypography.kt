/*
 * Defines every text style the theme hands out as one data class whose fields all have defaults.
 * The base styles step down from a 25sp title to 10sp captions. Each size comes in weight variants
 * named by suffix: Light, Medium or Bold. The unsuffixed style is Normal, except title1, which is
 * Light, and subHeadline, which is Medium. The fields at the end add no new styles: each one
 * defaults to a base style under another name, and pairs such as title and titleStyle point at the
 * same style.
 */
package app.theme2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Alias defaults read the parameters declared before them, so a constructor call such as
 * StyleSheetTypography(body = X) also gives body1 the style X. copy(body = X) does not do this,
 * because copy passes every current field, body1 included, and body1 keeps its old style. Letter
 * spacing in em scales with font size: body's 0.3em at 14sp spaces characters by about 4.2sp, and
 * title1's 0.8em at 25sp by 20sp. Only title1 and the four body styles set letter spacing; the
 * rest keep the TextStyle default.
 */
data class StyleSheetTypography(
    val title1: TextStyle = TextStyle(
        fontSize = 25.sp,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        letterSpacing = 0.8.em,
        lineHeight = 33.sp
    ),
    val title2: TextStyle = TextStyle(
        fontSize = 21.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = 26.sp
    ),
    val title2Light: TextStyle = TextStyle(
        fontSize = 21.sp,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        lineHeight = 27.sp
    ),
    val title3: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = 24.sp
    ),
    val title3Light: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        lineHeight = 24.sp
    ),
    val title4: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = 23.sp
    ),
    val title4Bold: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = 23.sp
    ),
    val title4Light: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        lineHeight = 23.sp
    ),

    val subHeadline: TextStyle = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        lineHeight = 21.sp
    ),

    val body: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        letterSpacing = 0.3.em,
        lineHeight = 21.sp
    ),

    val bodyBold: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        letterSpacing = 0.3.em,
        lineHeight = 21.sp
    ),

    val bodyMedium: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        letterSpacing = 0.3.em,
        lineHeight = 21.sp
    ),

    val bodyLight: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        letterSpacing = 0.3.em,
        lineHeight = 21.sp
    ),

    val caption1: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = 18.sp
    ),
    val caption1Bold: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = 14.sp
    ),
    val caption1Medium: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        lineHeight = 18.sp
    ),
    val caption1Light: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        lineHeight = 18.sp
    ),

    val caption2: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        lineHeight = 12.sp
    ),
    val caption2Medium: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        lineHeight = 12.sp
    ),
    val caption2Bold: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = 12.sp
    ),

    // The names the screens use, each one of the styles above.
    val title: TextStyle = title3,
    val titleStyle: TextStyle = title3,
    val subtitle: TextStyle = subHeadline,
    val subTitle: TextStyle = subHeadline,
    val body1: TextStyle = body,
    val body2: TextStyle = bodyLight,
    val button: TextStyle = bodyBold,
    val buttonLabel: TextStyle = caption1Bold,
    val caption: TextStyle = caption1,
    val label: TextStyle = caption1Medium,
    val input: TextStyle = title4,
    val message: TextStyle = title4Light
)
