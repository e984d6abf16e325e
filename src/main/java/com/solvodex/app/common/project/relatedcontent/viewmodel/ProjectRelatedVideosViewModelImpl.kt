/*
 * Builds the screen that lists videos recommended for one project, with a toolbar and a list that
 * follows the use case's resource stream. ItemsFlow and ItemsCollector turn each Resource emitted
 * for the project id into a fresh list: one loading entry, one error entry, or one VideosContent
 * section per collection. Close taps and video taps go to the listener, which handles the
 * navigation.
 */
package com.solvodex.app.common.project.relatedcontent.viewmodel

import localization.Localizer
import icons.ButtonIcons
import app.localization.TranslationKey
import relatedcontent.ProjectRelatedContentListener
import app.resource.Resource
import app.videos.ProjectRelatedVideosUseCase
import app.videos.VideoCollectionViewData
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.list
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.solvodex.app.common.dialog.DialogResultData
import com.solvodex.app.common.estimator.viewmodel.video.VideoNavigationData
import com.solvodex.app.common.shared.viewmodel.DefaultVMDErrorViewModelImpl
import com.solvodex.app.common.shared.viewmodel.DefaultVMDToolbarViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProjectRelatedVideosViewModelImpl(
    projectRelatedVideosUseCase: ProjectRelatedVideosUseCase,
    navigationData: ProjectRelatedContentNavigationData,
    private val listener: ProjectRelatedContentListener,
    i18N: Localizer,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), ProjectRelatedContentViewModel {
    /**
     * The left button's action is the listener's close, so whoever supplies the listener decides
     * what closing does.
     */
    override val toolbar: DefaultVMDToolbarViewModelImpl = DefaultVMDToolbarViewModelImpl(
        titleInitialValue = text(i18N.localize(TranslationKey.PROJECT_RELATED_VIDEOS_TITLE)),
        leftButtonInitialValue = buttonWithImage(ButtonIcons.toolbarClose, action = listener::close),
        coroutineScope = coroutineScope
    )

    /**
     * recommendedVideoCollections is called once, at construction, and each collection of the list
     * content collects its flow again through a new ItemsCollector.
     */
    override val content = list(
        ItemsFlow(
            flow = projectRelatedVideosUseCase.recommendedVideoCollections(navigationData.projectId),
            viewModel = this,
            localizer = i18N,
            coroutineScope = coroutineScope
        )
    )

    /**
     * Turns one collection into a section. For example, a collection titled Kitchen with videos a
     * and b gives the header KITCHEN, two buttons with identifiers a and b, and the section
     * identifier Kitchen.
     */
    private fun buildItem(itemViewData: app.videos.VideoCollectionViewData): ProjectRelatedContent.VideosContent =
        ProjectRelatedContent.VideosContent(
            title = text(itemViewData.title.uppercase()),
            items = itemViewData.videos.map {
                // Each button carries the remote thumbnail URL with a grey placeholder and a local
                // play icon, and its identifier is the video id.
                VMDButtonViewModelImpl(coroutineScope, ProjectRelatedContent.VideosContent.VideoItemContent(
                    image = VMDImageDescriptor.Remote(it.thumbnailImageUrl, ButtonIcons.placeholderGrey),
                    icon = VMDImageDescriptor.Local(ButtonIcons.playVideoWhite),
                    it.videoId
                )).apply {
                    // A tap asks the listener to navigate, passing a VideoNavigationData built
                    // from the video id.
                    setAction {
                        listener.navigateToVideo(VideoNavigationData(videoId = it.videoId))
                    }
                }
            },
            identifier = itemViewData.title
        )

    /**
     * Adapts the downstream list collector. T is generic, but emit casts every value to a Resource
     * of video collections before mapping it.
     */
    private class ItemsCollector<T : Any>(
        private val collector: FlowCollector<List<ProjectRelatedContent>>,
        private val viewModel: ProjectRelatedVideosViewModelImpl,
        private val localizer: Localizer,
        private val coroutineScope: CoroutineScope,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Each emission replaces the whole list: Pending gives one loading entry, Error gives
            // one localized error entry, and Data gives one section per collection in order, so an
            // empty Data list gives an empty list.
            collector.emit(when (val d = value as Resource<List<app.videos.VideoCollectionViewData>, Throwable>) {
                is Resource.Pending -> listOf(ProjectRelatedContent.LoadingContent(identifier = "Loading"))
                is Resource.Error -> listOf(
                    ProjectRelatedContent.ErrorContent(
                        identifier = "Error",
                        content = DefaultVMDErrorViewModelImpl(
                            textInitialValue = viewModel.text(localizer.localize(TranslationKey.PROJECT_RELATED_VIDEOS_ERROR)),
                            coroutineScope = coroutineScope
                        )
                    )
                )
                is Resource.Data -> d.value.map(viewModel::buildItem)
            })
        }
    }

    // Maps each loading state of the related videos to the list content shown.
    private class ItemsFlow(
        private val flow: Flow<Resource<List<VideoCollectionViewData>, Throwable>>,
        private val viewModel: ProjectRelatedVideosViewModelImpl,
        private val localizer: Localizer,
        private val coroutineScope: CoroutineScope,
    ) : Flow<List<ProjectRelatedContent>>{
        /**
         * Exceptions and cancellation from the use case flow pass straight through this collect
         * call to the caller.
         */
        override suspend fun collect(collector: FlowCollector<List<ProjectRelatedContent>>) {
            flow.collect(ItemsCollector(collector, viewModel, localizer, coroutineScope))
        }

    }

    /**
     * The body is empty, so a dialog result leaves this screen unchanged.
     */
    override fun onDialogResult(resultData: DialogResultData?) {
    }
}
