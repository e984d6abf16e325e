package com.solvodex.app.product

import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.res.InjectionScope
import app.R
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.base.BaseActivity
import app.ui3.BulletsProperties
import app.ui3.ImageTextView
import app.ui.binding.ImageItemBinding2
import app.ui.binding.ToolbarPanelBinding
import productdetail.ProductDetailsContract
import productdetail.ProductDetailsScreen
import app.ext.extraRoute
import app.ui.updateStatusBar
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelHolder
import viewmodel.ViewModelFactory

class ProductDescriptionActivity : BaseActivity(), ProductDetailsScreen {
    private lateinit var binding: ToolbarPanelBinding
    private lateinit var viewModel: ProductDetailsContract

    override fun getBinding() = binding

    override fun getNavigator() = viewModel

    override fun onStartSubscriptions(subscriptionManager: CancellableGroup) {
        (ProductDescriptionActivity@ this).apply {
            super.onStartSubscriptions(subscriptionManager)

            // An empty list leaves the views already shown in place. Only a non-empty list
            // replaces them.
            bindProperty(viewModel.longDescription, BulletsProperties.bullets, subscriptionManager) { list: List<ImageTextView> ->
                if (list.isNotEmpty()) {
                    // Cleared first so that a repeated emission does not append a second copy of
                    // the bullets.
                    binding.container.removeAllViews()
                    list.forEach { item ->
                        val i = ImageItemBinding2.inflate(LayoutInflater.from(this), binding.container, false)
                        i.setModel(item)
                        binding.container.addView(i.root)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before viewModelComponentFactory is read.
        InjectionScope.get().injectMembers(this)

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_description) as ToolbarPanelBinding
        window.updateStatusBar(false)

        val lifecycle: Lifecycle? = this.lifecycle
        val provider = ViewModelProviders.of(this, ViewModelFactory(viewModelComponentFactory, ProductDetailsContract::class.java, lifecycle, extraRoute()))
        // Keyed by canonical class name, so the same stored view model is returned for this
        // activity.
        val key = ProductDetailsContract::class.java.canonicalName ?: ""
        // Without a lifecycle the view model is kept in a plain container
        viewModel = if (lifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as ProductDetailsContract
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(lifecycle)
            holder.wrappedViewModel as ProductDetailsContract
        }
        viewModel.validate(this)
        binding.viewModel = viewModel
    }
}
