/*
 * Base controller that passes each dialog navigation and message request on to the navigation
 * delegate. It also relays appear, disappear and dialog-result events to its view model.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController
import com.solvodex.app.common.dialog.DialogResultData
import com.solvodex.app.common.dialog.ErrorDialogNavigationData
import app.project.model.ResultStatus

abstract class BaseVMDViewModelController<VM : BaseVMDViewModel, N : DialogNavigator> :
    VMDViewModelController<VM, N>(),
    DialogNavigator {

    /**
     * When no delegate is attached, this call and the other forwarding calls do nothing.
     */
    override fun close() {
        navigationDelegate?.close()
    }

    override fun navigateToChoicesDialog(route: String) {
        navigationDelegate?.navigateToChoicesDialog(route)
    }

    override fun navigateToConfirmationDialog(route: String) {
        navigationDelegate?.navigateToConfirmationDialog(route)
    }

    override fun navigateToErrorDialog(route: String) {
        navigationDelegate?.navigateToErrorDialog(route)
    }

    override fun navigateToErrorDialog(navigationData: ErrorDialogNavigationData) {
        navigationDelegate?.navigateToErrorDialog(navigationData)
    }

    override fun navigateToPickerDialog(route: String) {
        navigationDelegate?.navigateToPickerDialog(route)
    }

    /**
     * The parent implementation runs before the view model's hook, and onDisappear keeps the same
     * order.
     */
    override fun onAppear() {
        super.onAppear()
        viewModel.onAppear()

    }

    /**
     * Takes a non-null result, although the view model's handler also accepts null.
     */
    fun onDialogResult(resultData: DialogResultData) {
        viewModel.onDialogResult(resultData)
    }


    override fun onDisappear() {
        super.onDisappear()
        viewModel.onDisappear()
    }

    override fun showMessage(messageType: ResultStatus, title: String?, message: String?) {
        navigationDelegate?.showMessage(messageType, title, message)
    }

}
