/*
 * Base view model keeping each observable property in a VMDFlowProperty delegate. updateProperty
 * and updateAnimatedPropertyPublisher bind a flow to a property, and flowForProperty exposes its
 * state, all by finding the delegate in propertyMapping under the property's name. At this level
 * isHidden, starting false, is the only such property.
 */
package com.dralanor.trikot.viewmodels.declarative.viewmodel

import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KProperty

/**
 * Base of the view models. Each observable property is a VMDFlowProperty listed in
 * [propertyMapping] under the property's name; subclasses add theirs to the inherited map.
 */
open class VMDViewModelImpl(val coroutineScope: CoroutineScope) : VMDViewModel {

    private val isHiddenDelegate: VMDFlowProperty<Boolean> = emit(false, this, coroutineScope)

    override var isHidden: Boolean by isHiddenDelegate

    /**
     * Lookup uses the Kotlin property name, so a subclass key must match it exactly; a property
     * absent from the map makes the three methods throw.
     */
    open val propertyMapping: Map<String, VMDFlowProperty<*>> = mapOf("isHidden" to isHiddenDelegate)

    fun bindHidden(flow: Flow<Boolean>) {
        updateProperty(::isHidden, flow)
    }

    fun <V> updateProperty(property: KProperty<V>, flow: Flow<V>) {
        delegateOf(property).updateFlow(property, flow)
    }

    fun <V> updateAnimatedPropertyPublisher(property: KProperty<V>, flow: Flow<Pair<V, VMDAnimation?>>) {
        delegateOf(property).updateAnimatedFlow(property, flow)
    }

    fun <V> flowForProperty(property: KProperty<V>): Flow<V> = delegateOf(property).stateFlow

    /**
     * Example: updateProperty(::isHidden, flow) looks up "isHidden". The as? cast cannot check V,
     * so a delegate of another type fails only when its value is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <V> delegateOf(property: KProperty<V>): VMDFlowProperty<V> =
        propertyMapping[property.name] as? VMDFlowProperty<V>
            ?: throw IllegalArgumentException("No property ${property.name} in ${this::class.simpleName}")
}
