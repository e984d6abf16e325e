/*
 * Holds one property change: its old and new values, plus an optional animation that is null
 * unless given.
 */
package com.dralanor.trikot.viewmodels.declarative.viewmodel.internal

import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation
import kotlin.reflect.KProperty

internal class VMDPropertyChange<V>(val property: KProperty<V?>, val oldValue: V?, val newValue: V?, val animation: VMDAnimation? = null)
