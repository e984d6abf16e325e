/*
 * Shorthand factories for ValueDelegate and OptionalValueDelegate, used with Kotlin's by.
 */
package app.drawing3

fun <T> observable(initialValue: T) = ValueDelegate(initialValue)
fun <T> optional(initialValue: T? = null) = OptionalValueDelegate(initialValue)
