/*
 * Base class that backs the progressBar property of EstimatorChapterBarViewModel with an
 * observable flow property. Subclasses must still supply chapters. The delegate starts from the
 * constructor's initial value and is registered in propertyMapping. bind or bindProgressBar
 * connect an outside Flow to it, and flowForProgressBar exposes its changes.
 */
package com.solvodex.app.common.estimator.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.VMDProgressViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseEstimatorChapterBarViewModelImpl 
    (
    progressBarInitialValue: VMDProgressViewModel? = null,
    coroutineScope: CoroutineScope,
    ) : VMDViewModelImpl(coroutineScope), EstimatorChapterBarViewModel {


    // Created lazily on first use, from progressBarInitialValue and the same coroutine scope
    // passed to the parent.
    private val progressBarDelegate: VMDFlowProperty<VMDProgressViewModel?> by lazy {
        emit(progressBarInitialValue, this, coroutineScope)
    }

    override var progressBar: VMDProgressViewModel? by progressBarDelegate

  
    
    // Copies the parent's mapping rather than changing it, then adds this class's delegate under
    // its property name.
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().also {
            it["progressBar"] = progressBarDelegate
        }
    }

    

    // Has the same effect as bindProgressBar.
    fun bind(
        progressBar: Flow<VMDProgressViewModel?>,
    ) {
        updateProperty(this::progressBar, progressBar)
    }
    
    
    fun bindProgressBar(flow: Flow<VMDProgressViewModel?>) {
        updateProperty(this::progressBar, flow)
    }
    
    
        fun flowForProgressBar() = flowForProperty(this::progressBar)
    

    
}
