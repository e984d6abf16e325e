/*
 * Loads the intro for one estimator through IntroProvider and exposes it to the screen as bound
 * view models: toolbar, header image, play button, texts, time card, HTML description and start
 * button. Every binding collects the same data flow, each through a small Flow class that wraps
 * the downstream collector and maps each Resource to one display value. A Resource without a value
 * counts as loading: it shows the loading indicator and hides the time card image and label. Error
 * Resources open an error dialog through the listener, and any dialog result closes the screen.
 */
package com.solvodex.app.common.estimator.viewmodel.intro

import app.project.bridge.ProjectEventListener
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDLoadingViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithText
import com.dralanor.trikot.viewmodels.declarative.viewmodel.localImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.remoteImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.solvodex.app.common.dialog.DialogResultData
import com.solvodex.app.common.dialog.ErrorDialogNavigationData
import com.solvodex.app.common.shared.viewmodel.DefaultVMDToolbarViewModelImpl
import com.solvodex.app.common.shared.viewmodel.HtmlTextViewModelImpl
import app.estimator2.EstimatorIntroViewData
import app.estimator2.IntroProvider
import analytics.events.EventFactory
import flowresult.successValues
import app.flow.ext.toDistinctSharedFlow
import icons.ButtonIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import localization.Localizer
import app.resource.Resource
import app.localization.TranslationKey
import values.valueOrNull

/**
 * The listener receives every navigation request: close, video, project creation and error dialog.
 * The coroutineScope goes to the base class, the data flow, the loading indicators, the toolbar
 * and the HTML text model, and it also runs the error collector.
 */
