/*
 * Shows photos in a horizontal list that snaps one page at a time, and keeps the shown position in
 * step with the view model in both directions. After onCreate builds the binding, view model and
 * list, each settled snap reports its position, and each change to the current item scrolls the
 * list.
 */
package com.solvodex.app.project

import adapter.LayoutAdapter
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.base.BaseActivity
import app.res.InjectionScope
import app.res.LayoutIds
import app.ui.binding.ListToolbarBaseBinding
import app.ext.extraRoute
import app.photogallery.PhotoGalleryProperties
import app.photogallery.PhotoGalleryView
import app.photogallery.PhotoGalleryContract as PhotoGalleryViewModel
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class PhotoGalleryActivity : BaseActivity(), PhotoGalleryView {

    private lateinit var binding: ListToolbarBaseBinding
    private lateinit var viewModel: PhotoGalleryViewModel

    /**
     * Both getters read lateinit fields, so calling them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    override fun getBinding(): ListToolbarBaseBinding {
        return binding
    }

    override fun getNavigator(): PhotoGalleryViewModel {
        return viewModel
    }
    /**
     * The same instance is attached in setUpGallery and queried in reportSnappedPosition.
     */
    private val snapHelper = PagerSnapHelper()

    private fun reportSnappedPosition(recyclerView: RecyclerView) {
        // Returns without reporting when there is no layout manager or no snapped view, for
        // example with an empty list.
        val lm = recyclerView.layoutManager ?: return
        val centeredView = snapHelper.findSnapView(lm) ?: return
        val pos = lm.getPosition(centeredView)
        viewModel.setCurrentItem(pos)
    }

    private fun setUpGallery() {
        binding.list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.list.adapter = LayoutAdapter<app.property.ViewModelHolder>(LayoutIds.item_photo_gallery)
        snapHelper.attachToRecyclerView(binding.list)

        // Report the snapped position to the ViewModel once scrolling stops
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reporting only at idle sends one position per settled page rather than one per
                // scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportSnappedPosition(recyclerView)
                }
            }
        })
    }

    override fun onResumeSubscriptions(subscriptionManager: CancellableGroup) {
        super.onResumeSubscriptions(subscriptionManager)
        bindProperty(viewModel, PhotoGalleryProperties.currentItemProperty, subscriptionManager) {
            binding.list.apply {
                // Posting defers the scroll until after the list's pending work.
                post {
                    scrollToPosition(viewModel.currentItem.toInt())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate.
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            LayoutIds.activity_photo_gallery
        )
        // The key is the class's canonical name, or an empty string if it has none. Without a
        // lifecycle the view model comes from a plain holder; otherwise it comes from a
        // LifecycleViewModel that is bound to this activity's lifecycle and then unwrapped.
        viewModel = ViewModelProviders.of(
            this,
            ViewModelFactory(
                viewModelComponentFactory,
                PhotoGalleryViewModel::class.java,
                lifecycle,
                extraRoute()
            )
        ).let { viewModelProvider ->
            if (lifecycle == null) {
                viewModelProvider.get(PhotoGalleryViewModel::class.java.canonicalName ?: "", ViewModelHolder::class.java).viewModel
            } else {
                (viewModelProvider.get(PhotoGalleryViewModel::class.java.canonicalName ?: "", LifecycleViewModel::class.java)).apply {
                    setLifecycle(this@PhotoGalleryActivity.lifecycle)
                }.wrappedViewModel
            } as PhotoGalleryViewModel
        }
        viewModel.validate(this)
        binding.viewModel = viewModel
        setUpGallery()
        // Applies the bindings at once instead of waiting for the next frame.
        binding.executePendingBindings()
    }
}
