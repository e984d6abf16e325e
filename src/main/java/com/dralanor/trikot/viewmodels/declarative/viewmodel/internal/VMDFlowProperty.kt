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
    initialValue: V?,
    owner: VMDViewModelImpl,
    private val coroutineScope: CoroutineScope
) {
    // Holds null while a non-null property was given no initial value and nothing was bound yet.
    private val state = MutableStateFlow(initialValue)
    private var boundJob: Job? = null

    @Suppress("UNCHECKED_CAST")
    val stateFlow: StateFlow<V> get() = state.asStateFlow() as StateFlow<V>

    @Suppress("UNCHECKED_CAST")
    var value: V
        get() = state.value as V
        set(newValue) {
            state.value = newValue
        }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V?) {
        state.value = value
    }

    fun updateFlow(property: KProperty<V>, flow: Flow<V>) {
        boundJob?.cancel()
        boundJob = coroutineScope.launch {
            flow.collect { value = it }
        }
    }

    /** Like updateFlow; each change shows at once (the views animate none). */
    fun updateAnimatedFlow(property: KProperty<V>, flow: Flow<Pair<V, VMDAnimation?>>) {
        boundJob?.cancel()
        boundJob = coroutineScope.launch {
            flow.collect { (newValue, _) -> value = newValue }
        }
    }
}

/**
 * Creates the delegate of one property of [owner], starting at [initialValue]; bound flows run in
 * [coroutineScope].
 */
fun <V> emit(initialValue: V?, owner: VMDViewModelImpl, coroutineScope: CoroutineScope): VMDFlowProperty<V> =
    VMDFlowProperty(initialValue, owner, coroutineScope)
