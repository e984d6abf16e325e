/*
 * Holds a toolbar's title and up to three image buttons as observable properties of a declarative
 * view model. Each property is backed by a flow property that emit builds from its constructor
 * value. That same object is both the property's delegate and its propertyMapping entry under the
 * property's name. The bind methods route flows into properties through updateProperty, and the
 * flowFor methods read them back through flowForProperty.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Every content argument defaults to null, so a toolbar can be built with only a coroutine scope
 * and filled later through bind or the setters.
 */
open class DefaultVMDToolbarViewModelImpl(
    titleInitialValue: VMDTextViewModel? = null,
    leftButtonInitialValue: VMDButtonViewModel<VMDImageContent>? = null,
    rightButtonInitialValue: VMDButtonViewModel<VMDImageContent>? = null,
    secondRightButtonInitialValue: VMDButtonViewModel<VMDImageContent>? = null,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope),
    VMDToolbarViewModel {

    /**
     * These declarations must stay above the properties, because each by clause reads its delegate
     * while the instance is still being constructed.
     */
    private val titleDelegate by lazy {
        emit(titleInitialValue, this, coroutineScope)
    }
    private val leftButtonDelegate by lazy {
        emit(leftButtonInitialValue, this, coroutineScope)
    }
    private val rightButtonDelegate by lazy {
        emit(rightButtonInitialValue, this, coroutineScope)
    }
    private val secondRightButtonDelegate by lazy {
        emit(secondRightButtonInitialValue, this, coroutineScope)
    }

    override var title: VMDTextViewModel? by titleDelegate

    override var leftButton: VMDButtonViewModel<VMDImageContent>? by leftButtonDelegate

    override var rightButton: VMDButtonViewModel<VMDImageContent>? by rightButtonDelegate

    override var secondRightButton: VMDButtonViewModel<VMDImageContent>? by secondRightButtonDelegate

    // Lazy delegate to avoid accessing propertyMapping too early
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        // Copies the inherited mapping and adds the four toolbar entries, with keys that match the
        // property names; a key already present in the parent mapping would be replaced.
        super.propertyMapping.toMutableMap()
            .apply {
                put("title", titleDelegate)
                put("leftButton", leftButtonDelegate)
                put("rightButton", rightButtonDelegate)
                put("secondRightButton", secondRightButtonDelegate)
            }
    }

    /**
     * Passes each flow to updateProperty in turn, in the order title, left, right and then second
     * right.
     */
    fun bind(
        title: Flow<VMDTextViewModel?>,
        leftButton: Flow<VMDButtonViewModel<VMDImageContent>?>,
        rightButton: Flow<VMDButtonViewModel<VMDImageContent>?>,
        secondRightButton: Flow<VMDButtonViewModel<VMDImageContent>?>
    ) {
        updateProperty(this::title, title)
        updateProperty(this::leftButton, leftButton)
        updateProperty(this::rightButton, rightButton)
        updateProperty(this::secondRightButton, secondRightButton)
    }

    /**
     * Binds only the title and leaves the three buttons untouched.
     */
    fun bindTitle(flow: Flow<VMDTextViewModel?>) {
        updateProperty(this::title, flow)
    }

    fun bindLeftButton(flow: Flow<VMDButtonViewModel<VMDImageContent>?>) {
        updateProperty(this::leftButton, flow)
    }

    fun bindRightButton(flow: Flow<VMDButtonViewModel<VMDImageContent>?>) {
        updateProperty(this::rightButton, flow)
    }

    fun bindSecondRightButton(flow: Flow<VMDButtonViewModel<VMDImageContent>?>) {
        updateProperty(this::secondRightButton, flow)
    }

    /**
     * Each flowFor method reads one property as a flow through the inherited flowForProperty.
     */
    fun flowForTitle(): Flow<VMDTextViewModel?> = flowForProperty(this::title)

    fun flowForLeftButton(): Flow<VMDButtonViewModel<VMDImageContent>?> = flowForProperty(this::leftButton)

    fun flowForRightButton(): Flow<VMDButtonViewModel<VMDImageContent>?> = flowForProperty(this::rightButton)

    fun flowForSecondRightButton(): Flow<VMDButtonViewModel<VMDImageContent>?> =
        flowForProperty(this::secondRightButton)

}
