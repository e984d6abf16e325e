package com.dralanor.trikot.viewmodels.declarative.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object CoroutineScopeProvider {
    /** A scope on the main thread whose children fail on their own. */
    fun provideMainWithSuperviserJob(): CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
}
