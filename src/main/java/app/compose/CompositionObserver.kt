/*
 * Callback pair receiving the Recomposer and Composition when that composition is registered and
 * when it is unregistered.
 */
package app.compose

import androidx.compose.runtime.Composition
import androidx.compose.runtime.Recomposer

interface CompositionObserver {
    fun onCompositionRegistered(recomposer: Recomposer, composition: Composition)
    fun onCompositionUnregistered(recomposer: Recomposer, composition: Composition)
}
