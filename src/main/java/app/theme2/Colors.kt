/*
 * Compose colors are added to Color's companion, so screens write Color.primary or
 * Color.selectedColor(). Each getter or function builds a Color from a fixed hex literal on every
 * read, and nothing is cached. Many names repeat the same literal without referring to one
 * another, so changing one hex changes only that name.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

// The app's palette, by the names the screens use.
val Color.Companion.primary: Color get() = Color(0xFF1D5FA8)
val Color.Companion.secondary: Color get() = Color(0xFF0B2545)
val Color.Companion.accent: Color get() = Color(0xFFE87722)
val Color.Companion.background: Color get() = Color(0xFFF4F5F7)
val Color.Companion.black: Color get() = Color(0xFF1C1C1C)
/**
 * This one delegates to Compose's built-in Color.White, as cardBackground does, rather than to a
 * literal.
 */
val Color.Companion.white: Color get() = Color.White
val Color.Companion.text: Color get() = Color(0xFF1C1C1C)
val Color.Companion.primaryText: Color get() = Color(0xFF1C1C1C)
/**
 * text, primaryText, textPrimary and black all carry the same literal; editing one leaves the
 * other three unchanged.
 */
val Color.Companion.textPrimary: Color get() = Color(0xFF1C1C1C)
val Color.Companion.secondaryText: Color get() = Color(0xFF6B6B6B)
/**
 * This repeats secondaryText's literal, which is also the one unselectedColor and
 * notStartedBackground use.
 */
val Color.Companion.textSecondary: Color get() = Color(0xFF6B6B6B)
val Color.Companion.labelText: Color get() = Color(0xFF4A4A4A)
val Color.Companion.cardBackground: Color get() = Color.White
val Color.Companion.lightGrey: Color get() = Color(0xFFE6E6E6)
val Color.Companion.disabledGrey: Color get() = Color(0xFFBDBDBD)
val Color.Companion.divider: Color get() = Color(0xFFDADADA)
val Color.Companion.headerBackground: Color get() = Color(0xFF0B2545)
val Color.Companion.buttonLabelColor: Color get() = Color(0xFF1D5FA8)

// The selectable buttons (SelectableButton, ToggleView).
fun Color.Companion.selectedColor(): Color = Color(0xFF1D5FA8)
/**
 * This group is declared as functions, not properties, so call sites need parentheses, as in
 * Color.unselectedColor().
 */
fun Color.Companion.unselectedColor(): Color = Color(0xFF6B6B6B)
fun Color.Companion.borderColor(): Color = Color(0xFFBDBDBD)
fun Color.Companion.titleColor(): Color = Color(0xFF1C1C1C)

// The estimator screens (chapter bar, progress, placeholders).
val Color.Companion.neutral: Color get() = Color(0xFFBDBDBD)
val Color.Companion.textBody: Color get() = Color(0xFF333333)
val Color.Companion.separator: Color get() = Color(0xFFDADADA)
/**
 * separator and dividerGrey repeat divider's literal, and each is edited on its own.
 */
val Color.Companion.dividerGrey: Color get() = Color(0xFFDADADA)
val Color.Companion.placeholder: Color get() = Color(0xFF9E9E9E)
val Color.Companion.backgroundGrey: Color get() = Color(0xFFF0F0F0)
val Color.Companion.imagePlaceholder: Color get() = Color(0xFFE6E6E6)
val Color.Companion.chapterBarBackground: Color get() = Color(0xFF0B2545)
val Color.Companion.completedBorder: Color get() = Color(0xFF2E7D32)
val Color.Companion.inProgressText: Color get() = Color(0xFFE87722)
val Color.Companion.notStartedBackground: Color get() = Color(0xFF6B6B6B)
val Color.Companion.skippedBorder: Color get() = Color(0xFFBDBDBD)
val Color.Companion.otherBackground: Color get() = Color(0xFF3A506B)
/**
 * progressColor repeats accent and inProgressText, and its track repeats otherBackground.
 */
val Color.Companion.progressColor: Color get() = Color(0xFFE87722)
val Color.Companion.progressTrackColor: Color get() = Color(0xFF3A506B)
