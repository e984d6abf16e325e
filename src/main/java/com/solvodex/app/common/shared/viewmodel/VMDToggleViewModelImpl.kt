/*
 * Builds a two-option toggle with a title and two selectable text buttons whose labels come from
 * flows. One shared state holds the current choice. Button taps write to it, and so does an
 * external source flow collected in the launched coroutine, so whichever writes last wins. Each
 * button reads that state back through selection and maps it to a Boolean, so only one option
 * shows as selected for any given value.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

open class VMDToggleViewModelImpl(
    titleLabel: String,
    button1Label: kotlinx.coroutines.flow.Flow<String>,
    button2Label: kotlinx.coroutines.flow.Flow<String>,
    selectionFlow: kotlinx.coroutines.flow.Flow<ToggleOption>,
    initialValue: ToggleOption? = null,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope),
    ToggleViewModel {

    enum class ToggleOption {
        FIRST,
        SECOND
    }

    /**
     * Starts at FIRST when no initial value is given. Being a StateFlow, it skips assignments
     * equal to the current value, so tapping the already selected button emits nothing new.
     */
    private val internalSelection = MutableStateFlow(initialValue ?: ToggleOption.FIRST)

    /**
     * Read-only view used by the selected-state flows and by callers; writes go only through
     * internalSelection.
     */
    val selection: kotlinx.coroutines.flow.Flow<ToggleOption> = internalSelection

    init {
        // Collection lasts until the source completes or coroutineScope is cancelled. For example,
        // with initialValue SECOND and a source emitting FIRST then SECOND, FIRST is dropped and
        // the selection stays SECOND.
        coroutineScope.launch {
            // When an initial value is given, the first emission of the source is skipped
            selectionFlow
                .drop(if (initialValue == null) 0 else 1)
                .collect { value ->
                    internalSelection.value = value
                }
        }
    }

    override val title: VMDTextViewModel = text(titleLabel)

    /**
     * Starts with empty text content; the label text comes from the bound flow.
     */
    override val button1: VMDSelectableButtonViewModel<VMDTextContent> = VMDSelectableButtonViewModelImpl(
        VMDTextContent(""),
        coroutineScope
    ).apply {
        bindContent(Button1ContentFlow(button1Label))
        // The tap sets the shared state directly, so a later value from selectionFlow can
        // overwrite the user's choice.
        setAction { internalSelection.value = ToggleOption.FIRST }
        bindSelected(Button1SelectedFlow(selection))
    }

    override val button2: VMDSelectableButtonViewModel<VMDTextContent> = VMDSelectableButtonViewModelImpl(
        VMDTextContent(""),
        coroutineScope
    ).apply {
        bindContent(Button2ContentFlow(button2Label))
        setAction { internalSelection.value = ToggleOption.SECOND }
        bindSelected(Button2SelectedFlow(selection))
    }

    /**
     * Wraps each label string in VMDTextContent; Button2ContentFlow does the same for the second
     * button.
     */
    private class Button1ContentFlow(
        private val source: kotlinx.coroutines.flow.Flow<String>
    ) : kotlinx.coroutines.flow.Flow<VMDTextContent> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<VMDTextContent>) {
            source.collect { value ->
                collector.emit(VMDTextContent(value))
            }
        }
    }

    private class Button2ContentFlow(
        private val source: kotlinx.coroutines.flow.Flow<String>
    ) : kotlinx.coroutines.flow.Flow<VMDTextContent> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<VMDTextContent>) {
            source.collect { value ->
                collector.emit(VMDTextContent(value))
            }
        }
    }

    /**
     * Emits true while FIRST is selected. Button2SelectedFlow mirrors it for SECOND, so for any
     * one selection value the two Booleans are opposite.
     */
    private class Button1SelectedFlow(
        private val source: kotlinx.coroutines.flow.Flow<ToggleOption>
    ) : kotlinx.coroutines.flow.Flow<Boolean> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
            source.collect { selection ->
                collector.emit(selection == ToggleOption.FIRST)
            }
        }
    }

    private class Button2SelectedFlow(
        private val source: kotlinx.coroutines.flow.Flow<ToggleOption>
    ) : kotlinx.coroutines.flow.Flow<Boolean> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
            source.collect { selection ->
                collector.emit(selection == ToggleOption.SECOND)
            }
        }
    }
}
