/*
 * Base bottom sheet that shows a header bound to a picker model supplied by the subclass, and
 * opens a dropdown of that picker's choices when the header is tapped. onCreateView injects
 * members and inflates the binding; onViewCreated then creates, binds and validates the model, so
 * binding must exist before createViewModel runs. A route passed to onResult is navigated to, then
 * the sheet closes.
 */
package com.solvodex.app.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.base.BottomSheetFragment
import app.ext.argumentRoute
import app.ext.navigateToDialogRoute
import app.picker.DialogScreen
import app.picker.PickerScreen
import app.res.InjectionScope
import app.ui.binding.HeaderBinding
import net.soltezo.Route

abstract class ChoiceDialogFragment : BottomSheetFragment(), DialogScreen {
    override fun onResult(route: Route) {
        navigateToDialogRoute(route)
        dismiss()
    }

    private lateinit var viewModel: PickerScreen
    private lateinit var binding: HeaderBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        InjectionScope.get().injectMembers(this)
        binding = HeaderBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel()
        binding.headerModel = viewModel
        viewModel.validate(this)

        binding.headerInclude.root.setOnClickListener {
            // A new popup and adapter are built on each tap, so the list shows the picker's
            // current choices; the popup passes the picked position back to the picker and closes.
            val popupWindow = ChoicePopupWindow(it, viewModel.picker, it.context)
            popupWindow.setAdapter(
                ArrayAdapter<String>(
                    it.context,
                    android.R.layout.simple_dropdown_item_1line,
                    viewModel.picker.choices
                )
            )
            popupWindow.show()
        }
    }

    abstract fun createViewModel(): PickerScreen
}
