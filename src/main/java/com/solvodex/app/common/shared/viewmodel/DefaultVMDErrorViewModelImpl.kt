/*
 * Holds an error screen's optional image, text and button as view-model properties. Each property
 * is backed by a lazily built flow-property delegate that is seeded with its constructor value.
 * The bind methods push a flow into one property or into all of them through updateProperty. The
 * flowFor methods expose each property as a flow, and propertyMapping registers the three
 * delegates alongside the superclass's entries.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

open class DefaultVMDErrorViewModelImpl(
    imageInitialValue: VMDImageViewModel? = null,
    textInitialValue: VMDTextViewModel? = null,
    buttonInitialValue: VMDButtonViewModel<VMDTextContent>? = null,
    coroutineScope: CoroutineScope
) : VMDErrorViewModel, VMDViewModelImpl(coroutineScope) {
    // The delegates must be declared before the properties that delegate to them.
    private val imageDelegate: VMDFlowProperty<VMDImageViewModel?> by lazy {
        // The image declaration below reads this delegate while the object is being built, so this
        // block runs during construction with imageInitialValue as its seed.
        emit(
            imageInitialValue,
            this,
            coroutineScope
        )
    }
    private val textDelegate: VMDFlowProperty<VMDTextViewModel?> by lazy {
        emit(
            textInitialValue,
            this,
            coroutineScope
        )
    }
    /**
     * Each seed defaults to null, so an error view built without arguments has no image, text or
     * button until one is set or bound.
     */
    private val buttonDelegate: VMDFlowProperty<VMDButtonViewModel<VMDTextContent>?> by lazy {
        emit(
            buttonInitialValue,
            this,
            coroutineScope
        )
    }
    override var image: VMDImageViewModel? by imageDelegate
    override var text: VMDTextViewModel? by textDelegate
    override var button: VMDButtonViewModel<VMDTextContent>? by buttonDelegate

    /**
     * Same effect as calling bindImage, bindText and bindButton in that order, because each
     * updateProperty call is independent.
     */
    fun bind(
        image: Flow<VMDImageViewModel?>,
        text: Flow<VMDTextViewModel?>,
        button: Flow<VMDButtonViewModel<VMDTextContent>?>
    ) {
        updateProperty(::image, image)
        updateProperty(::text, text)
        updateProperty(::button, button)
    }

    fun bindButton(flow: Flow<VMDButtonViewModel<VMDTextContent>?>) {
        updateProperty(::button, flow)
    }

    fun bindImage(flow: Flow<VMDImageViewModel?>) {
        updateProperty(::image, flow)
    }

    fun bindText(flow: Flow<VMDTextViewModel?>) {
        updateProperty(::text, flow)
    }

    /**
     * These return the flow that flowForProperty gives for each property reference, for callers
     * that observe changes instead of reading the current value.
     */
    fun flowForButton(): Flow<VMDButtonViewModel<VMDTextContent>?> = flowForProperty(::button)

    fun flowForImage(): Flow<VMDImageViewModel?> = flowForProperty(::image)

    fun flowForText(): Flow<VMDTextViewModel?> = flowForProperty(::text)

    /**
     * On first read, copies the superclass mapping, then adds the three delegates under keys
     * spelling the property names, replacing any same-named inherited entry.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        val initialProperties = super.propertyMapping.toMutableMap()
        initialProperties["image"] = imageDelegate
        initialProperties["text"] = textDelegate
        initialProperties["button"] = buttonDelegate
        initialProperties
    }
}
