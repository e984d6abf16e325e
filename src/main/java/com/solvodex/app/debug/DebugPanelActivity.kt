/*
 * Builds the debug panel screen: after injection the layout is inflated, and a DebugPanelScreen is
 * fetched from a ViewModelProvider through ViewModelFactory. The holder is bound to this
 * activity's lifecycle when one is present. The model is validated against this activity as
 * DebugPanelView and then bound to the layout. Tapping the header opens a popup of environment
 * choices, and shareToken passes a given string on to ExternalIntents.share.
 */
package com.solvodex.app.debug

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.res.InjectionScope
import app.res.LayoutIds
import com.solvodex.app.base.BaseActivity
import com.solvodex.app.common.ChoicePopupWindow
import app.ui.binding.ToolbarContentBinding
import app.debug.DebugPanelView
import app.debug.DebugPanelScreen
import app.ext.extraRoute
import app.ui2.ExternalIntents
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class DebugPanelActivity : BaseActivity(), DebugPanelView {

    private lateinit var viewModel: DebugPanelScreen
    override fun getNavigator(): DebugPanelScreen = viewModel

    private lateinit var binding: ToolbarContentBinding
    override fun getBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_debug_panel)
        val componentFactory = viewModelComponentFactory
        val navigationData = extraRoute()
        val viewModelLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(componentFactory, DebugPanelScreen::class.java, viewModelLifecycle, navigationData)
        )
        // The class name is the key, so the same holder is returned when the activity is
        // recreated.
        val key = DebugPanelScreen::class.java.canonicalName ?: ""
        // Without a lifecycle the plain holder is used, otherwise the holder gets bound to it
        viewModel = if (viewModelLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as DebugPanelScreen
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(viewModelLifecycle)
            holder.wrappedViewModel as DebugPanelScreen
        }

        // validate gets the activity before the model is placed on the binding.
        viewModel.validate(this)
        binding.viewModel = viewModel
        // Applies the new binding right away rather than waiting for the next frame.
        binding.executePendingBindings()

        binding.headerInclude.root.setOnClickListener {
            showEnvironmentPicker(it)
        }
    }

    override fun shareToken(value: String) {
        ExternalIntents.share(this, null, null, value)
    }

    private fun showEnvironmentPicker(anchor: View) {
        // A new popup is built on each tap, anchored on the header and listing
        // environmentPicker.choices in a one-line dropdown item layout.
        ChoicePopupWindow(anchor, viewModel.environmentPicker, anchor.context).apply {
            setAdapter(ArrayAdapter(anchor.context, android.R.layout.simple_dropdown_item_1line, viewModel.environmentPicker.choices))
        }.show()
    }
}
