/*
 * Holds the intro screen's optional loading indicator as an observable property that other code
 * can drive from a Flow. One lazily built delegate backs both the Kotlin property and the
 * "loadingIndicator" entry in propertyMapping. Reads, writes, bindings and flowForLoadingIndicator
 * therefore all go through the same object.
 */
package com.solvodex.app.common.estimator.viewmodel.intro

import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseEstimatorIntroViewModelImpl(
    loadingIndicatorInitialValue: VMDLoadingViewModel? = null,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), EstimatorIntroViewModel {
  /**
   * Lazy, so the delegate is built once, on first use, from the constructor's initial value; the
   * property and the mapping share this single instance.
   */
  private val loadingIndicatorDelegate by lazy { emit(loadingIndicatorInitialValue, this, coroutineScope) }
  override var loadingIndicator: VMDLoadingViewModel? by loadingIndicatorDelegate

  /**
   * Copies the parent mapping and adds this delegate under the property's own name, so the
   * parent's entries are kept.
   */
  override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
    super.propertyMapping.toMutableMap().apply {
      this["loadingIndicator"] = loadingIndicatorDelegate
    }
  }

  fun bind(loadingIndicator: Flow<VMDLoadingViewModel?>) {
    updateProperty(this::loadingIndicator, loadingIndicator)
  }

  /**
   * Same effect as bind: both pass the flow to updateProperty for loadingIndicator.
   */
  fun bindLoadingIndicator(flow: Flow<VMDLoadingViewModel?>) {
    updateProperty(this::loadingIndicator, flow)
  }

  fun flowForLoadingIndicator(): Flow<VMDLoadingViewModel?> {
    return flowForProperty(this::loadingIndicator)
  }
}
