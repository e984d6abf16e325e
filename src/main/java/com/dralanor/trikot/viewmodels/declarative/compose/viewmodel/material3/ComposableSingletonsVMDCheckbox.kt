/*
 * Holds two shared composable lambdas, run in a RowScope: one draws nothing for a VMDNoContent,
 * the other shows a VMDTextContent's text.
 */
package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dralanor.trikot.viewmodels.declarative.content.VMDNoContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

// Shared default content lambdas of VMDCheckbox
object ComposableSingletonsVMDCheckbox {
/**
 * Takes the VMDNoContent argument and emits no UI, so nothing is drawn in that part of the row.
 */
@Suppress("ktlint")
internal val lambda1: @Composable RowScope.(noLeftContent: VMDNoContent) -> Unit = {
        noLeftContent: VMDNoContent ->
             }
/**
 * Emits one Material 3 Text with the content's text string, taking no styling from the content.
 */
@Suppress("ktlint")
internal val lambda2: @Composable RowScope.(rightTextContent: VMDTextContent) -> Unit = {
        rightTextContent: VMDTextContent ->
                 Text(rightTextContent.text)
}
}
