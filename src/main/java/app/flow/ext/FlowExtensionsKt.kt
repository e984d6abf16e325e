/*
 * Adds Flow helpers that pair values, combine two flows, share or hold a flow's latest value, and
 * change the error type inside Resource emissions. pairWithAnimation builds on pairwise, so
 * whether a value gets the animation depends on the value emitted before it.
 */
package app.flow.ext

import app.resource.Resource
import app.settings.SharedSettings
import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

// The first value is emitted without an animation, every later one with it.
fun <T> Flow<T>.pairWithAnimation(
    animation: VMDAnimation
): Flow<Pair<T, VMDAnimation?>> {
    return pairwise().map {
        // A later value also gets null when the value before it was null, because pairwise also
        // gives null as the first value's previous.
        it.second to (it.first?.let { animation })
    }
}

fun <T1, T2> combinePairs(flow: Flow<T1>, flow2: Flow<T2>): Flow<Pair<T1, T2>> {
    // Emits nothing until both flows have emitted, then a new pair whenever either one emits.
    return combine(flow, flow2) { t1, t2 -> Pair(t1, t2) }
}

fun <T> Flow<T>.toStateFlow(scope: CoroutineScope, initialValue: T): StateFlow<T> {
    // Collection starts at once and lasts as long as scope; readers see initialValue until
    // upstream first emits.
    return stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = initialValue
    )
}

inline fun <T, E: Throwable, F: Throwable> Flow<Resource<T, E>>.mapFailure(crossinline block: suspend (E) -> F): Flow<Resource<T, F>> {
    // Only Error calls block; its value is carried over alongside the mapped error.
    return map {
        when(it) {
            is Resource.Data -> Resource.success(it.value)
            is Resource.Pending -> Resource.pending(it.value)
            is Resource.Error -> Resource.error(block(it.error), it.value)
        }
    }
}

fun <T> Flow<T>.toSharedFlow(): SharedFlow<T> {
    // Collection runs in its own scope only while subscribed, and replay 1 hands late subscribers the
    // latest value.
    return shareIn(
        scope = CoroutineScope(SharedSettings.defaultSettings),
        started = SharingStarted.WhileSubscribed(),
        replay = 1
    )
}

fun <T> Flow<T>.toDistinctSharedFlow(scope: CoroutineScope): Flow<T> {
    // The caller's scope runs collection, and each collector skips consecutive equal values.
    return shareIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(),
        replay = 1
    ).distinctUntilChanged()
}

fun <T> toMutableState(value: T): StateFlow<T> {
    return MutableStateFlow(value)
}

// Pairs each value with the one emitted before it (null for the first value).
fun <T> Flow<T>.pairwise(): Flow<Pair<T?, T>> = flow {
    var previous: T? = null
    collect { value: T ->
        emit(previous to value)
        previous = value
    }
}
