/*
 * Keeps two shared composable lambdas in a RowScope: one renders nothing for a VMDNoContent, the
 * other renders a VMDTextContent's text.
 */
package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dralanor.trikot.viewmodels.declarative.content.VMDNoContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

// Shared default content lambdas of VMDSwitch
object ComposableSingletonsVMDSwitch {
/**
 * Its body is empty, so the VMDNoContent argument is received but produces no composable output.
 */
@Suppress("ktlint")
internal val lambda1: @Composable RowScope.(noLeftContent: VMDNoContent) -> Unit = {
        noLeftContent: VMDNoContent ->
             }
/**
 * Draws the VMDTextContent's text through a single Material 3 Text call with default styling.
 */
@Suppress("ktlint")
internal val lambda2: @Composable RowScope.(rightTextContent: VMDTextContent) -> Unit = {
        rightTextContent: VMDTextContent ->
                 Text(rightTextContent.text)
}
}