class EstimatorIntroViewModelImpl(
    private val navigationData: EstimatorIntroNavigationData,
    private val listener: EstimatorIntroActionListener,
    coroutineScope: CoroutineScope,
    estimatorIntroUseCase: IntroProvider,
    i18N: Localizer,
    analyticsService: ProjectEventListener
) : BaseEstimatorIntroViewModelImpl(coroutineScope = coroutineScope), EstimatorIntroViewModel {

    /**
     * Each binding and the error collector below reads this same property, so the intro is
     * requested once per view model instance.
     */
    private val data = estimatorIntroUseCase.loadIntro(navigationData.estimator).toDistinctSharedFlow(coroutineScope)

    /**
     * Emits true for any Resource without a value and false once a value is present; it drives
     * both the loading indicator and the hidden state of the time card.
     */
    private val isLoading = ErrorPresenceFlow(data)

    init {
        // Binding happens in init, so the indicator follows data from construction onward rather
        // than from first access of a property.
        bindLoadingIndicator(LoadingIndicatorFlow(isLoading, coroutineScope = coroutineScope))

        // Opens the error dialog for each error result of the intro data
        coroutineScope.launch {
            // Each error Resource passed by ErrorResultFlow produces one onError call, and the
            // collection lasts until coroutineScope is cancelled.
            ErrorResultFlow(data).collect(ErrorDialogEmitter(this@EstimatorIntroViewModelImpl))
        }
    }

    /**
     * The close button and the localized shower title are set at construction, so the toolbar has
     * content before any intro data arrives.
     */
    override val toolbar = DefaultVMDToolbarViewModelImpl(
        titleInitialValue = text(i18N.localize(TranslationKey.ESTIMATOR_SHOWER_TITLE)),
        rightButtonInitialValue = buttonWithImage(ButtonIcons.toolbarClose, { listener.onCloseTapped() }),
        coroutineScope = coroutineScope
    ).apply {
        // The bound title replaces the initial one; when the Resource has no title the same
        // localized shower title is used again.
        bindTitle(ToolbarTitleFlow(data, this, i18N = i18N))
    }

    override val headerImage = remoteImage {
        // The url is null whenever the Resource has no value, while the grey placeholder resource
        // is always set.
        bindImage(RemoteImageFlow(data))
    }

    override val playButton = buttonWithImage(ButtonIcons.playVideo) {
        // Hidden when videoId is null or empty; for example, a videoId of "" hides the button even
        // though the action would still accept it.
        bindHidden(VideoEmptyFlow(data))
        // The action receives intro values from successValues, and a null videoId makes the tap do
        // nothing.
        setAction(data.successValues()) { intro ->
            intro.videoId?.let { videoId ->
                analyticsService.onNavigationEvent(
                    EventFactory.introVideo(
                        videoId,
                        navigationData.estimator
                    )
                )
                // The analytics event is sent before navigation, and both use the same videoId.
                listener.onVideoButtonTapped(videoId)
            }
        }
    }

    /**
     * Emits the header small text, or an empty string while there is no value.
     */
    override val title = text()
        .apply { bindText(TitleFlow(data)) }

    override val subTitle = text()
        .apply { bindText(SubTitleFlow(data)) }

    /**
     * The image and the label below share isLoading, so both hide and show together.
     */
    override val timeCardLeftImage = localImage(ButtonIcons.completionTime) {
        bindHidden(isLoading)
    }
    override val timeCardLabel = text(i18N.localize(TranslationKey.ESTIMATOR_INTRO_SHOWER_AVERAGE_TIME)) {
        bindHidden(isLoading)
    }

    /**
     * This label is not hidden with the rest of the time card; instead it shows an empty string
     * until a completion time is present.
     */
    override val timeCardTimeLabel = text {
        bindText(TimeLabelFlow(data))
    }

    /**
     * Starts with empty HTML and is then filled from nextStepText.
     */
    override val bottomText = HtmlTextViewModelImpl("", coroutineScope)
        .apply { bindHtmlText(DescriptionFlow(data)) }

    override val startButton: VMDButtonViewModelImpl<VMDTextContent> = buttonWithText(
        i18N.localize(TranslationKey.ESTIMATOR_INTRO_SHOWER_START_BUTTON),
        action = {
            listener.openProjectCreationDialog()
        }
    ) {
        // The start button stays disabled until the Resource reports hasData, so the project
        // creation dialog can only be opened once intro data is loaded.
        bindEnabled(ResultStateFilter(data))
    }

    /**
     * The result is not inspected: any result, null included, closes the screen, which makes the
     * error dialog lead to an exit.
     */
    override fun onDialogResult(resultData: DialogResultData?) {
        listener.onCloseTapped()
    }

    /**
     * Each collect call builds a new mapper around the given collector, so separate collections
     * share no state.
     */
    private class TitleFlow(
        private val source: Flow<Resource<EstimatorIntroViewData, Throwable>>
    ) : Flow<String> {
        private class TitleMapper(
            private val collector: FlowCollector<String>
        ) : FlowCollector<Resource<EstimatorIntroViewData, Throwable>> {
            override suspend fun emit(value: Resource<EstimatorIntroViewData, Throwable>) {
                collector.emit(
                    value.valueOrNull?.headerSmallText.orEmpty()
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(TitleMapper(collector = collector))
        }
    }

    private class SubTitleFlow(
        private val source: Flow<Resource<EstimatorIntroViewData, Throwable>>
    ) : Flow<String> {
        private class SubTitleMapper(
            private val collector: FlowCollector<String>
        ) : FlowCollector<Resource<EstimatorIntroViewData, Throwable>> {
            override suspend fun emit(value: Resource<EstimatorIntroViewData, Throwable>) {
                collector.emit(value.valueOrNull?.headerBigText.orEmpty())
            }
        }

        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(SubTitleMapper(collector = collector))
        }
    }

    private class TimeLabelFlow(
        private val source: Flow<Resource<EstimatorIntroViewData, Throwable>>
    ) : Flow<String> {
        private class TimeLabelMapper(
            private val collector: FlowCollector<String>
        ) : FlowCollector<Resource<EstimatorIntroViewData, Throwable>> {
            override suspend fun emit(value: Resource<EstimatorIntroViewData, Throwable>) {
                collector.emit(value.valueOrNull?.completionTime.orEmpty())
            }
        }

        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(TimeLabelMapper(collector = collector))
        }
    }

    /**
     * Reads only valueOrNull and not the Resource's error state, so an error without a value also
     * emits true.
     */
    private class ErrorPresenceFlow(
        private val source: Flow<Resource<EstimatorIntroViewData, Throwable>>
    ) : Flow<Boolean> {
        private class ErrorPresenceMapper(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<Resource<EstimatorIntroViewData, Throwable>> {
            override suspend fun emit(value: Resource<EstimatorIntroViewData, Throwable>) {
                collector.emit(value.valueOrNull == null)
            }
        }

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(ErrorPresenceMapper(collector = collector))
        }
    }

    private class VideoEmptyFlow(
        private val source: Flow<Resource<EstimatorIntroViewData, Throwable>>
    ) : Flow<Boolean> {

        private class VideoEmptyMapper(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<Resource<EstimatorIntroViewData, Throwable>> {
            override suspend fun emit(value: Resource<EstimatorIntroViewData, Throwable>) {
                collector.emit(value.valueOrNull?.videoId.isNullOrEmpty())
            }
        }

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(VideoEmptyMapper(collector = collector))
        }
    }

    /**
     * Maps the Boolean loading state to a loading view model or null.
     */
    private class LoadingIndicatorFlow(
        private val source: Flow<Boolean>,
        private val coroutineScope: CoroutineScope
    ) : Flow<VMDLoadingViewModelImpl?> {
        private class LoadingIndicatorMapper(
            private val collector: FlowCollector<VMDLoadingViewModelImpl?>,
            private val coroutineScope: CoroutineScope
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // On every true value a new VMDLoadingViewModelImpl is created, and false yields
                // null; repeated true values therefore give distinct instances.
                collector.emit(VMDLoadingViewModelImpl(coroutineScope = coroutineScope).takeIf { value })
            }
        }

        override suspend fun collect(collector: FlowCollector<VMDLoadingViewModelImpl?>) {
            source.collect(LoadingIndicatorMapper(collector = collector, coroutineScope = coroutineScope))
        }
    }

    /**
     * Maps each Resource to hasData, which is the enabled state of the start button.
     */
    private class ResultStateFilter(
        private val source: Flow<Resource<EstimatorIntroViewData, Throwable>>
    ) : Flow<Boolean> {

        private class ResultStateMapper(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<Resource<EstimatorIntroViewData, Throwable>> {
            override suspend fun emit(value: Resource<EstimatorIntroViewData, Throwable>) {
                collector.emit(value.hasData())
            }
        }

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(ResultStateMapper(collector = collector))
        }
    }

    private class ErrorResultFlow(
        private val source: Flow<Resource<EstimatorIntroViewData, Throwable>>
    ) : Flow<Resource<EstimatorIntroViewData, Throwable>> {
        private class ErrorResultFilter(
            private val collector: FlowCollector<Resource<EstimatorIntroViewData, Throwable>>
        ) : FlowCollector<Resource<EstimatorIntroViewData, Throwable>> {
            override suspend fun emit(value: Resource<EstimatorIntroViewData, Throwable>) {
                // Non-error Resources are dropped here and not forwarded.
                if (value.isError()) {
                    collector.emit(value)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<Resource<EstimatorIntroViewData, Throwable>>) {
            source.collect(ErrorResultFilter(collector = collector))
        }
    }

    private class ErrorDialogEmitter(
        private val impl: EstimatorIntroViewModelImpl
    ) : FlowCollector<Resource<EstimatorIntroViewData, Throwable>> {
        /**
         * The dialog content is fixed, with the alert icon, the configurator error message and the
         * generic close button, and the value's error is not read.
         */
        override suspend fun emit(value: Resource<EstimatorIntroViewData, Throwable>) {
            impl.listener.onError(
                ErrorDialogNavigationData(
                    image = ButtonIcons.alert,
                    messageKey = TranslationKey.ERROR_ROOM_CONFIGURATOR,
                    buttonTextKey = TranslationKey.GENERIC_BUTTON_CLOSE
                )
            )
        }
    }

    private class RemoteImageFlow(
        private val source: Flow<Resource<EstimatorIntroViewData, Throwable>>
    ) : Flow<VMDImageDescriptor.Remote> {
        private class RemoteImageMapper(
            private val collector: FlowCollector<VMDImageDescriptor.Remote>
        ) : FlowCollector<Resource<EstimatorIntroViewData, Throwable>> {
            override suspend fun emit(value: Resource<EstimatorIntroViewData, Throwable>) {
                // A new Remote descriptor is emitted for every Resource, including those without a
                // value.
                collector.emit(VMDImageDescriptor.Remote(url = value.valueOrNull?.headerImageUrl, placeholderImageResource = ButtonIcons.placeholderGrey))
            }
        }

        override suspend fun collect(collector: FlowCollector<VMDImageDescriptor.Remote>) {
            source.collect(RemoteImageMapper(collector))
        }

    }

    /**
     * Supplies the HTML for bottomText, or an empty string when no nextStepText is present.
     */
    private class DescriptionFlow(
        private val source: Flow<Resource<EstimatorIntroViewData, Throwable>>
    ) : Flow<String> {
        private class DescriptionMapper(
            private val collector: FlowCollector<String>
        ) : FlowCollector<Resource<EstimatorIntroViewData, Throwable>> {
            override suspend fun emit(value: Resource<EstimatorIntroViewData, Throwable>) {
                collector.emit(
                    value.valueOrNull?.nextStepText.orEmpty()
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(DescriptionMapper(collector = collector))
        }
    }

    private class ToolbarTitleFlow(
        private val source: Flow<Resource<EstimatorIntroViewData, Throwable>>,
        private val impl: DefaultVMDToolbarViewModelImpl,
        private val i18N: Localizer
    ) : Flow<VMDTextViewModelImpl>{
        private class ToolbarTitleMapper(
            private val collector: FlowCollector<VMDTextViewModelImpl>,
            private val impl: DefaultVMDToolbarViewModelImpl,
            private val i18N: Localizer
        ) : FlowCollector<Resource<EstimatorIntroViewData, Throwable>> {
            /**
             * Each Resource produces a new text view model from the toolbar's text factory; the
             * title is used when a value exists, otherwise the localized shower title.
             */
            override suspend fun emit(value: Resource<EstimatorIntroViewData, Throwable>) {
                collector.emit(
                    impl.text(
                        value.valueOrNull?.title
                            ?: i18N.localize(TranslationKey.ESTIMATOR_SHOWER_TITLE)
                    )
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<VMDTextViewModelImpl>) {
            source.collect(ToolbarTitleMapper(
                collector = collector,
                impl = impl,
                i18N = i18N
            ))
        }

    }
}
