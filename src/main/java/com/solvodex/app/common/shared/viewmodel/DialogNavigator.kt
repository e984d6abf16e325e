/*
 * Declares the navigation calls a view model can make on top of VMDNavigationDelegate: opening
 * choice, picker, error or confirmation dialogs by route, closing, and showing a status message
 * with an optional title and text.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate
import com.solvodex.app.common.dialog.ErrorDialogNavigationData
import app.project.model.ResultStatus

interface DialogNavigator: VMDNavigationDelegate {
    fun navigateToChoicesDialog(route: String)
    fun navigateToPickerDialog(route: String)
    fun navigateToErrorDialog(route: String)
    /**
     * Alternative to the route form for when the caller already holds structured error data.
     */
    fun navigateToErrorDialog(navigationData: ErrorDialogNavigationData)
    fun navigateToConfirmationDialog(route: String)
    fun close()
    fun showMessage(messageType: ResultStatus, title: String?, message: String?)
}
