/*
 * Builders that make child view models inside a parent VMDViewModelImpl. Each passes the parent's
 * coroutineScope to the child, so flows bound on the child run in that scope, then applies closure
 * to the new child before returning it. The image builders go through image, and the button
 * builders set the action before the closure runs.
 */
package com.dralanor.trikot.viewmodels.declarative.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDProgressViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import kotlinx.coroutines.flow.Flow

// Builders of child view models: each child lives in its parent's coroutine scope.

fun VMDViewModelImpl.text(
    value: String = "",
    closure: VMDTextViewModelImpl.() -> Unit = {}
): VMDTextViewModelImpl = VMDTextViewModelImpl(coroutineScope, value).apply(closure)

/**
 * placeholder is the text VMDTextField shows while the field is empty.
 */
fun VMDViewModelImpl.textField(
    text: String = "",
    placeholder: String = "",
    closure: VMDTextFieldViewModelImpl.() -> Unit = {}
): VMDTextFieldViewModelImpl = VMDTextFieldViewModelImpl(coroutineScope, text, placeholder).apply(closure)

fun VMDViewModelImpl.image(
    imageDescriptor: VMDImageDescriptor,
    closure: VMDImageViewModelImpl.() -> Unit = {}
): VMDImageViewModelImpl = VMDImageViewModelImpl(coroutineScope, imageDescriptor).apply(closure)

/**
 * The default None resource shows nothing.
 */
fun VMDViewModelImpl.localImage(
    image: VMDImageResource = VMDImageResource.None,
    closure: VMDImageViewModelImpl.() -> Unit = {}
): VMDImageViewModelImpl = image(VMDImageDescriptor.Local(image), closure)

/**
 * With the default null url, VMDImage skips any load and shows the ERROR placeholder.
 */
fun VMDViewModelImpl.remoteImage(
    url: String? = null,
    placeholderImageResource: VMDImageResource = VMDImageResource.None,
    closure: VMDImageViewModelImpl.() -> Unit = {}
): VMDImageViewModelImpl = image(VMDImageDescriptor.Remote(url, placeholderImageResource), closure)

/**
 * The action is set before closure runs, so a setAction call inside closure replaces it.
 */
fun VMDViewModelImpl.buttonWithText(
    text: String = "",
    action: () -> Unit = {},
    closure: VMDButtonViewModelImpl<VMDTextContent>.() -> Unit = {}
): VMDButtonViewModelImpl<VMDTextContent> =
    VMDButtonViewModelImpl(coroutineScope, VMDTextContent(text)).apply {
        setAction(action)
        closure()
    }

/**
 * As in buttonWithText, the action comes first and closure may replace it.
 */
fun VMDViewModelImpl.buttonWithImage(
    imageDescriptor: VMDImageResource = VMDImageResource.None,
    action: () -> Unit = {},
    closure: VMDButtonViewModelImpl<VMDImageContent>.() -> Unit = {}
): VMDButtonViewModelImpl<VMDImageContent> =
    VMDButtonViewModelImpl(coroutineScope, VMDImageContent(imageDescriptor)).apply {
        setAction(action)
        closure()
    }

/**
 * The title and image go into one VMDTextImagePairContent, which the button's content block
 * receives.
 */
fun VMDViewModelImpl.buttonWithTextImage(
    title: String = "",
    image: VMDImageResource = VMDImageResource.None,
    action: () -> Unit = {},
    closure: VMDButtonViewModelImpl<VMDTextImagePairContent>.() -> Unit = {}
): VMDButtonViewModelImpl<VMDTextImagePairContent> =
    VMDButtonViewModelImpl(coroutineScope, VMDTextImagePairContent(title, image)).apply {
        setAction(action)
        closure()
    }

/**
 * isOn gives the toggle's starting state; a switch or checkbox shows it until a change arrives.
 */
fun VMDViewModelImpl.toggleWithText(
    text: String = "",
    isOn: Boolean = false,
    closure: VMDToggleViewModelImpl<VMDTextContent>.() -> Unit = {}
): VMDToggleViewModelImpl<VMDTextContent> =
    VMDToggleViewModelImpl(coroutineScope, VMDTextContent(text), isOn).apply(closure)

fun <E : VMDIdentifiableContent> VMDViewModelImpl.list(
    elements: List<E>,
    closure: VMDListViewModelImpl<E>.() -> Unit = {}
): VMDListViewModelImpl<E> = VMDListViewModelImpl(coroutineScope, elements).apply(closure)

/**
 * The list is built from the scope alone and gets its elements from flow; bindElements runs before
 * closure, so closure sees the flow already bound.
 */
fun <E : VMDIdentifiableContent> VMDViewModelImpl.list(
    flow: Flow<List<E>>,
    closure: VMDListViewModelImpl<E>.() -> Unit = {}
): VMDListViewModelImpl<E> = VMDListViewModelImpl<E>(coroutineScope).apply {
    bindElements(flow)
    closure()
}

/**
 * progress starts the view model with a value, so VMDLinearProgressIndicator draws the determinate
 * bar; a null progress draws the indeterminate one.
 */
fun VMDViewModelImpl.determinateProgress(
    progress: Float,
    closure: VMDProgressViewModelImpl.() -> Unit = {}
): VMDProgressViewModelImpl = VMDProgressViewModelImpl(coroutineScope, progress).apply(closure)
