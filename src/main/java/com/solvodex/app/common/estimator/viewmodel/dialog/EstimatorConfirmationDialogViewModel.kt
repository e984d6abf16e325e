/*
 * Contract the confirmation dialog screen binds to: a message, a top icon, confirm and cancel
 * buttons, and a "do not show again" toggle whose state is read when either button closes the
 * dialog.
 */
package com.solvodex.app.common.estimator.viewmodel.dialog

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModel

interface EstimatorConfirmationDialogViewModel : BaseVMDViewModel {
    val text: String
    val topIcon: VMDImageDescriptor
    val topButton: VMDButtonViewModel<VMDTextContent>
    val bottomButton: VMDButtonViewModel<VMDTextContent>
    val checkbox: VMDToggleViewModel<VMDTextContent>
}
