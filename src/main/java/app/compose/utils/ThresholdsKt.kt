/*
 * Picks a value by screen width: thresholds are checked in the given order, and the first whose Dp
 * is strictly below the width wins, so pass them largest first. A width that matches none throws
 * IllegalStateException.
 */
package app.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp

private fun <T> findThresholdValue(
    comparatorInDp: Int,
    vararg thresholds: Pair<Dp, T>
): T {
    thresholds.forEach { thresholdWithValue ->
        if (comparatorInDp > thresholdWithValue.first.value) {
            return thresholdWithValue.second
        }
    }
    throw IllegalStateException("Unmapped value $comparatorInDp")
}

@Composable
fun <T> valueWithWidthThresholds(vararg thresholds: Pair<Dp, T>): T {
    val coerceIn = LocalConfiguration.current.screenWidthDp
    return findThresholdValue(coerceIn, *thresholds)
}
