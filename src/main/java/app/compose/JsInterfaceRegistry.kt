/*
 * Composition local holding an optional set of CompositionData; it reads null wherever no
 * enclosing provider sets a value.
 */
package app.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.tooling.CompositionData

val interfaces: ProvidableCompositionLocal<Set<CompositionData>?> = compositionLocalOf<Set<CompositionData>?> { null }
