/*
 * Base class that backs the saveIcon and bottomBar properties of EstimatorViewModel with
 * observable flow properties, each built lazily from its constructor's initial value. Both
 * delegates are added to propertyMapping. The bind methods pipe outside Flows into them, and the
 * flowFor methods expose their changes.
 */
package com.solvodex.app.common.estimator.viewmodel

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseEstimatorViewModelImpl 
    (
    saveIconInitialValue: Boolean,
    bottomBarInitialValue: EstimatorBottomBar? = null,
    coroutineScope: CoroutineScope,
    ) : VMDViewModelImpl(coroutineScope), EstimatorViewModel {

    // Calls EstimatorViewModel's version explicitly, not VMDViewModelImpl's.
    override fun onAppear() {
        super<EstimatorViewModel>.onAppear()
    }

    override fun onDisappear() {
        super<EstimatorViewModel>.onDisappear()
    }

    // Created lazily on first use, from saveIconInitialValue and the given coroutine scope.
    private val saveIconDelegate: VMDFlowProperty<Boolean> by lazy {
        emit(saveIconInitialValue, this, coroutineScope)
    }

    override var saveIcon: Boolean by saveIconDelegate

    private val bottomBarDelegate: VMDFlowProperty<EstimatorBottomBar?> by lazy {
        emit(bottomBarInitialValue, this, coroutineScope)
    }

    override var bottomBar: EstimatorBottomBar? by bottomBarDelegate

 
    // Extends a copy of the parent's mapping with both delegates, keyed by property name.
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().also {
            it["saveIcon"] = saveIconDelegate
            it["bottomBar"] = bottomBarDelegate
        }
    }

    

    // Connects saveIcon first and then bottomBar, each through the same updateProperty call the
    // single-property binders use.
    fun bind(
        saveIcon: Flow<Boolean>,
        bottomBar: Flow<EstimatorBottomBar?>,
    ) {
        updateProperty(this::saveIcon, saveIcon)
        updateProperty(this::bottomBar, bottomBar)
    }
    
    
    fun bindBottomBar(flow: Flow<EstimatorBottomBar?>) {
        updateProperty(this::bottomBar, flow)
    }
    
    
        fun flowForBottomBar() = flowForProperty(this::bottomBar)
    
    
    // Binds saveIcon alone and leaves bottomBar as it is.
    fun bindSaveIcon(flow: Flow<Boolean>) {
        updateProperty(this::saveIcon, flow)
    }
    
    
        fun flowForSaveIcon() = flowForProperty(this::saveIcon)
    }
