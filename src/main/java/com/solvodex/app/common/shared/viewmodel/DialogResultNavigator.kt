/*
 * Extends DialogNavigator with a callback that receives a dialog's DialogResultData.
 */
package com.solvodex.app.common.shared.viewmodel

import com.solvodex.app.common.dialog.DialogResultData

interface DialogResultNavigator: DialogNavigator {
    fun onDialogResult(result: DialogResultData)
}
