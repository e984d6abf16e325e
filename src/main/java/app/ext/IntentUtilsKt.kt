/*
 * Reads an int extra and returns null when it is absent.
 */
package app.ext

import android.content.Intent

fun Intent.getIntExtraOrNull(name: String): Int? {
    // An extra that is present with the value 0 also comes back as null.
    val value = this.getIntExtra(name, 0)
    return if (value == 0) null else value
}
