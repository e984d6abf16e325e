package com.solvodex.app.common

import android.view.View
import app.ui3.ResultStatus
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Builds the app's message bar: the message in a CustomSnackbar over the given view, shown for the
 * long duration. Reached as SnackbarFactory.makeSnackbar(…) or SnackbarFactory.instance.makeSnackbar(…).
 */
class SnackbarFactory {

    fun makeSnackbar(view: View, message: String?, messageType: ResultStatus): CustomSnackbar =
        CustomSnackbar.make(view, messageType, null, message)
            .setDuration(BaseTransientBottomBar.LENGTH_LONG)

    companion object {
        val instance = SnackbarFactory()

        fun makeSnackbar(view: View, message: String?, messageType: ResultStatus): CustomSnackbar =
            instance.makeSnackbar(view, message, messageType)
    }
}
