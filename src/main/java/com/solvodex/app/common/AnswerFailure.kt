package com.solvodex.app.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BottomSheetFragment
import app.ext.navigateToDialogRoute
import app.listeners.ResultListener
import app.projectlist.ProjectItems
import app.res.InjectionScope
import app.res.LayoutIds
import app.ui.binding.ContainerBinding
import app.ui.binding.FabBinding2
import app.ui.binding.FloatingActionBindingImpl
import net.soltezo.Route

/**
 * Floating-button picker: a sheet that shows a menu's items as round buttons, stacked above the
 * button that opened it. An item without a title is the close button. The route of the picked
 * item goes back to the screen below; "param_bottom_margin" in the arguments lifts the stack
 * above the bottom navigation.
 */
abstract class AnswerFailure : BottomSheetFragment(), ResultListener {

    private lateinit var binding: ContainerBinding

    abstract fun createViewModel(): ProjectItems

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        InjectionScope.get().injectMembers(this)
        binding = DataBindingUtil.inflate(inflater, LayoutIds.commonFloatingButtonPickerDialog, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menu = createViewModel()
        menu.setDelegate(this)
        val inflater = LayoutInflater.from(view.context)
        for (item in menu.items) {
            if (item.title.isNullOrEmpty()) {
                DataBindingUtil.inflate<FabBinding2>(inflater, LayoutIds.commonFloatingButtonPickerCloseItem, binding.container, true)
                    .setState(item)
            } else {
                DataBindingUtil.inflate<FloatingActionBindingImpl>(inflater, LayoutIds.commonFloatingButtonPickerItem, binding.container, true)
                    .setViewModel(item)
            }
        }
        val bottomMargin = arguments?.getInt("param_bottom_margin") ?: 0
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomMargin)
    }

    override fun onResult(route: Route) {
        navigateToDialogRoute(route)
        dismiss()
    }
}
