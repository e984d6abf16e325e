/*
 * Holds four observable screen values for an estimator screen: the active question, a loading
 * flag, a chapter popup and a completed message. Each value is stored in a flow property delegate
 * made by emit from its constructor initial value. Each value can be fed from an outside Flow with
 * a bind method and read back as a Flow with a flowFor method. propertyMapping publishes the same
 * delegates by name on top of the parent's entries.
 */
package com.solvodex.app.common.estimator.viewmodel

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorQuestionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseEstimatorContentViewModelImpl constructor(
    activeQuestionInitialValue: EstimatorQuestionViewModel? = null,
    isLoadingInitialValue: Boolean,
    chapterPopupInitialValue: EstimatorChapterPopup? = null,
    completedMessageInitialValue: EstimatorCompletedMessage? = null,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), EstimatorContentViewModel {
    /**
     * The delegate instance made here is also the one stored in propertyMapping, so a value set
     * through the property and a value read through the mapping come from the same object.
     */
    private val activeQuestionDelegate by lazy {
        emit(activeQuestionInitialValue, this, coroutineScope)
    }
    private val isLoadingDelegate by lazy {
        emit(isLoadingInitialValue, this, coroutineScope)
    }
    private val chapterPopupDelegate by lazy {
        emit(chapterPopupInitialValue, this, coroutineScope)
    }
    private val completedMessageDelegate by lazy {
        emit(completedMessageInitialValue, this, coroutineScope)
    }

    override var activeQuestion: EstimatorQuestionViewModel? by activeQuestionDelegate
    override var isLoading: Boolean by isLoadingDelegate
    override var chapterPopup: EstimatorChapterPopup? by chapterPopupDelegate
    override var completedMessage: EstimatorCompletedMessage? by completedMessageDelegate

    /**
     * Passes each of the four flows to updateProperty for its matching property, in the same way
     * as the four single-property bind methods below.
     */
    fun bind(
        activeQuestion: Flow<EstimatorQuestionViewModel?>,
        isLoading: Flow<Boolean>,
        chapterPopup: Flow<EstimatorChapterPopup?>,
        completedMessage: Flow<EstimatorCompletedMessage?>
    ) {
        updateProperty(this::activeQuestion, activeQuestion)
        updateProperty(this::isLoading, isLoading)
        updateProperty(this::chapterPopup, chapterPopup)
        updateProperty(this::completedMessage, completedMessage)
    }

    /**
     * Binds only the active question and leaves the other three properties alone.
     */
    fun bindActiveQuestion(flow: Flow<EstimatorQuestionViewModel?>) {
        updateProperty(this::activeQuestion, flow)
    }

    fun bindIsLoading(flow: Flow<Boolean>) {
        updateProperty(this::isLoading, flow)
    }

    fun bindChapterPopup(flow: Flow<EstimatorChapterPopup?>) {
        updateProperty(this::chapterPopup, flow)
    }

    fun bindCompletedMessage(flow: Flow<EstimatorCompletedMessage?>) {
        updateProperty(this::completedMessage, flow)
    }

    /**
     * Each flowFor method returns flowForProperty for its own property.
     */
    fun flowForActiveQuestion() = flowForProperty(this::activeQuestion)
    fun flowForIsLoading() = flowForProperty(this::isLoading)
    fun flowForChapterPopup() = flowForProperty(this::chapterPopup)
    fun flowForCompletedMessage() = flowForProperty(this::completedMessage)

    /**
     * Starts from a mutable copy of the parent's mapping, then adds four entries whose keys match
     * the property names. An assignment here replaces any parent entry that uses the same key.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            this["activeQuestion"] = activeQuestionDelegate
            this["isLoading"] = isLoadingDelegate
            this["chapterPopup"] = chapterPopupDelegate
            this["completedMessage"] = completedMessageDelegate
        }
    }
}
