package com.solvodex.app.common

import android.content.Context
import android.view.View
import android.widget.AdapterView
import app.list.DropdownModel
import android.widget.ListPopupWindow

/**
 * Modal dropdown anchored to a view; picking an item passes its position to the view model
 * and closes the popup.
 */
class ChoicePopupWindow(anchor: View, viewModel: DropdownModel, context: Context) :
    ListPopupWindow(context) {
    init {
        anchorView = anchor
        // While modal, touches outside close the popup instead of reaching the views below.
        setModal(true)
        promptPosition = ListPopupWindow.POSITION_PROMPT_ABOVE
        setOnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
            viewModel.selectChoice(position)
            dismiss()
        }
    }
}
