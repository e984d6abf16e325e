/*
 * Builds the view model for one selectable answer choice of an estimator question from its
 * QuestionChoiceViewData, deriving the image, the title and a selection-driven check icon. The
 * optional video and more-info buttons exist only when the data has extraVideoId or extraText.
 * Each one logs an analytics navigation event before it calls the listener. Quantity handling
 * shares one CountOverlayViewModelImpl between the exposed quantity and the quantity button. That
 * button exists only for choices with a quantity. Tapping it shows the overlay until the count
 * settles.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import app.project.bridge.ProjectEventListener
import com.dralanor.trikot.viewmodels.declarative.components.VMDControlViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithTextImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.image
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModelListener
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorInfoDialogNavigationData
import com.solvodex.app.common.shared.viewmodel.CountOverlayViewModelImpl
import app.estimator2.QuestionChoiceViewData
import app.estimator2.QuestionCommonViewData
import analytics.events.EventFactory
import localization.Localizer
import icons.ButtonIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.localization.TranslationKey

open class EstimatorChoiceViewModelImpl(
    val estimatorQuestionChoiceViewData: QuestionChoiceViewData,
    coroutineScope: CoroutineScope,
    override val actionBlock: () -> Unit,
    listener: EstimatorViewModelListener,
    i18N: Localizer,
    analyticsService: ProjectEventListener,
    questionViewData: QuestionCommonViewData,
) : BaseEstimatorChoiceViewModelImpl(false, coroutineScope = coroutineScope) {

    override val identifier: String = estimatorQuestionChoiceViewData.toCodedTitle()

    /**
     * Loads the background image from the choice's URL, and passes the grey placeholder icon in
     * the descriptor as a fallback.
     */
    override val mainImage = image(
        VMDImageDescriptor.Remote(
            estimatorQuestionChoiceViewData.backgroundImageUrl,
            ButtonIcons.placeholderGrey,
        ),
    )

    override val title = text(estimatorQuestionChoiceViewData.title)

    /**
     * Rebinds to the base class's selection flow, so the icon switches between the selected and
     * unselected local icons whenever selection changes.
     */
    override val selectedImage = VMDImageViewModelImpl(coroutineScope = coroutineScope)
        .apply {
            bindImage(
                flowForIsSelected().map { isSelected ->
                    VMDImageDescriptor.Local(
                        if (isSelected) {
                            ButtonIcons.estimatorChoiceSelected
                        } else {
                            ButtonIcons.estimatorChoiceUnselected
                        },
                    )
                },
            )
        }

    /**
     * Null when the choice has no extraVideoId, so no video button exists; on tap it logs the
     * choiceVideo event first and then hands the video id to the listener.
     */
    override val leftButton = estimatorQuestionChoiceViewData.extraVideoId?.let {
        buttonWithTextImage(
            title = i18N.translate(TranslationKey.ESTIMATOR_QUESTION_CHOICE_VIDEO_BUTTON),
            image = ButtonIcons.estimatorQuestionChoiceVideo,
            action = {
                analyticsService.onNavigationEvent(
                    EventFactory.choiceVideo(it, estimatorQuestionChoiceViewData, questionViewData),
                )
                listener.onVideoButtonTapped(it)
            },
        )
    }

    /**
     * Null without extraText; the text is wrapped in EstimatorInfoDialogNavigationData for the
     * listener after the choiceHelp event is logged.
     */
    override val rightButton = estimatorQuestionChoiceViewData.extraText?.let {
        buttonWithTextImage(
            title = i18N.translate(TranslationKey.ESTIMATOR_QUESTION_CHOICE_MORE_INFO_BUTTON),
            image = ButtonIcons.estimatorQuestionChoiceMoreInformation,
            action = {
                analyticsService.onNavigationEvent(
                    EventFactory.choiceHelp(estimatorQuestionChoiceViewData, questionViewData),
                )
                listener.onMoreInfoButtonTapped(EstimatorInfoDialogNavigationData(it))
            },
        )
    }

    /**
     * Seeded from the data's quantity, or 1 when that is null; with a null quantity the quantity
     * button below is dropped, so the overlay then has no way to be shown.
     */
    override val countOverlay = CountOverlayViewModelImpl(
        initialCount = estimatorQuestionChoiceViewData.quantity ?: 1,
        coroutineScope = coroutineScope,
    )
    val quantity
        get() = countOverlay.count

    // The button is only exposed for choices that carry a quantity.
    override val quantityButton = buttonWithTextImage {
        // The button is usable only while this choice is selected.
        bindEnabled(flowForIsSelected())
        // The label shows the count only while the button is enabled, and an empty string
        // otherwise; e.g. count 3 on an unselected choice gives "" next to the arrows icon.
        bindContent(
            combine(countOverlay.count, flowForProperty(VMDControlViewModel::isEnabled)) { quantity, enabled ->
                quantity.toString().takeIf { enabled }.orEmpty().let {
                    VMDTextImagePairContent(text = it, image = ButtonIcons.countArrows)
                }
            },
        )
        setAction {
            // Shows the count overlay and hides it once the count has stopped changing.
            coroutineScope.launch {
                countOverlay.isHidden = false
                var oldCount = countOverlay.count.value
                // The first check comes 2 seconds after showing, then once a second, and the
                // overlay hides after one full interval with no change; e.g. count 2 at tap and 3
                // at 2 s loops once, then stays 3 and hides at about 3 s.
                delay(2000L)
                while (countOverlay.count.value != oldCount) {
                    oldCount = countOverlay.count.value
                    delay(1000L)
                }
                countOverlay.isHidden = true
            }
        }
    }.takeIf { estimatorQuestionChoiceViewData.quantity != null }
}
