/*
 * Shows a survey dialog that asks the user to pick one role from a fixed list and reports the
 * answer to analytics. A single state flow holds the chosen role. Each choice button and the send
 * button derive their selected or enabled state from it through small flow adapters. Tapping a
 * choice writes its role into that flow. Send reports the role plus a completion event and then
 * closes through the navigation delegate. If the dialog disappears without send having been
 * tapped, it reports a null role with the same completion event.
 */
package com.solvodex.app.common.estimator.viewmodel.dialog

import analytics.events.EstimatorUserRole
import analytics.events.EventFactory
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithText
import com.dralanor.trikot.viewmodels.declarative.viewmodel.list
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.solvodex.app.common.dialog.DialogResultData
import com.solvodex.app.common.shared.viewmodel.VMDSelectableButtonViewModelImpl
import localization.Localizer
import icons.ButtonIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import app.survey.SurveyChoiceListViewModel
import app.survey.UserSurveyChoice
import app.project.bridge.ProjectEventListener
import app.localization.TranslationKey

class UserSurveyDialogViewModelImpl(
    coroutineScope: CoroutineScope,
    private val navigationDelegate: () -> SurveyChoiceListViewModel?,
    i18N: Localizer,
    private val analyticsService: ProjectEventListener,
) : VMDViewModelImpl(coroutineScope), UserSurveyDialogViewModel {

    /**
     * Null means nothing chosen yet, so the send button is disabled and no choice shows as
     * selected.
     */
    private val selectedChoice: MutableStateFlow<EstimatorUserRole?> = MutableStateFlow(value = null)
    /**
     * Set on every send tap and read by onDisappear, so the dismissal report is skipped once send
     * has run.
     */
    private var sendTapped: Boolean = false

    override val closeButton: VMDButtonViewModelImpl<VMDImageContent> =
        buttonWithImage(ButtonIcons.toolbarClose, {
            // Closes without reporting anything here, so the empty-answer report is left to
            // onDisappear.
            navigationDelegate()?.close()
        })

    override val text: VMDTextViewModelImpl = text(
        i18N.translate(TranslationKey.USER_SURVEY_QUESTION),
    )

    /**
     * One entry per EstimatorUserRole in enum order, with the constant's name as the id;
     * CONTRACTOR gets the id "CONTRACTOR".
     */
    override val choices: VMDListViewModelImpl<UserSurveyChoice> = list(
        EstimatorUserRole.entries.map { item ->
            val id = item.name
            // The when covers every enum constant, so adding a role requires a new translation
            // branch here.
            val title = when (item) {
                EstimatorUserRole.DIYER ->
                    i18N.translate(TranslationKey.USER_SURVEY_CHOICE_DIYER)

                EstimatorUserRole.CONTRACTOR ->
                    i18N.translate(TranslationKey.USER_SURVEY_CHOICE_CONTRACTOR)

                EstimatorUserRole.INSTALLER ->
                    i18N.translate(TranslationKey.USER_SURVEY_CHOICE_INSTALLER)

                EstimatorUserRole.ARCHITECT ->
                    i18N.translate(TranslationKey.USER_SURVEY_CHOICE_ARCHITECT)

                EstimatorUserRole.OTHER ->
                    i18N.translate(TranslationKey.USER_SURVEY_CHOICE_OTHER)
            }

            val button = VMDSelectableButtonViewModelImpl(
                VMDTextContent(title),
                coroutineScope,
            ).apply {
                // Each button watches the shared selection, so when it becomes ARCHITECT only the
                // ARCHITECT button sees true, which gives single-choice behaviour.
                bindSelected(
                    ChoiceSelectedFlow(
                        source = selectedChoice,
                        choice = item,
                    ),
                )
                setAction {
                    // No action clears the selection, so once a role is chosen the value never
                    // returns to null.
                    selectedChoice.value = item
                }
            }

            UserSurveyChoice(
                id,
                button,
            )
        },
    )

    override val sendButton: VMDButtonViewModelImpl<VMDTextContent> = buttonWithText(
        i18N.translate(TranslationKey.USER_SURVEY_SEND),
        ::onSend,
    ) {
        // Keeps the send button enabled only while a role is selected.
        bindEnabled(
            SendEnabledFlow(source = selectedChoice),
        )
    }

    private fun onSend() {
        // The flag is set before the close, so the onDisappear that follows the close does not
        // report a second time.
        sendTapped = true
        val userRole = selectedChoice.value
        if (userRole != null) {
            analyticsService.onUserTypeSelected(userRole)
            analyticsService.onNavigationEvent(EventFactory.surveyCompleted())
            navigationDelegate()?.close()
        }
    }

    override fun onAppear() {
        super.onAppear()
    }

    override fun onDisappear() {
        super.onDisappear()
        // Closing the dialog without sending still reports an empty answer
        if (!sendTapped) {
            // Sends the same two events in the same order as onSend, with a null role.
            analyticsService.onUserTypeSelected(null)
            analyticsService.onNavigationEvent(EventFactory.surveyCompleted())
        }
    }

    /**
     * No dialog result is handled by this view model.
     */
    override fun onDialogResult(resultData: DialogResultData?) {
    }

    // Emits whether the selected role is this choice
    private class ChoiceSelectedFlow(
        private val source: Flow<EstimatorUserRole?>,
        private val choice: EstimatorUserRole,
    ) : Flow<Boolean> {

        /**
         * Maps each upstream role to a Boolean and forwards it. Because the source is a StateFlow,
         * collection starts with its current value.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(
                collector = ChoiceSelectedCollector(
                    collector = collector,
                    choice = choice,
                ),
            )
        }

        private class ChoiceSelectedCollector(
            private val collector: FlowCollector<Boolean>,
            private val choice: EstimatorUserRole,
        ) : FlowCollector<EstimatorUserRole?> {

            override suspend fun emit(value: EstimatorUserRole?) {
                // With DIYER selected, the DIYER choice gets true and OTHER gets false, and a null
                // selection gives false for every choice.
                collector.emit(value == choice)
            }
        }

    }

    // Emits whether any role is selected
    private class SendEnabledFlow(
        private val source: Flow<EstimatorUserRole?>,
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(
                collector = SendEnabledCollector(collector = collector),
            )
        }

        private class SendEnabledCollector(
            private val collector: FlowCollector<Boolean>,
        ) : FlowCollector<EstimatorUserRole?> {

            override suspend fun emit(value: EstimatorUserRole?) {
                // A null selection gives false and any role gives true.
                collector.emit(value != null)
            }
        }

    }
}
