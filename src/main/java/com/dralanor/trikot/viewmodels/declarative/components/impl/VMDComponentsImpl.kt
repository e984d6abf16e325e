/*
 * Implements each component view model on VMDViewModelImpl: every observable property is backed by
 * a VMDFlowProperty delegate made with emit, and the Kotlin property reads and writes through that
 * delegate. Each bind method hands a Flow to updateProperty so its values feed one property. Each
 * class adds its own delegates to the superclass's propertyMapping under the property names, and
 * observeAsState merges the stateFlow of every mapped delegate to recompose Compose readers, so a
 * delegate left out of the map triggers no recomposition. Button, text field and toggle extend
 * VMDControlViewModelImpl and so also carry isEnabled.
 */
package com.dralanor.trikot.viewmodels.declarative.components.impl

import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDControlViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDProgressViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardType
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

open class VMDControlViewModelImpl(coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), VMDControlViewModel {
    /**
     * A control starts enabled; the toggle's onValueChange reads this flag before accepting a
     * change.
     */
    private val isEnabledDelegate: VMDFlowProperty<Boolean> = emit(true, this, coroutineScope)
    override var isEnabled: Boolean by isEnabledDelegate

    fun bindEnabled(flow: Flow<Boolean>) {
        updateProperty(::isEnabled, flow)
    }

    /**
     * The keys must equal the Kotlin property names, because observeAsState drops entries whose
     * key matches the name of an excluded KProperty; the map is built on first read and then kept.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping + ("isEnabled" to isEnabledDelegate)
    }
}

open class VMDTextViewModelImpl(coroutineScope: CoroutineScope, text: String = "") :
    VMDViewModelImpl(coroutineScope), VMDTextViewModel {
    /**
     * Starts with the constructor's text, which defaults to the empty string.
     */
    private val textDelegate: VMDFlowProperty<String> = emit(text, this, coroutineScope)
    override var text: String by textDelegate

    fun bindText(flow: Flow<String>) {
        updateProperty(::text, flow)
    }

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping + ("text" to textDelegate)
    }
}

open class VMDImageViewModelImpl(
    coroutineScope: CoroutineScope,
    image: VMDImageDescriptor = VMDImageDescriptor.Local(VMDImageResource.None)
) : VMDViewModelImpl(coroutineScope), VMDImageViewModel {
    private val imageDelegate: VMDFlowProperty<VMDImageDescriptor> = emit(image, this, coroutineScope)
    override var image: VMDImageDescriptor by imageDelegate

    fun bindImage(flow: Flow<VMDImageDescriptor>) {
        updateProperty(::image, flow)
    }

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping + ("image" to imageDelegate)
    }
}

open class VMDButtonViewModelImpl<C : VMDContent>(coroutineScope: CoroutineScope, content: C) :
    VMDControlViewModelImpl(coroutineScope), VMDButtonViewModel<C> {
    /**
     * Only content joins the mapping here; actionBlock is a plain field, so replacing the action
     * recomposes nothing.
     */
    private val contentDelegate: VMDFlowProperty<C> = emit(content, this, coroutineScope)
    override var content: C by contentDelegate

    /** Runs on a tap, while the button is enabled. */
    override var actionBlock: () -> Unit = {}

    fun bindContent(flow: Flow<C>) {
        updateProperty(::content, flow)
    }

    /**
     * Replaces any action set before, including one made by the flow overload.
     */
    fun setAction(action: () -> Unit) {
        actionBlock = action
    }

    /**
     * A tap runs [action] with the last value of [flow]; before the first value a tap does
     * nothing.
     */
    fun <T> setAction(flow: Flow<T>, action: (T) -> Unit) {
        // A private sentinel rather than null, so a flow that emits null still counts as a value:
        // after null arrives, a tap calls action(null), while before any emission a tap is
        // skipped.
        var last: Any? = NoValue
        // Collection runs in the view model's coroutineScope and keeps updating last for as long
        // as that scope lives.
        coroutineScope.launch { flow.collect { last = it } }
        // The value is read when the tap happens, not when the action is set; emissions 1 then 2
        // followed by a tap call action(2).
        actionBlock = {
            val value = last
            @Suppress("UNCHECKED_CAST")
            if (value !== NoValue) action(value as T)
        }
    }

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping + ("content" to contentDelegate)
    }

    private object NoValue
}

