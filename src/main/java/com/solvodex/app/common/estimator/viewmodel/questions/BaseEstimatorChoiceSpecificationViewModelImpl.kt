/*
 * Keeps whether a choice specification's value is a placeholder as one observable Boolean,
 * starting from the constructor value. Reads and writes of isValuePlaceholder go through a lazily
 * built flow property, which propertyMapping also lists by name. Both bind and
 * bindIsValuePlaceholder route a flow into it, and flowForIsValuePlaceholder reads it back.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

public abstract class BaseEstimatorChoiceSpecificationViewModelImpl constructor(
  isValuePlaceholderInitialValue: Boolean,
  coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), EstimatorChoiceSpecificationViewModel {
  private val isValuePlaceholderDelegate: VMDFlowProperty<Boolean> by lazy {
    emit(isValuePlaceholderInitialValue, this, coroutineScope)
  }

  override var isValuePlaceholder: Boolean by isValuePlaceholderDelegate

  public fun bind(isValuePlaceholder: Flow<Boolean>): Unit {
    updateProperty(this::isValuePlaceholder, isValuePlaceholder)
  }

  public fun bindIsValuePlaceholder(flow: Flow<Boolean>): Unit =
      updateProperty(this::isValuePlaceholder, flow)

  public fun flowForIsValuePlaceholder(): Flow<Boolean> =
      flowForProperty(this::isValuePlaceholder)

  /**
   * Copies the parent's entries and adds this one, replacing any parent entry with the same key.
   * The key is a literal string, so renaming the property does not change it.
   */
  override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
    val mapping = super.propertyMapping.toMutableMap()
    mapping["isValuePlaceholder"] = isValuePlaceholderDelegate
    mapping
  }
}
