/*
 * Maps the server-side estimator state from the wrapped state repository into screen view data,
 * and passes each user action on as a single call to that repository. Every action goes through
 * run, which stores its ErrorSource in lastOperation before the call starts. observeViewData reads
 * that field whenever the state flow emits an error, so the error is tagged with the action
 * started most recently, not with the stream. Errors in the identifier stream are tagged INIT
 * instead. The conversion in toViewData suspends because building the active question gets the
 * product repository.
 */
package app.estimator2

import app.estimator.display.EstimatorIdentifier
import app.estimator.display.isInitialState
import app.project.bridge.ProductRepository
import app.resource.Resource
import com.solvodex.app.common.estimator.model.EstimatorConfiguration
import com.solvodex.app.common.estimator.model.EstimatorState
import com.solvodex.app.common.estimator.model.StepType
import com.solvodex.app.renderer.model.MeasurementSystem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.estimator.EstimatorRepository as StateRepository

/**
 * The estimator screen's repository: the server states of [StateRepository] turned into
 * [EstimatorViewData] (answered questions, active question, chapters, bottom bar). Failures are
 * passed on as [EstimatorError]s tagged with the operation that failed.
 */
class RemoteEstimatorRepository(
    private val states: StateRepository,
    private val products: ProductRepository,
    override val measurementSystem: Flow<MeasurementSystem>,
) : EstimatorRepository {

    /** The operation whose failure the next error state reports. */
    private var lastOperation = ErrorSource.UNKNOWN

    /**
     * An error is rewrapped as an INIT EstimatorError that carries the cause's message and keeps
     * any last value. Data and pending resources pass through unchanged.
     */
    override fun observeProject(projectId: String): Flow<Resource<EstimatorIdentifier, Throwable>> =
        states.observeIdentifiers(projectId).map { resource ->
            when (resource) {
                is Resource.Error -> Resource.error(EstimatorError(ErrorSource.INIT, debugMessage = resource.error.message), resource.value)
                else -> resource
            }
        }

    /**
     * Emits again whenever either the state or the configuration of the type emits. A
     * configuration that is not yet Data only leaves the title empty; it does not hold back the
     * view data.
     */
    override fun observeViewData(identifier: EstimatorIdentifier): Flow<Resource<EstimatorViewData, Throwable>> =
        combine(states.observeState(identifier), states.observeConfiguration(identifier.type)) { state, configuration ->
            val config = (configuration as? Resource.Data)?.value
            // The Resource kind is kept. A cached state carried by Pending or Error is converted
            // too, so the screen can keep its last content. The error takes lastOperation as it
            // stands at the moment of emission.
            when (state) {
                is Resource.Data -> Resource.success(state.value.toViewData(config))
                is Resource.Pending -> Resource.pending(state.value?.toViewData(config))
                is Resource.Error -> Resource.error(
                    EstimatorError(lastOperation, debugMessage = state.error.message),
                    state.value?.toViewData(config)
                )
            }
        }

    private suspend fun EstimatorState.toViewData(configuration: EstimatorConfiguration?): EstimatorViewData {
        val type = step.stepType
        val chapters = progress.progressItem
        // Chapter numbers are 1-based positions in the progress list. Progress is answered divided
        // by total steps, for example 3 of 4 gives 0.75, and a chapter with 0 total steps shows 0
        // instead of dividing by zero.
        return EstimatorViewData(
            title = configuration?.configurator?.headline.orEmpty(),
            answeredQuestions = summary.summaryItem.map {
                AnsweredQuestionViewData(stepCode = it.stepCode.orEmpty(), question = it.question.orEmpty(), answer = it.answer)
            },
            activeQuestion = buildStep(products),
            isComplete = type == StepType.CALCULATE || type == StepType.COMPLETED,
            isOver = type == StepType.COMPLETED,
            chapterList = chapters.mapIndexed { index, item ->
                EstimatorChapterItemViewData(
                    name = item.chapterName,
                    chapterNumber = index + 1,
                    status = item.status,
                    isCurrent = item.chapterCode == navigation.chapterCode,
                    progress = if (item.totalSteps == 0) 0f else item.answeredSteps.toFloat() / item.totalSteps,
                    chapterCode = item.chapterCode,
                )
            },
            bottomBarState = when {
                // Order matters. COMPLETED hides the bar before CALCULATE is checked, and both
                // take precedence over editing. A step that already has an answer shows the edit
                // bar. Otherwise Back is enabled unless isInitialState() holds.
                type == StepType.COMPLETED -> NavigationState.Hidden
                type == StepType.CALCULATE -> NavigationState.Complete
                step.previousAnswer != null -> NavigationState.Edit
                else -> NavigationState.Navigation(previousButtonEnabled = !isInitialState())
            },
            isFirstQuestionOfChapter = navigation.currentStep == 1 && step.previousAnswer == null &&
                type != StepType.CALCULATE && type != StepType.COMPLETED,
        )
    }

    /**
     * The source is recorded before the block runs. Any error state emitted during or after the
     * block is reported under this source until the next action replaces it. An exception thrown
     * by block reaches the caller as it is.
     */
    private suspend fun run(source: ErrorSource, block: suspend () -> Unit) {
        lastOperation = source
        block()
    }

    override suspend fun saveAnswer(identifier: EstimatorIdentifier, answer: EstimatorAnswer2, isUpdate: Boolean) =
        run(ErrorSource.SUBMIT) { states.submitAnswer(identifier, answer.toEstimatorAnswer()) }

    /** Opens an answered question again, to change its answer. */
    override suspend fun addAnswer(identifier: EstimatorIdentifier, answer: AnsweredQuestionViewData) =
        run(ErrorSource.UNKNOWN) { states.setStep(identifier, answer.stepCode) }

    /** Completes the estimator: calculates, saves the products into the project, marks it completed. */
    override suspend fun skipQuestion(identifier: EstimatorIdentifier) =
        run(ErrorSource.SUBMIT) { states.remove(identifier) }

    /** Resumes at the first open question. */
    override suspend fun moveBack(identifier: EstimatorIdentifier) =
        run(ErrorSource.UNKNOWN) { states.finish(identifier) }

    /** Leaves editing and resumes at the first open question. */
    override suspend fun moveNext(identifier: EstimatorIdentifier) =
        run(ErrorSource.UNKNOWN) { states.finish(identifier) }

    /** Opens the first question of the tapped chapter. */
    override suspend fun updateViewData(identifier: EstimatorIdentifier, viewData: EstimatorChapterItemViewData) =
        run(ErrorSource.UNKNOWN) { states.setChapter(identifier, viewData.chapterCode) }

    /** Goes back to the question answered before the current one. */
    override suspend fun clearChoices(identifier: EstimatorIdentifier) = run(ErrorSource.GO_TO_PREVIOUS) {
        // Waits for the first emission that holds a state, whatever its Resource kind.
        val state = states.observeState(identifier).first { it.hasData() }
        val current = (state as? Resource.Data)?.value ?: (state as? Resource.Pending)?.value ?: (state as? Resource.Error)?.value
        val answered = current?.summary?.summaryItem.orEmpty().mapNotNull { it.stepCode }
        // Position of the current step among the answered step codes, in summary order; -1 when
        // the current step is not yet answered.
        val index = answered.indexOf(current?.step?.code)
        // Answered [A, B, C]: current B gives A; current D (index -1) gives C; current A (index 0)
        // gives null. An empty list gives null.
        val previous = if (index > 0) answered[index - 1] else answered.lastOrNull().takeIf { index < 0 }
        // With no earlier step, nothing is called, so on the first question this does nothing.
        if (previous != null) states.setStep(identifier, previous)
    }

    /** Closing keeps the answers; the state is fetched again for the next visit. */
    override suspend fun removeItem(identifier: EstimatorIdentifier) =
        run(ErrorSource.UNKNOWN) { states.finish(identifier) }

    /**
     * Passes straight through to the state repository, without run, so lastOperation keeps its
     * previous value.
     */
    override suspend fun reset() {
        states.reset()
    }
}
