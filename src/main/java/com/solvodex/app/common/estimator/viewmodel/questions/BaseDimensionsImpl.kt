/*
 * Holds a dimensions question's list of dimension view models as one observable property, starting
 * from the list given to the constructor. The itemList property reads and writes through a single
 * flow property, and propertyMapping also lists that flow property under its name. Callers push
 * new lists by binding a flow, and they observe changes through flowForItemList.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

public abstract class BaseDimensionsImpl constructor(
  itemListInitialValue: List<EstimatorDimensionViewModel>,
  coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope),
    EstimatorQuestionViewModel.Dimensions {
  /**
   * This is built on first access and then reused, so the itemList property and the mapping share
   * the same instance.
   */
  private val itemListDelegate: VMDFlowProperty<List<EstimatorDimensionViewModel>> by lazy {
      emit(itemListInitialValue, this, coroutineScope)
    }

  override var itemList: List<EstimatorDimensionViewModel> by itemListDelegate

  public fun bind(itemList: Flow<List<EstimatorDimensionViewModel>>): Unit {
    updateProperty(this::itemList, itemList)
  }

  public fun bindItemList(flow: Flow<List<EstimatorDimensionViewModel>>): Unit =
      updateProperty(this::itemList, flow)

  public fun flowForItemList(): Flow<List<EstimatorDimensionViewModel>> =
      flowForProperty(this::itemList)

  override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
    val mapping = super.propertyMapping.toMutableMap()
    mapping["itemList"] = itemListDelegate
    mapping
  }
}
