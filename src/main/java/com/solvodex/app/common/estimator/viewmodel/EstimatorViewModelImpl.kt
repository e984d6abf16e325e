/*
 * Drives the estimator screen from one shared stream of view data: a project identifier is
 * observed, each identifier is turned into view data, and that data feeds the content, toolbar
 * title, chapter bar, bottom bar, error dialogs and completion callback. User actions launch
 * coroutines that wait for the first successful identifier and then call a repository method, and
 * the new state arrives back through the same data stream rather than being set here. Results from
 * error and confirmation dialogs come in through onDialogResult, which either retries the failed
 * step or finishes a confirmed close or edit. The skipped-chapter popup is one mutable state
 * shared by chapter taps, the popup's close action and most navigation actions.
 */
package com.solvodex.app.common.estimator.viewmodel

import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithText
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.solvodex.app.common.dialog.DialogResultData
import com.solvodex.app.common.dialog.ErrorDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorConfirmationDialogNavigationData
import com.solvodex.app.common.shared.viewmodel.DefaultVMDToolbarViewModelImpl
import app.estimator2.AnsweredQuestionViewData
import app.estimator2.ConfirmationStore
import app.estimator2.ConfirmationType
import app.estimator2.EstimatorAnswer2
import app.estimator2.EstimatorChapterItemViewData
import app.estimator2.EstimatorError
import app.estimator2.EstimatorRepository
import app.estimator2.ErrorSource
import app.estimator2.NavigationState
import flowresult.flatMapSuccess
import flowresult.successValues
import app.flow.ext.combinePairs
import localization.Localizer
import icons.ButtonIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.localization.TranslationKey
import app.estimator.display.EstimatorIdentifier
import app.estimator.display.ProgressStatus
import app.resource.Resource
import app.project.bridge.MeasurementFormatter
import app.project.bridge.ProjectEventListener

/**
 * View model of the estimator screen: toolbar, chapter bar, content and bottom bar.
 */
