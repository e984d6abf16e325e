/*
 * Screen view model contract with optional appear and disappear hooks and a required dialog-result
 * handler.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.solvodex.app.common.dialog.DialogResultData

interface BaseVMDViewModel : VMDViewModel {
    fun onAppear() {
    }

    fun onDisappear() {
    }

    fun onDialogResult(resultData: DialogResultData?)
}
