/*
 * Backs an estimator list view model with one observable, nullable loadingIndicator property, on
 * top of the VMDViewModelImpl base. The property's value lives in a VMDFlowProperty created by
 * emit, and that same delegate is added under the key "loadingIndicator" in propertyMapping.
 * Callers either set the property directly or bind a Flow to it with bind or bindLoadingIndicator.
 * flowForLoadingIndicator gives back a flow of the property.
 */
package com.solvodex.app.common.estimator.viewmodel.list

import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

public abstract class BaseEstimatorListViewModelImpl(
    loadingIndicatorInitialValue: VMDLoadingViewModel? = null,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(
    coroutineScope = coroutineScope), EstimatorListViewModel {

    /**
     * Both the var below and propertyMapping use this one instance, so a change made through
     * either is seen by the other. Being lazy, it is built on first use with the constructor's
     * initial value and scope.
     */
    private val loadingIndicatorDelegate by lazy {
        emit<VMDLoadingViewModel?>(
            initialValue = loadingIndicatorInitialValue,
            owner = this,
            coroutineScope = coroutineScope)
    }

    override var loadingIndicator: VMDLoadingViewModel? by loadingIndicatorDelegate

    /**
     * Copies the parent's mapping and adds this property's delegate. The key must match the
     * property name for lookups by name to find it.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            put("loadingIndicator", loadingIndicatorDelegate)
        }
    }

    public fun bind(loadingIndicator: Flow<VMDLoadingViewModel?>) {
        updateProperty(::loadingIndicator, loadingIndicator)
    }

    /**
     * Does the same as bind; both pass the flow to updateProperty for loadingIndicator.
     */
    public fun bindLoadingIndicator(flow: Flow<VMDLoadingViewModel?>): Unit =
        updateProperty(::loadingIndicator, flow)

    public fun flowForLoadingIndicator(): Flow<VMDLoadingViewModel?> =
        flowForProperty(::loadingIndicator)

    public override fun onAppear() {
        super.onAppear()
    }

    public override fun onDisappear() {
        super.onDisappear()
    }
}
