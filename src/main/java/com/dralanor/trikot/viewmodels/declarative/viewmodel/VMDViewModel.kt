package com.dralanor.trikot.viewmodels.declarative.viewmodel

/**
 * A declarative view model: its state is read by the views and observed through observeAsState.
 */
interface VMDViewModel {
    val isHidden: Boolean
}
