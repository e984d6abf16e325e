package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3

import B.V_2
import P.b
import androidx.compose.runtime.Composable
import com.dralanor.trikot.viewmodels.declarative.content.VMDNoContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

// Shared default content lambdas of VMDCheckbox
object ComposableSingletonsVMDCheckbox {
/**
 * Emits nothing, so VMDNoContent in the left slot adds no composable output.
 */
@Suppress("ktlint")
internal val lambda1: @Composable V_2.(noLeftContent: VMDNoContent) -> Unit = {
        noLeftContent: VMDNoContent ->
             }
/**
 * Uses only the content's text, read again each time this lambda composes.
 */
@Suppress("ktlint")
internal val lambda2: @Composable V_2.(rightTextContent: VMDTextContent) -> Unit = {
        rightTextContent: VMDTextContent ->
                 b(rightTextContent.text)
}
}
