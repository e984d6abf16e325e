package com.dralanor.trikot.viewmodels.declarative.viewmodel.internal

import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty

/**
 * One property of a view model, held in a StateFlow. Used as a property delegate; a bound flow
 * (updateFlow) writes each of its values into the property until another flow is bound.
 */
class VMDFlowProperty<V>(
    initialValue: V,
    private val owner: VMDViewModelImpl,
    private val coroutineScope: CoroutineScope
) {
    private val state = MutableStateFlow(initialValue)
    private var boundJob: Job? = null

    /** The last animation that came with a change, null for a plain change. */
    var lastAnimation: VMDAnimation? = null
        private set

    val stateFlow: StateFlow<V> get() = state.asStateFlow()

    var value: V
        get() = state.value
        set(newValue) {
            lastAnimation = null
            state.value = newValue
        }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): V = state.value

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        this.value = value
    }

    fun updateFlow(property: KProperty<V>, flow: Flow<V>) {
        boundJob?.cancel()
        boundJob = coroutineScope.launch {
            flow.collect { value = it }
        }
    }

    fun updateAnimatedFlow(property: KProperty<V>, flow: Flow<Pair<V, VMDAnimation?>>) {
        boundJob?.cancel()
        boundJob = coroutineScope.launch {
            flow.collect { (newValue, animation) ->
                lastAnimation = animation
                state.value = newValue
            }
        }
    }
}

/**
 * Creates the delegate of one property of [owner], starting at [initialValue]; bound flows run in
 * [coroutineScope].
 */
fun <V> emit(initialValue: V, owner: VMDViewModelImpl, coroutineScope: CoroutineScope): VMDFlowProperty<V> =
    VMDFlowProperty(initialValue, owner, coroutineScope)
