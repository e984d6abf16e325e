/*
 * Shows a toolbar screen whose model is a ContentViewModel. onCreate injects members and inflates
 * the layout. It obtains the view model from the ViewModelProvider through ViewModelFactory using
 * the route from extraRoute(), validates it against this activity and sets it as the toolbar
 * model. Last, it makes links in the title view clickable.
 */
package com.solvodex.app.product

import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.res.InjectionScope
import app.res.LayoutIds
import app.ui.binding.ToolbarBinding4
import com.solvodex.app.base.BaseActivity
import app.content2.ContentView
import app.content2.ContentViewModel
import app.ext.extraRoute
import viewmodel.ViewModelHolder
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory

class TextContainerActivity : BaseActivity(), ContentView {

    private lateinit var binding: ToolbarBinding4


    override fun getBinding() = binding

    private lateinit var viewModel: ContentViewModel

    override fun getNavigator() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {

        InjectionScope.get().injectMembers(this)

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this, LayoutIds.activity_text_container
        )

        val dependencies = viewModelComponentFactory
        val route = extraRoute()
        val ownerLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(dependencies, ContentViewModel::class.java, ownerLifecycle, route)
        )
        // Keyed by the canonical class name, so the holder kept in the activity's ViewModelStore
        // is reused when the activity is re-created.
        val key = ContentViewModel::class.java.canonicalName ?: ""

        // Without a lifecycle the plain holder is used, otherwise the holder is bound to it first
        viewModel = if (ownerLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as ContentViewModel
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(ownerLifecycle)
            holder.wrappedViewModel as ContentViewModel
        }

        viewModel.validate(this)

        binding.toolbarModel = viewModel

        // LinkMovementMethod passes taps on clickable spans in the title text to their handlers;
        // without it such links are drawn but do nothing.
        binding.titleView.movementMethod = LinkMovementMethod.getInstance()
    }
}
