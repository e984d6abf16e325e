/*
 * Builds the view model for one choice-specification row: a fixed title text, a tappable value
 * button whose text follows a string flow, and a chevron image shown only when the row is
 * editable. The constructor passes true and the scope to the base class. The init block then
 * stores the read-only flag and the answer flow, and uses the title as the identifier. It creates
 * the button and binds the placeholder flow and the button content. The private TextContentFlow
 * adapts the Flow<String> into the Flow<VMDTextContent> the button needs.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import app.estimator2.AnswerValue
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithText
import com.dralanor.trikot.viewmodels.declarative.viewmodel.localImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import icons.ButtonIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EstimatorChoiceSpecificationViewModelImpl(
    coroutineScope: CoroutineScope,
    titleValue: String,
    isReadOnly: Boolean,
    isPlaceHolderFlow: Flow<Boolean>,
    valueFlow: Flow<String>,
    onTapped: (() -> Unit),
    answer: Flow<AnswerValue>
) : BaseEstimatorChoiceSpecificationViewModelImpl(true, coroutineScope), AnswerItemProvider {

    /**
     * Set from the title text in init, so two rows with the same title get the same identifier.
     */
    override val identifier: String
    override val title: VMDTextViewModelImpl = text(titleValue)

    // The image is always created; it is only exposed when the field can be edited.
    override val rightImage: VMDImageViewModelImpl? =
        localImage(ButtonIcons.chevronDown).takeIf { !isReadOnly }
    override val value: VMDButtonViewModelImpl<VMDTextContent>
    val isReadOnly: Boolean
    override val answer: Flow<AnswerValue>

    init {
        this.isReadOnly = isReadOnly
        this.answer = answer
        identifier = titleValue
        // The button has to exist before the bindContent call below, which runs on it.
        value = buttonWithText(action = onTapped)
        bindIsValuePlaceholder(isPlaceHolderFlow)
        value.bindContent(TextContentFlow(valueFlow))
    }

    // Wraps each emitted string in a VMDTextContent.
    private class TextContentFlow(private val flow: Flow<String>) : Flow<VMDTextContent> {
        /**
         * Collecting this flow collects the upstream flow with a wrapping collector. Each string
         * is forwarded as it arrives, with no buffering, so "2 rooms" reaches the downstream
         * collector as VMDTextContent("2 rooms").
         */
        override suspend fun collect(collector: FlowCollector<VMDTextContent>) {
            flow.collect(
                TextContentCollector(collector)
            )
        }

        class TextContentCollector(private val collector: FlowCollector<VMDTextContent>) :
            FlowCollector<String> {
            override suspend fun emit(value: String) {
                collector.emit(VMDTextContent(value))
            }
        }

    }
}
