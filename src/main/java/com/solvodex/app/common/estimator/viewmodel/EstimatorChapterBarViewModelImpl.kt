/*
 * Turns one flow of chapter lists into two outputs of a chapter bar: its progress bar and its list
 * of chapter items. Each output is a hand-written Flow whose collect subscribes to the source with
 * a FlowCollector that converts every list before emitting it downstream. The progress path sees
 * every list, while the items path first goes through ChapterListFlow, which drops lists of one
 * chapter or fewer. So a single-chapter list can still update the progress bar without producing
 * chapter items. The bindings are made in init.
 */
package com.solvodex.app.common.estimator.viewmodel

import app.estimator2.EstimatorChapterItemViewData
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDProgressViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.determinateProgress
import com.dralanor.trikot.viewmodels.declarative.viewmodel.list
import icons.ButtonIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.estimator.display.ProgressStatus

class EstimatorChapterBarViewModelImpl(
    data: Flow<List<EstimatorChapterItemViewData>>,
    onChapterItemTapped: (EstimatorChapterItemViewData) -> Unit,
    coroutineScope: CoroutineScope
) : BaseEstimatorChapterBarViewModelImpl(null, coroutineScope) {

    /**
     * Starts empty and is set by its initializer before init runs, which matters because init
     * binds elements to it.
     */
    override val chapters: VMDListViewModelImpl<ChapterBarItemContent> = list(emptyList())

    init {
        // Passes this view model so the progress collector can build progress values with its
        // determinateProgress extension.
        bindProgressBar(ProgressFlow(data, this))
        // Only lists with more than one chapter pass this filter, and only those reach the item
        // mapping below.
        val multiPageProgressFlow = ChapterListFlow(data)
        chapters.bindElements(
            flow = ChapterItemsFlow(
                multiPageProgressFlow,
                onChapterItemTapped
            )
        )
    }

    internal class ChapterListFlow(private val source: Flow<List<EstimatorChapterItemViewData>>) :
        Flow<List<EstimatorChapterItemViewData>> {
        override suspend fun collect(collector: FlowCollector<List<EstimatorChapterItemViewData>>) {
            source.collect(MultiChapterCollector(collector))
        }

        internal class MultiChapterCollector(private val downstream: FlowCollector<List<EstimatorChapterItemViewData>>) :
            FlowCollector<List<EstimatorChapterItemViewData>> {
            override suspend fun emit(value: List<EstimatorChapterItemViewData>) {
                // Lists of size 0 or 1 are dropped rather than replaced by an empty list, so
                // nothing is emitted downstream for them.
                if (value.size > 1) {
                    downstream.emit(value)
                }
            }
        }
    }

    internal class ChapterItemsFlow(
        private val source: Flow<List<EstimatorChapterItemViewData>>,
        private val onChapterItemTapped: (EstimatorChapterItemViewData) -> Unit,
    ) : Flow<List<ChapterBarItemContent>> {
        override suspend fun collect(collector: FlowCollector<List<ChapterBarItemContent>>) {
            source.collect(ChapterItemsCollector(collector, onChapterItemTapped))
        }

        internal class ChapterItemsCollector(
            private val downstream: FlowCollector<List<ChapterBarItemContent>>,
            private val onChapterItemTapped: (EstimatorChapterItemViewData) -> Unit,
        ) : FlowCollector<List<EstimatorChapterItemViewData>> {
            override suspend fun emit(value: List<EstimatorChapterItemViewData>) {
                // Builds one item per chapter, and index is only the position in this list. For
                // example, a chapter at index 2 that is neither COMPLETED nor SKIPPED gets
                // leftLabel "3", no icon and no tap action. A COMPLETED chapter gets the
                // checkmark, no label and a tap action.
                downstream.emit(value.mapIndexed { index: Int, chapterItemViewData ->
                    val completed = chapterItemViewData.status == ProgressStatus.COMPLETED
                            || chapterItemViewData.status == ProgressStatus.SKIPPED
                    // The identifier comes from chapterNumber, not the list position. Progress is
                    // shown only on the chapter marked current, and only completed or skipped
                    // chapters can be tapped.
                    ChapterBarItemContent(
                        identifier = (chapterItemViewData.chapterNumber).toString(),
                        state = chapterItemViewData.status,
                        leftIcon = if (completed)
                            VMDImageDescriptor.Local(ButtonIcons.estimatorChapterCheckmark)
                        else null,
                        leftLabel = if (!completed) (index + 1).toString() else null,
                        label = chapterItemViewData.name,
                        progress = if (chapterItemViewData.isCurrent)
                            chapterItemViewData.progress else null,
                        actionBlock = if (completed)
                            { -> onChapterItemTapped(chapterItemViewData) }
                        else null
                    )
                })
            }
        }
    }

    /**
     * Keeps the view model only to call determinateProgress on it for each emitted list.
     */
    internal class ProgressFlow(
        private val source: Flow<List<EstimatorChapterItemViewData>>,
        private val impl: EstimatorChapterBarViewModelImpl,
    ) : Flow<VMDProgressViewModelImpl?> {
        override suspend fun collect(collector: FlowCollector<VMDProgressViewModelImpl?>) {
            source.collect(ProgressCollector(collector, impl))
        }

        internal class ProgressCollector(
            private val downstream: FlowCollector<VMDProgressViewModelImpl?>,
            private val impl: EstimatorChapterBarViewModelImpl,
        ) : FlowCollector<List<EstimatorChapterItemViewData>> {
            override suspend fun emit(value: List<EstimatorChapterItemViewData>) {
                // Progress comes from the current chapter, or the first chapter when none is
                // current. An empty list emits null.
                val currentValue = value.firstOrNull { it.isCurrent } ?: value.firstOrNull()
                // currentValue is null only for an empty list, and in that case null is emitted
                // instead of a progress value.
                downstream.emit(currentValue?.let {
                    impl.determinateProgress(currentValue.progress)
                })
            }
        }
    }
}
