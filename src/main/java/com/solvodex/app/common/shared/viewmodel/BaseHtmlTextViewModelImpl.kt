/*
 * Holds an HTML string as an observable view model property. One lazily created flow delegate,
 * seeded with the initial value, backs htmlText. The same delegate is registered under the
 * "htmlText" key of the property mapping. The value can be driven from an external Flow or
 * observed as a flow.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseHtmlTextViewModelImpl(
    htmlTextInitialValue: String,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(
    coroutineScope
), HtmlTextViewModel {

    /**
     * Whichever of htmlText or propertyMapping is used first creates this delegate, so both share
     * one instance.
     */
    private val htmlTextDelegate: VMDFlowProperty<String> by lazy {
        emit(htmlTextInitialValue, this, coroutineScope)
    }

    override var htmlText: String by htmlTextDelegate

    override val propertyMapping by lazy {
        super.propertyMapping.toMutableMap().apply {
            this["htmlText"] = htmlTextDelegate
        }
    }

    /**
     * Does the same as bindHtmlText: both pass the flow to updateProperty for htmlText.
     */
    fun bind(htmlText: Flow<String>) {
        updateProperty(::htmlText, flow = htmlText)
    }

    fun bindHtmlText(flow : Flow<String>) {
        updateProperty(::htmlText, flow)
    }

    fun flowForHtmlText() = flowForProperty(::htmlText)
}
