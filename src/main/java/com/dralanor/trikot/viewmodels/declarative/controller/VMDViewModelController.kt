package com.dralanor.trikot.viewmodels.declarative.controller

import androidx.lifecycle.ViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/** What a controller asks its screen to do (close, show a dialog …); the screen implements it. */
interface VMDNavigationDelegate

/**
 * Holds a screen's view model across configuration changes and passes the screen's lifecycle to
 * it. The screen sets itself as navigation delegate while it exists.
 */
abstract class VMDViewModelController<VM : VMDViewModel, N : VMDNavigationDelegate> : ViewModel() {
    abstract val viewModel: VM

    private var currentNavigationDelegate: VMDNavigationDelegate? = null

    /** The screen now showing this controller's view model, null while there is none. */
    @Suppress("UNCHECKED_CAST")
    val navigationDelegate: N?
        get() = currentNavigationDelegate as N?

    /** The screen sets itself (a delegate of this controller's kind) while it exists. */
    fun setNavigationDelegate(navigationDelegate: VMDNavigationDelegate?) {
        currentNavigationDelegate = navigationDelegate
    }

    open fun onCreate() {
    }

    open fun onAppear() {
    }

    open fun onDisappear() {
    }
}

/**
 * Builds the controllers. Its implementation declares one method a screen: it takes that screen's
 * navigation data and returns its controller.
 */
interface VMDViewModelControllerFactory