open class VMDListViewModelImpl<E : VMDIdentifiableContent>(coroutineScope: CoroutineScope, elements: List<E> = emptyList()) :
    VMDViewModelImpl(coroutineScope), VMDListViewModel<E> {
    private val elementsDelegate: VMDFlowProperty<List<E>> = emit(elements, this, coroutineScope)
    override var elements: List<E> by elementsDelegate

    fun bindElements(flow: Flow<List<E>>) {
        updateProperty(::elements, flow)
    }

    /**
     * Each emission pairs the new list with an optional animation for the views, and
     * updateAnimatedPropertyPublisher takes the pairs in place of the plain values.
     */
    fun bindElementsAnimated(flow: Flow<Pair<List<E>, VMDAnimation?>>) {
        updateAnimatedPropertyPublisher(::elements, flow)
    }

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping + ("elements" to elementsDelegate)
    }
}

open class VMDTextFieldViewModelImpl(coroutineScope: CoroutineScope, text: String = "", placeholder: String = "") :
    VMDControlViewModelImpl(coroutineScope), VMDTextFieldViewModel {
    private val textDelegate: VMDFlowProperty<String> = emit(text, this, coroutineScope)
    private val placeholderDelegate: VMDFlowProperty<String> = emit(placeholder, this, coroutineScope)
    private val keyboardTypeDelegate: VMDFlowProperty<VMDKeyboardType> = emit(VMDKeyboardType.Default, this, coroutineScope)
    private val keyboardReturnKeyTypeDelegate: VMDFlowProperty<VMDKeyboardReturnKeyType> =
        emit(VMDKeyboardReturnKeyType.Default, this, coroutineScope)

    override var text: String by textDelegate
    override var placeholder: String by placeholderDelegate
    override var keyboardType: VMDKeyboardType by keyboardTypeDelegate
    override var keyboardReturnKeyType: VMDKeyboardReturnKeyType by keyboardReturnKeyTypeDelegate

    /**
     * Identity by default, so typed text is stored unchanged until a transform is set.
     */
    private var transformText: (String) -> String = { it }

    fun setTransformText(transform: (String) -> String) {
        transformText = transform
    }

    /**
     * The transform applies only to user input: with { it.uppercase() }, typing "ab" stores "AB",
     * while values from bindText or direct assignment are stored as given.
     */
    override fun onValueChange(text: String) {
        this.text = transformText(text)
    }

    fun bindText(flow: Flow<String>) {
        updateProperty(::text, flow)
    }

    fun bindPlaceholder(flow: Flow<String>) {
        updateProperty(::placeholder, flow)
    }

    fun bindKeyboardType(flow: Flow<VMDKeyboardType>) {
        updateProperty(::keyboardType, flow)
    }

    fun bindKeyboardReturnKeyType(flow: Flow<VMDKeyboardReturnKeyType>) {
        updateProperty(::keyboardReturnKeyType, flow)
    }

    /**
     * All four text field delegates are added, so a change to any of them, such as a new keyboard
     * type, recomposes observers.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping + mapOf(
            "text" to textDelegate,
            "placeholder" to placeholderDelegate,
            "keyboardType" to keyboardTypeDelegate,
            "keyboardReturnKeyType" to keyboardReturnKeyTypeDelegate
        )
    }
}

open class VMDToggleViewModelImpl<C : VMDContent>(coroutineScope: CoroutineScope, label: C, isOn: Boolean = false) :
    VMDControlViewModelImpl(coroutineScope), VMDToggleViewModel<C> {
    private val isOnDelegate: VMDFlowProperty<Boolean> = emit(isOn, this, coroutineScope)
    private val labelDelegate: VMDFlowProperty<C> = emit(label, this, coroutineScope)

    override var isOn: Boolean by isOnDelegate
    override var label: C by labelDelegate

    /**
     * A request made while disabled is dropped and isOn keeps its value; bound or assigned values
     * skip this check.
     */
    override fun onValueChange(isOn: Boolean) {
        if (isEnabled) this.isOn = isOn
    }

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping + mapOf("isOn" to isOnDelegate, "label" to labelDelegate)
    }
}

/**
 * Adds no property, so its propertyMapping is the superclass's unchanged.
 */
open class VMDLoadingViewModelImpl(coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), VMDLoadingViewModel

open class VMDProgressViewModelImpl(coroutineScope: CoroutineScope, progress: Float? = null) :
    VMDViewModelImpl(coroutineScope), VMDProgressViewModel {
    private val progressDelegate: VMDFlowProperty<Float?> = emit(progress, this, coroutineScope)
    /**
     * There is no bind method for progress, so it changes only through this property or the
     * constructor value, which starts as null.
     */
    override var progress: Float? by progressDelegate

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping + ("progress" to progressDelegate)
    }
}
