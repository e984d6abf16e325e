/*
 * Forwards each tapped URL to a constructor lambda that defaults to doing nothing, and hands the
 * initial HTML to BaseHtmlTextViewModelImpl.
 */
package com.solvodex.app.common.shared.viewmodel

import kotlinx.coroutines.CoroutineScope

class HtmlTextViewModelImpl(
    htmlTextInitialValue: String,
    coroutineScope: CoroutineScope,
    private val urlTapped: (String) -> Unit = {}
) : BaseHtmlTextViewModelImpl(htmlTextInitialValue, coroutineScope) {

    override fun onUrlTapped(url: String) {
        urlTapped(url)
    }
}
