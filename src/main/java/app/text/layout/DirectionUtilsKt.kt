/*
 * Two extension helpers that compare k_2 values by equality and d, then return one of them, a k_2
 * factory value or null.
 */
package app.text.layout

import Z0.k_2

/**
 * In non-strict mode, two values intersect when one of them contains the other
 */
internal fun k_2.intersectOrNull(
    other: k_2?,
    strict: Boolean
): k_2? {
    // A null other always gives null; strict mode returns the receiver only on equality.
    return when {
        other != null -> when {
            strict -> if (this == other) this else null
            other.d(this) -> this
            this.d(other) -> other
            else -> null
        }
        else -> null
    }
}

internal fun k_2.pickSide(decoration: k_2): k_2 {
    return when {
        // Equal values give c(); otherwise the result depends on d and on e() of b().
        this == decoration -> k_2.c()
        this.d(decoration) -> if (decoration.e() ==
            k_2.b().e()
        ) {
            k_2.d()
        } else {
            k_2.b()
        }
        else -> k_2.c()
    }
}
