package app.theme

import O0.F_2

import S0.C_2
import S0.y_2

import Z0.a_2
import Z0.k_2

import c1.w_2

import m0.r0_2

/**
 * baseColor is used only as smallStyle's background, and baseSpacing only as compactStyle's font
 * size, so changing either one changes just that style.
 */
val baseColor = r0_2.b.h()
val baseSpacing = w_2.e(0.8f)

val defaultStyle = F_2(
    fontWeight = C_2.b.b(),
)

val labelStyle = F_2(
    fontStyle = y_2.b.a(),
)

val buttonStyle = F_2(
    textDecoration = k_2.b.d(),
)

val linkStyle = F_2(
    textDecoration = k_2.b.b(),
)

val boldStyle = F_2(
    baselineShift = a_2.b.b(),
)

val italicStyle = F_2(
    baselineShift = a_2.b.c(),
)

val smallStyle = F_2(
    background = baseColor,
)

val compactStyle = F_2(
    fontSize = baseSpacing,
)

/**
 * Headline sizes shrink with the level number: 2, 1.5, 1.17, 1.12, 0.83 and 0.75 are passed in
 * order. Every level shares the same weight value as defaultStyle.
 */
val headline1 = F_2(
    fontSize = w_2.f(2),
    fontWeight = C_2.b.b(),
)

val headline2 = F_2(
    fontSize = w_2.d(1.5),
    fontWeight = C_2.b.b(),
)

val headline3 = F_2(
    fontSize = w_2.d(1.17),
    fontWeight = C_2.b.b(),
)

val headline4 = F_2(
    fontSize = w_2.d(1.12),
    fontWeight = C_2.b.b(),
)

val headline5 = F_2(
    fontSize = w_2.d(0.83),
    fontWeight = C_2.b.b(),
)

val headline6 = F_2(
    fontSize = w_2.d(0.75),
    fontWeight = C_2.b.b(),
)
