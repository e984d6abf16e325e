/*
 * Tests the user survey view model against two fakes: a listener that records each reported role
 * and a dialog that counts close calls. Both tests call onAppear, tap a choice, then send or
 * close, and end with onDisappear. That is the lifecycle the survey expects. Afterwards the
 * recorded roles and the close count show what was reported and how often.
 */
package com.solvodex.app.common.estimator.viewmodel.dialog

import analytics.events.EstimatorUserRole
import app.project.bridge.ProjectEventListener
import app.survey.SurveyChoiceListViewModel
import com.solvodex.app.common.dialog.ErrorDialogNavigationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import localization.TranslationStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The user survey: five roles, Send stays off until one is picked, sending reports the role and
 * closes, and the dialog going away after a send reports nothing more; closed unsent, it reports no role.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserSurveyDialogTest {

    /**
     * Unconfined lets anything the survey launches run at once, so the assertions need no waiting.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Every value passed to onUserTypeSelected is appended, null included, so both the number of
     * reports and their values can be checked.
     */
    private val roles = mutableListOf<EstimatorUserRole?>()
    private var closed = 0

    private val events = object : ProjectEventListener {
        override fun onInputEvent(event: analytics.events2.AnalyticsEvent) {}
        override fun onUserTypeSelected(userType: EstimatorUserRole?) { roles += userType }
        override fun onNavigationEvent(event: analytics.events.AnalyticsEvent) {}
    }

    /**
     * Only close is counted; the other navigation calls do nothing here.
     */
    private val dialog = object : SurveyChoiceListViewModel {
        override fun close() { closed++ }
        override fun navigateToChoicesDialog(route: String) {}
        override fun navigateToPickerDialog(route: String) {}
        override fun navigateToErrorDialog(route: String) {}
        override fun navigateToErrorDialog(navigationData: ErrorDialogNavigationData) {}
        override fun navigateToConfirmationDialog(route: String) {}
        override fun showMessage(messageType: app.project.model.ResultStatus, title: String?, message: String?) {}
    }

    @After
    fun stop() = scope.cancel()

    @Test
    fun thePickedRoleIsReportedOnce() {
        // The dialog is handed over as a lambda that returns the fake.
        val survey = UserSurveyDialogViewModelImpl(scope, { dialog }, TranslationStore, events)
        survey.onAppear()
        val choices = survey.choices.elements
        // There is one choice per EstimatorUserRole entry, in declaration order, identified by the
        // entry's name.
        assertEquals(EstimatorUserRole.entries.map { it.name }, choices.map { it.identifier })
        assertFalse(survey.sendButton.isEnabled)

        // Index 1 is CONTRACTOR, as the reported role below confirms.
        choices[1].button.actionBlock()
        assertTrue(survey.sendButton.isEnabled)
        // Picking a choice selects it alone; the other four stay unselected.
        assertEquals(listOf(false, true, false, false, false), choices.map { it.button.isSelected })

        survey.sendButton.actionBlock()
        // onDisappear after a send adds no second report, so roles holds a single CONTRACTOR.
        survey.onDisappear()
        assertEquals(listOf(EstimatorUserRole.CONTRACTOR), roles)
        assertEquals(1, closed)
    }

    @Test
    fun closingWithoutSendingReportsNoRole() {
        val survey = UserSurveyDialogViewModelImpl(scope, { dialog }, TranslationStore, events)
        survey.onAppear()
        survey.choices.elements[0].button.actionBlock()
        // A role is picked but the survey is closed unsent. The result is exactly one report,
        // null, and one close.
        survey.closeButton.actionBlock()
        survey.onDisappear()
        assertEquals(listOf<EstimatorUserRole?>(null), roles)
        assertEquals(1, closed)
    }
}
