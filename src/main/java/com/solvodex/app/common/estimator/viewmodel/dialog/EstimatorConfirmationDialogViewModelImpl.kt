/*
 * Builds the estimator confirmation dialog from its navigation data. The confirmation type selects
 * the message, both button labels and the toggle's starting state. Either button funnels into
 * close, which first records suppression for that type if the toggle is on, then reports a result
 * tagged with the dialog id to whatever the delegate lambda returns at that moment.
 */
package com.solvodex.app.common.estimator.viewmodel.dialog

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithText
import com.dralanor.trikot.viewmodels.declarative.viewmodel.toggleWithText
import com.solvodex.app.common.dialog.DialogResultData
import app.estimator2.ConfirmationStore
import app.estimator2.ConfirmationType
import localization.Localizer
import icons.ButtonIcons
import kotlinx.coroutines.CoroutineScope
import app.localization.TranslationKey
import app.survey.SurveyChoiceViewModel

class EstimatorConfirmationDialogViewModelImpl(
    private val navigationData: EstimatorConfirmationDialogNavigationData,
    i18N: Localizer,
    coroutineScope: CoroutineScope,
    private val confirmationUseCase: ConfirmationStore,
    private val navigationDelegate: () -> SurveyChoiceViewModel?
) : VMDViewModelImpl(coroutineScope), EstimatorConfirmationDialogViewModel {

    override val topIcon = VMDImageDescriptor.Local(
        ButtonIcons.alert
    )
    /**
     * The message and both button labels switch on the same type, so each type shows its own
     * message with its own pair of labels.
     */
    override val text: String = when (navigationData.type) {
        ConfirmationType.CLOSE -> i18N.translate(TranslationKey.ESTIMATOR_CONFIRMATION_CLOSE_TEXT)
        ConfirmationType.EDIT -> i18N.translate(TranslationKey.ESTIMATOR_CONFIRMATION_EDIT_TEXT)
    }

    override val topButton = buttonWithText(
        when (navigationData.type) {
            ConfirmationType.CLOSE -> i18N.translate(TranslationKey.ESTIMATOR_CONFIRMATION_CLOSE_CONFIRM_BUTTON)
            ConfirmationType.EDIT -> i18N.translate(TranslationKey.ESTIMATOR_CONFIRMATION_EDIT_CONFIRM_BUTTON)
        },
        {
            close(true)
        }
    )

    override val bottomButton = buttonWithText(
        when (navigationData.type) {
            ConfirmationType.CLOSE -> i18N.translate(TranslationKey.ESTIMATOR_CONFIRMATION_CLOSE_CANCEL_BUTTON)
            ConfirmationType.EDIT -> i18N.translate(TranslationKey.ESTIMATOR_CONFIRMATION_EDIT_CANCEL_BUTTON)
        },
        {
            close(false)
        }
    )

    /**
     * Starts checked for CLOSE and unchecked for EDIT, so a close confirmation is suppressed by
     * default unless the user unticks the box.
     */
    override val checkbox = toggleWithText(
        i18N.translate(
            key = TranslationKey.ESTIMATOR_CONFIRMATION_DO_NOT_SHOW_AGAIN
        ),
        when (navigationData.type) {
            ConfirmationType.CLOSE -> true
            ConfirmationType.EDIT -> false
        }
    )

    override fun onAppear() {
        super.onAppear()
    }

    override fun onDialogResult(
        resultData: DialogResultData?
    ) {
    }

    override fun onDisappear() {
        super.onDisappear()
    }

    /**
     * Called by the confirm button with true and by the cancel button with false. Suppression
     * applies whichever button was pressed, and it happens even when the delegate lambda returns
     * null and the result is dropped.
     */
    private fun close(result: Boolean) {
        with(checkbox) {
            if (isOn) {
                confirmationUseCase.suppressConfirmation(navigationData.type)
            }
        }

        navigationDelegate()?.onDialogResult(
            DialogResultData(
                dialogId = navigationData.dialogId,
                isPositive = result
            )
        )
    }
}
