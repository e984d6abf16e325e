/*
 * Gives spacer shortcuts: SpacerFill takes weight 1 with fill inside a Column or Row and soaks up
 * leftover space, so two fills split it evenly, while the others add fixed horizontal or vertical
 * gaps.
 */
package app.compose.utils

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun ColumnScope.SpacerFill() {
    Spacer(modifier = Modifier.weight(1f, true))
}

@Composable
fun RowScope.SpacerFill() {
    Spacer(modifier = Modifier.weight(1f, true))
}

@Composable
fun SpacerHorizontal(dimensions: Dp) {
    Spacer(modifier = Modifier.width(dimensions))
}

@Composable
fun SpacerVertical(dimensions: Dp) {
    Spacer(modifier = Modifier.height(dimensions))
}
