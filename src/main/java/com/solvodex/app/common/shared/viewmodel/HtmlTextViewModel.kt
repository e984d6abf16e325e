/*
 * Declares a view model that exposes an HTML string and a callback for tapped links.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface HtmlTextViewModel : VMDViewModel {

    val htmlText : String

    fun onUrlTapped(url: String)
}
