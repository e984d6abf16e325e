package com.dralanor.trikot.viewmodels.declarative.components

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardType
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/** A view model the user acts on; a disabled control ignores the user. */
interface VMDControlViewModel : VMDViewModel {
    val isEnabled: Boolean
}

interface VMDTextViewModel : VMDViewModel {
    val text: String
}

interface VMDImageViewModel : VMDViewModel {
    val image: VMDImageDescriptor
}

interface VMDButtonViewModel<C : VMDContent> : VMDControlViewModel {
    val content: C
    val actionBlock: () -> Unit
}

interface VMDListViewModel<E : VMDIdentifiableContent> : VMDViewModel {
    val elements: List<E>
}

interface VMDTextFieldViewModel : VMDControlViewModel {
    val text: String
    val placeholder: String
    val keyboardType: VMDKeyboardType
    val keyboardReturnKeyType: VMDKeyboardReturnKeyType

    /** The user typed: the text becomes [text], through the field's transform. */
    fun onValueChange(text: String)
}

interface VMDToggleViewModel<C : VMDContent> : VMDControlViewModel {
    val isOn: Boolean
    val label: C

    /** The user asked for [isOn]. */
    fun onValueChange(isOn: Boolean)
}

/** Shows that something is loading while it is present and not hidden. */
interface VMDLoadingViewModel : VMDViewModel

/** A progress bar: [progress] is the done part from 0 to 1, null while it can't be told. */
interface VMDProgressViewModel : VMDViewModel {
    val progress: Float?
}