class EstimatorViewModelImpl(
    private val navigationData: EstimatorNavigationData,
    private val listener: EstimatorViewModelListener,
    coroutineScope: CoroutineScope,
    private val i18N: Localizer,
    measurementFormattingService: MeasurementFormatter,
    private val estimatorUseCase: EstimatorRepository,
    private val confirmationUseCase: ConfirmationStore,
    analyticsService: ProjectEventListener
) : BaseEstimatorViewModelImpl(false, coroutineScope = coroutineScope), EstimatorViewModel {

    /**
     * Dialog ids let onDialogResult tell which confirmation dialog a result belongs to.
     */
    companion object {
        private const val CLOSE_DIALOG_ID = "closeConfirmationDialog"
        private const val EDIT_DIALOG_ID = "editConfirmationDialog"
    }

    /**
     * Only changes of this value matter: reInit flips it, so the state flow always sees a new
     * value and emits, and flatMapLatest then cancels the current project observation and starts a
     * fresh one.
     */
    private val prepareRetryTrigger : MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Shared eagerly with replay 1, so each later `successValues().first()` call in the action
     * handlers gets the latest identifier at once instead of restarting the observation; equal
     * consecutive resources are dropped.
     */
    private val identifier : Flow<Resource<EstimatorIdentifier, Throwable>> =
        prepareRetryTrigger.flatMapLatest {
            estimatorUseCase.observeProject(navigationData.projectId)
        }.distinctUntilChanged().shareIn(
            scope = coroutineScope,
            started = SharingStarted.Eagerly,
            replay = 1
        )

    /**
     * Starts as null and is overwritten by every dialog result; the content view model receives it
     * through filterNotNull, so it never sees the null state.
     */
    private val dialogResultDataFlow = MutableStateFlow<DialogResultData?>(null)

    /**
     * Null means no popup is shown; a skipped-chapter tap sets it, and the popup's close action
     * and every navigation action clear it.
     */
    private val chapterPopupState : MutableStateFlow<EstimatorChapterPopup?> = MutableStateFlow(null)

    /**
     * View data follows the identifier, and shareIn gives the many collectors below one upstream
     * subscription, replaying the last resource to any that subscribe later.
     */
    private val data = identifier.flatMapSuccess {
        estimatorUseCase.observeViewData(it)
    }
        .distinctUntilChanged()
        .shareIn(
            scope = coroutineScope,
            started = SharingStarted.Eagerly,
            replay = 1
        )

    override val estimatorContent : EstimatorContentViewModelImpl
    override val toolbar : DefaultVMDToolbarViewModelImpl
    override val chapterBar : EstimatorChapterBarViewModel

    /**
     * Compared with a tapped chapter's code to choose the drain-specific message and image for the
     * skipped-chapter popup.
     */
    private val drainChapterCode = "showerSystemConfigurator-Drain"

    init {

        // Must be assigned first, because the chapter bar callback and the bottom bar builder read
        // estimatorContent; edit taps in the content come back through onEditTapped.
        estimatorContent = EstimatorContentViewModelImpl(
            data = data,
            listener = listener,
            i18N = i18N,
            dialogResultDataFlow = dialogResultDataFlow.filterNotNull(),
            coroutineScope = coroutineScope,
            formattingService = measurementFormattingService,
            measurementSystem = estimatorUseCase.measurementSystem,
            analyticsService = analyticsService,
            estimator = navigationData.estimator,
            onEditAnswer = this::onEditTapped
        )

        toolbar = DefaultVMDToolbarViewModelImpl(
            titleInitialValue = text(""),
            rightButtonInitialValue = buttonWithImage(ButtonIcons.toolbarClose, this::onCloseTapped),
            coroutineScope = coroutineScope
        ).apply {
            // The title starts empty and is replaced by the title of each successful view data.
            bindTitle(flow = data.successValues().map { text(it.title) })
        }

        chapterBar = EstimatorChapterBarViewModelImpl(
            data = data.successValues().map { it.chapterList },
            coroutineScope = coroutineScope,
            onChapterItemTapped = { chapterItem ->

                if (!estimatorContent.isLoading) {
                    // A skipped chapter toggles its explanatory popup; any other chapter is handed to the use case.
                    if (chapterItem.status == ProgressStatus.SKIPPED) {
                        // A tap while any popup is open closes it, even if it was opened by a
                        // different skipped chapter.
                        if (chapterPopupState.value == null) {
                            chapterPopupState.value = buildChapterPopup(chapterItem = chapterItem)
                        } else {
                            chapterPopupState.value = null
                        }
                    } else {
                        // Taps are ignored while content is loading; otherwise this waits for a
                        // successful identifier before asking the repository to move to the
                        // chapter.
                        coroutineScope.launch {
                            estimatorUseCase.updateViewData(identifier.successValues().first(), chapterItem)
                        }
                    }
                }
            }
        )

        // Every error resource opens an error dialog; if the error is not an EstimatorError,
        // handleError gets null and falls back to the generic message with a close button.
        coroutineScope.launch {
            data.collect {
                if (it.isError()) {
                    val error = (it as? Resource.Error)?.error as? EstimatorError
                    handleError(error = error)
                }
            }
        }

        // distinctUntilChanged only collapses equal consecutive finished states, so the listener
        // is told once per distinct finished view data, not once per emission.
        coroutineScope.launch {
            data.successValues().filter { it.isOver }.distinctUntilChanged().collect {
                listener.onEstimatorCompleted()
            }
        }

        estimatorContent.bindChapterPopup(chapterPopupState)

        // The bar is rebuilt for each successful view data; a null result hides it.
        bindBottomBar(data.successValues().map { buildBottomBar(it.bottomBarState) })

        // The save icon shows for 3000 ms; collect handles emissions one at a time, so a new first
        // question that arrives during the delay is handled only after the current one ends.
        coroutineScope.launch {
            data.successValues().filter { it.isFirstQuestionOfChapter }.distinctUntilChanged().collect {
                saveIcon = true
                delay(3000)
                saveIcon = false
            }
        }

    }

    private fun buildBottomBar(navigationState: NavigationState) : EstimatorBottomBar? {
        return EstimatorBottomBar(
            previousButton = buttonWithText {

                // Only Navigation carries its own enabled flag; every other state leaves the
                // previous button enabled.
                isEnabled = when (navigationState) {
                    is NavigationState.Navigation -> {
                        navigationState.previousButtonEnabled
                    }
                    else -> true
                }

                isHidden = navigationState == NavigationState.ChapterSummary || (navigationState is NavigationState.Complete)

                // Only Navigation and Edit have a previous title; the others get an empty one,
                // which stays empty instead of being uppercased.
                val previousButtonTitle = when (navigationState) {
                    is NavigationState.Navigation -> i18N.localize(TranslationKey.ESTIMATOR_PREVIOUS_BUTTON_TITLE)
                    NavigationState.Edit -> i18N.localize(TranslationKey.CANCEL)
                    else -> ""
                }

                content = VMDTextContent(if (previousButtonTitle.isEmpty()) "" else previousButtonTitle.uppercase())
                // The action mirrors the title: previous in Navigation, cancel in Edit, nothing
                // otherwise.
                actionBlock = {
                    when (navigationState) {
                        is NavigationState.Navigation -> onPreviousTapped()
                        NavigationState.Edit -> onCancelEditTapped()
                        else -> Unit
                    }
                }
            },
            nextButton = buttonWithText {

                // In Navigation, next needs both an answer and no loading: a non-Empty answer
                // while loading is disabled, and once loading ends it becomes enabled; the other
                // states only wait for loading to end.
                val bindingEnabled = if (navigationState is NavigationState.Navigation) {
                    combinePairs(estimatorContent.currentQuestionAnswer, estimatorContent.flowForIsLoading()).map {
                        it.first !is EstimatorAnswer2.Empty && !it.second
                    }
                } else {
                    estimatorContent.flowForIsLoading().map { !it }
                }
                bindEnabled(bindingEnabled)

                // The when has no else branch, so as an expression it must cover every
                // NavigationState case.
                val nextButtonTitle = when (navigationState) {
                    is NavigationState.Navigation -> i18N.localize(TranslationKey.ESTIMATOR_NEXT_BUTTON_TITLE)
                    NavigationState.Edit -> i18N.localize(TranslationKey.ESTIMATOR_UPDATE_BUTTON_TITLE)
                    NavigationState.Complete -> i18N.localize(TranslationKey.ESTIMATOR_COMPLETE_BUTTON_TITLE)
                    NavigationState.ChapterSummary -> i18N.localize(TranslationKey.ESTIMATOR_RESUME_BUTTON_TITLE)
                    NavigationState.Hidden -> ""
                }

                content = VMDTextContent(
                    if (nextButtonTitle.isEmpty()) {
                        ""
                    } else {
                        nextButtonTitle.uppercase()
                    }
                )
                // Edit goes through confirmation, ChapterSummary resumes, Complete finishes, and
                // Hidden does nothing.
                actionBlock = {
                    when (navigationState) {
                        is NavigationState.Navigation -> onNextTapped()
                        NavigationState.Edit -> onUpdateTapped()
                        NavigationState.ChapterSummary -> onResumeTapped()
                        NavigationState.Complete -> onCompleteTapped()
                        NavigationState.Hidden -> Unit
                    }
                }
            }
        ).takeIf { navigationState != NavigationState.Hidden }
    }

    /**
     * Drain chapters get their own message and image; every other skipped chapter gets the generic
     * message and the alert icon.
     */
    private fun buildChapterPopup(chapterItem: EstimatorChapterItemViewData): EstimatorChapterPopup {
        val message = when (chapterItem.chapterCode == drainChapterCode) {
            true -> i18N.localize(TranslationKey.ESTIMATOR_SHOWER_CHAPTER_SKIPPED_DRAIN)
            false -> i18N.localize(TranslationKey.ESTIMATOR_SHOWER_CHAPTER_SKIPPED_GENERIC)
        }
        val image = when (chapterItem.chapterCode == drainChapterCode) {
            true -> VMDImageDescriptor.Local(ButtonIcons.chapterSkippedDrain)
            false -> VMDImageDescriptor.Local(ButtonIcons.alert)
        }
        val closeText = i18N.localize(TranslationKey.ESTIMATOR_SHOWER_CHAPTER_SKIPPED_BUTTON)
        return EstimatorChapterPopup(
            image = image, message = message, closeLabel = closeText
        ) {
            chapterPopupState.value = null
        }
    }

    /**
     * removeItem is awaited before the listener closes the screen, so closing only happens after
     * the removal call returns.
     */
    private fun closeEstimator() {
        coroutineScope.launch {
            estimatorUseCase.removeItem(identifier.successValues().first())
            listener.closeEstimator()
        }
    }

    private fun handleError(error: EstimatorError?) {

        // The reset is launched without waiting, so the dialog is shown straight away.
        coroutineScope.launch { estimatorUseCase.reset() }

        // Only SUBMIT, GO_TO_PREVIOUS and INIT failures offer a retry; a null error or any other
        // source gets a close button.
        val shouldRetry = error?.source == ErrorSource.SUBMIT ||
            error?.source == ErrorSource.GO_TO_PREVIOUS ||
            error?.source == ErrorSource.INIT

        val messageId = when (error?.isFromConnectivityError == true) {
            true -> TranslationKey.ESTIMATOR_ERROR_NO_INTERNET
            false -> TranslationKey.ESTIMATOR_ERROR_GENERIC
        }

        val buttonId = when (shouldRetry) {
            true -> TranslationKey.GENERIC_BUTTON_RETRY
            false -> TranslationKey.GENERIC_BUTTON_CLOSE
        }

        // The retry result is the source's enum name, e.g. SUBMIT gives "SUBMIT", which
        // onDialogResult turns back into ErrorSource with valueOf.
        val resultValue =
            when (shouldRetry) {
                true -> error?.source?.name
                false -> null
            }

        listener.onError(
            errorDialogNavigationData = ErrorDialogNavigationData(
                image = ButtonIcons.alert,
                messageKey = messageId,
                buttonTextKey = buttonId,
                buttonResult = resultValue,
                debugMessage = error?.debugMessage
            )
        )
    }

    /**
     * The Complete button clears the popup and then calls skipQuestion for the current identifier.
     */
    private fun onCompleteTapped() {
        coroutineScope.launch {
            chapterPopupState.value = null
            estimatorUseCase.skipQuestion(identifier.successValues().first())
        }
    }

    /**
     * The Resume button on the chapter summary calls moveBack for the current identifier.
     */
    private fun onResumeTapped() {
        coroutineScope.launch {
            chapterPopupState.value = null
            estimatorUseCase.moveBack(identifier.successValues().first())
        }
    }

    /**
     * When a confirmation is due, the answer is only submitted later, from onDialogResult, after a
     * positive EDIT_DIALOG_ID result.
     */
    private fun onUpdateTapped() {

        val confirmationType = ConfirmationType.EDIT

        if (confirmationUseCase.shouldShowConfirmation(type = confirmationType)) {
            listener.openCloseConfirmation(
                navigationData = EstimatorConfirmationDialogNavigationData(
                    dialogId = EDIT_DIALOG_ID,
                    type = confirmationType
                )
            )
        } else {
            submitCurrentAnswer(isEdit = true)
        }
    }

    /**
     * Called by the content view model when an answered question is tapped for editing.
     */
    private fun onEditTapped(item: AnsweredQuestionViewData) {
        coroutineScope.launch {
            estimatorUseCase.addAnswer(identifier.successValues().first(), item)
        }
    }

    private fun onNextTapped() {
        submitCurrentAnswer(isEdit = false)
    }

    /**
     * Both values are read when the coroutine runs, so the answer sent is whatever the content
     * holds at that moment; isEdit picks between saving a new answer and updating an edited one.
     */
    private fun submitCurrentAnswer(isEdit: Boolean) {
        coroutineScope.launch {
            chapterPopupState.value = null
            estimatorUseCase.saveAnswer(
                identifier = identifier.successValues().first(),
                answer = estimatorContent.currentQuestionAnswer.first(),
                isUpdate = isEdit
            )
        }
    }

    /**
     * Negating the value always makes a change, which restarts the identifier flow and with it the
     * view data.
     */
    private fun reInit() {
        prepareRetryTrigger.value = !prepareRetryTrigger.value
    }

    private fun onPreviousTapped() {
        coroutineScope.launch {
            chapterPopupState.value = null
            estimatorUseCase.clearChoices(identifier.successValues().first())
        }
    }

    /**
     * Cancelling an edit calls moveNext for the current identifier.
     */
    private fun onCancelEditTapped() {
        coroutineScope.launch {
            chapterPopupState.value = null
            estimatorUseCase.moveNext(identifier.successValues().first())
        }
    }

    /**
     * As with editing, a due confirmation delays closing until a positive CLOSE_DIALOG_ID result
     * arrives.
     */
    private fun onCloseTapped() {
        val confirmationType = ConfirmationType.CLOSE

        if (confirmationUseCase.shouldShowConfirmation(type = confirmationType)) {
            listener.openCloseConfirmation(
                navigationData = EstimatorConfirmationDialogNavigationData(
                    dialogId = CLOSE_DIALOG_ID,
                    type = confirmationType
                )
            )
        } else {
            closeEstimator()
        }
    }

    /**
     * Two separate steps run for each result: a button result naming an ErrorSource retries that
     * step, then the dialog id decides whether a confirmed close or edit proceeds.
     */
    override fun onDialogResult(resultData: DialogResultData?) {

        resultData?.buttonResult?.let {
            // valueOf throws for names that are not ErrorSource values, and the catch block only
            // prints a message.
            try {
                when (ErrorSource.valueOf(it)) {
                    ErrorSource.SUBMIT -> onNextTapped()
                    ErrorSource.GO_TO_PREVIOUS -> onPreviousTapped()
                    ErrorSource.INIT -> reInit()
                    else -> Unit
                }
            } catch (ex: Exception) {
                println("Unknown error source ${ex}")
            }
        }

        // Every result, including null, is stored here; the content view model only receives the
        // non-null ones.
        dialogResultDataFlow.value = resultData
        when (resultData?.dialogId) {
            CLOSE_DIALOG_ID -> {
                if (resultData?.isPositive == true) {
                    closeEstimator()
                }
            }

            EDIT_DIALOG_ID -> {
                if (resultData?.isPositive == true) {
                    submitCurrentAnswer(isEdit = true)
                }
            }
        }

    }

}
