/*
 * Builds the header shown above an estimator question from the question's common view data: the
 * step number, the question text, an optional subtitle, and optional video and more-info buttons.
 * Each button's tap handler first reports a navigation event to the analytics listener and then
 * calls the estimator listener, so the event is recorded before the listener acts. An optional
 * member is null when the data has nothing for it.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import app.project.bridge.ProjectEventListener
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithTextImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModelListener
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorInfoDialogNavigationData
import app.estimator2.QuestionCommonViewData
import analytics.events.EventFactory
import localization.Localizer
import icons.ButtonIcons
import kotlinx.coroutines.CoroutineScope
import app.localization.TranslationKey

class EstimatorQuestionHeaderViewModelImpl(
    viewData: QuestionCommonViewData,
    listener: EstimatorViewModelListener,
    i18N: Localizer,
    coroutineScope: CoroutineScope,
    private val analyticsService: ProjectEventListener,
) : VMDViewModelImpl(coroutineScope), EstimatorQuestionHeaderViewModel {

    override val questionNumber = text(viewData.stepNumber.toString())

    override val question = text(viewData.question)

    /**
     * Null when the view data has no subtitle.
     */
    override val subtitle = viewData.subtitle?.let {
        text(
            it
        )
    }

    /**
     * The button exists only when an extra video id is present, and that same captured id goes to
     * both the analytics event and the listener.
     */
    override val videoButton = viewData.extraVideoId?.let { videoId ->
        buttonWithTextImage(
            i18N.localize(TranslationKey.ESTIMATOR_QUESTION_VIDEO_BUTTON),
            ButtonIcons.estimatorQuestionVideo,
            {
                this.analyticsService.onNavigationEvent(EventFactory.questionVideo(videoId, viewData))
                listener.onVideoButtonTapped(videoId)
            }
        )
    }

    // The button is only exposed when there is extra text or an image to show
    override val infoButton = buttonWithTextImage(
        i18N.localize(TranslationKey.ESTIMATOR_QUESTION_MORE_INFO_BUTTON),
        ButtonIcons.estimatorQuestionMoreInformation,
        {
            this.analyticsService.onNavigationEvent(EventFactory.questionHelp(viewData))
            // Either field may still be null here, but the takeIf below keeps this button only
            // when at least one of them is set.
            listener.onMoreInfoButtonTapped(
                EstimatorInfoDialogNavigationData(
                    text = viewData.extraText,
                    imageUrl = viewData.extraImageUrl
                )
            )
        }
    ).takeIf { viewData.extraText != null || viewData.extraImageUrl != null }
}
