/*
 * Truncates the field's text to its first limit characters through setTransformText; shorter text
 * passes unchanged.
 */
package app.flow.ext

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import kotlin.math.min

fun VMDTextFieldViewModelImpl.limitTextLength(limit: Int) {
    setTransformText {
        it.substring(0, min(it.length, limit))
    }
}
