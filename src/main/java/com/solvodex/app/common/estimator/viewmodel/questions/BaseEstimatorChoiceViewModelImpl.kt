/*
 * Keeps a choice's selected state as one observable Boolean, starting from the constructor value.
 * The isSelected property delegates to a lazily created flow property, which propertyMapping
 * exposes under the key isSelected. Binding a flow through bind or bindIsSelected feeds that
 * property, and flowForIsSelected observes it.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

public abstract class BaseEstimatorChoiceViewModelImpl constructor(
  isSelectedInitialValue: Boolean,
  coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), EstimatorChoiceViewModel {
  private val isSelectedDelegate: VMDFlowProperty<Boolean> by lazy {
    emit(isSelectedInitialValue, this, coroutineScope)
  }

  override var isSelected: Boolean by isSelectedDelegate

  /**
   * Does the same as bindIsSelected, since both hand the flow to updateProperty for this property.
   */
  public fun bind(isSelected: Flow<Boolean>): Unit {
    updateProperty(this::isSelected, isSelected)
  }

  public fun bindIsSelected(flow: Flow<Boolean>): Unit =
      updateProperty(this::isSelected, flow)

  public fun flowForIsSelected(): Flow<Boolean> = flowForProperty(this::isSelected)

  override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
    val mapping = super.propertyMapping.toMutableMap()
    mapping["isSelected"] = isSelectedDelegate
    mapping
  }
}
