/*
 * Runs block only when both arguments are non-null, and otherwise returns null.
 */
package app.ui

inline fun <T1, T2, R> letIfBothNotNull(p1: T1?, p2: T2?, block: (T1, T2) -> R) =
	p1?.let { param1 -> p2?.let { param2 -> block(param1, param2) } }
