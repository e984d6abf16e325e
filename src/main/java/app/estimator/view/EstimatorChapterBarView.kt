/*
 * Renders an estimator's chapter navigation: an optional thin progress indicator above a
 * horizontally scrolling strip of pill-shaped chapter items. EstimatorChapterBarView observes the
 * bar's view model and hands its chapters list to ChapterBar. ChapterBar observes that list, draws
 * each element through ChapterItem, and scrolls toward the first chapter marked
 * completed-or-in-progress whenever that index changes. ChapterItem turns the chapter's
 * ProgressStatus into colors and fills its pill according to its progress fraction, measured
 * against the pill's own laid-out width.
 */
package app.estimator.view

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDLinearProgressIndicator
import com.solvodex.app.common.estimator.viewmodel.ChapterBarItemContent
import com.solvodex.app.common.estimator.viewmodel.EstimatorChapterBarViewModel
import kotlinx.coroutines.delay
import modifiers.clickableActionBlock
import app.estimator.display.ProgressStatus
import app.theme2.AppTheme
import app.theme2.chapterBarBackground
import app.theme2.completedBorder
import app.theme2.inProgressText
import app.theme2.notStartedBackground
import app.theme2.otherBackground
import app.theme2.progressColor
import app.theme2.progressTrackColor
import app.theme2.skippedBorder
import app.compose.components.toDp

@Composable
fun EstimatorChapterBarView(modifier: Modifier, estimatorChapterBarViewModel: EstimatorChapterBarViewModel) {
    // Both branches below read this observed state, so a new state recomposes the indicator and
    // the chapter strip together.
    val viewModelState = estimatorChapterBarViewModel.observeAsState()
    viewModelState.value.progressBar?.let { progressBar ->
        // Linear progress indicator, shown only when a progress bar is provided
        val height = 6.dp
        VMDLinearProgressIndicator(
            modifier
                .height(height),
            progressBar,
            Color.progressColor,
            Color.progressTrackColor
        )
    }
    // The strip is composed whether or not a progress bar exists, and the caller's modifier is
    // applied only to the indicator, not to this strip.
    ChapterBar(viewModelState.value.chapters)
}

@Composable
private fun ChapterBar(chapterBarListViewModel: VMDListViewModel<ChapterBarItemContent>) {
    val scrollState = rememberLazyListState()
    val state = chapterBarListViewModel.observeAsState()

    // With zero or one chapter nothing is drawn here, and the auto-scroll effect below is never
    // started either.
    if (state.value.elements.size > 1) {
        Surface(
            modifier = Modifier.fillMaxWidth().height(56.dp),
            color = Color.chapterBarBackground,
            shadowElevation = 2.dp
        )
        {
            LazyRow(
                state = scrollState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(
                    state.value.elements,
                    key = { it.identifier }
                ) { chapter ->
                    ChapterItem(chapter)
                }
            }
        }

        // Index of the first chapter whose isCompletedOrInProgress is true. It is -1 when none
        // match, and then no scroll happens.
        val currentChapterIndex = state.value.elements.indexOfFirst { it.isCompletedOrInProgress }
        // The effect restarts only when the index changes. A list update that leaves the same
        // index in place does not scroll again.
        LaunchedEffect(currentChapterIndex) {
            // Visibility is checked before the wait. For example, if index 5 is already among the
            // visible items, nothing scrolls.
            val needToScroll = !scrollState.layoutInfo.visibleItemsInfo.any { it.index == currentChapterIndex }
            if (currentChapterIndex != -1 && needToScroll) {
                // If the index changes during this 300 ms wait, the running effect is cancelled
                // and restarted with the new index.
                delay(300)
                scrollState.animateScrollToItem(currentChapterIndex)
            }
        }
    }
}

@Composable
private fun ChapterItem(content: ChapterBarItemContent) {
    // This color fills the small status dot and also colors the chapter label text.
    val backgroundColor = when (content.state) {
        ProgressStatus.NOT_STARTED -> Color.notStartedBackground
        else -> Color.otherBackground
    }
    // Despite its name, this color fills the whole pill behind the progress fill. White is used
    // for NOT_STARTED and IN_PROGRESS.
    val borderColor = when (content.state) {
        ProgressStatus.COMPLETED -> Color.completedBorder
        ProgressStatus.SKIPPED -> Color.skippedBorder
        else -> Color.White
    }
    // This color draws the pill's 1 dp outline, so only IN_PROGRESS chapters show a visible
    // outline.
    val contentColor = when (content.state) {
        ProgressStatus.IN_PROGRESS -> Color.inProgressText
        else -> Color.Transparent
    }
    // Holds the pill's measured width in pixels. It starts at 0, so the progress fill starts empty
    // and animates out once the first layout reports a width.
    val fullWidth = remember { mutableIntStateOf(0) }
    val shape = RoundedCornerShape(64.dp)
    Box(
        modifier = Modifier.fillMaxHeight().clickableActionBlock(content.actionBlock),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier.height(36.dp).onGloballyPositioned { fullWidth.intValue = it.size.width }
                .clip(shape).background(borderColor).border(1.dp, contentColor, shape)
        ) {
            val progress = content.progress
            if (progress != null) {
                // The measured pixel width is converted to dp and scaled by the fraction. A
                // progress of 0.25 targets a quarter of the pill's width, and each new measurement
                // or progress value animates from the current width.
                val progressWidth = animateDpAsState(targetValue = fullWidth.intValue.toDp() * progress)
                Box(
                    modifier = Modifier.fillMaxHeight().width(progressWidth.value)
                        .background(AppTheme.colors.primary)
                )
            }
            // Declared after the progress box, so the dot and label draw on top of the fill.
            Row(
                modifier = Modifier.fillMaxHeight().wrapContentWidth().padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.size(12.dp).clip(CircleShape).background(backgroundColor),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon and the leftLabel are independent, so when both are set they
                    // overlap inside the same 12 dp dot.
                    content.leftIcon?.let {
                        VMDImage(it)
                    }
                    content.leftLabel?.let {
                        Text(
                            text = it,
                            modifier = Modifier.offset(x = (-0.5).dp, y = 0.dp),
                            color = Color.White,
                            style = AppTheme.typography.caption
                        )
                    }
                }
                // The label is limited to one line and takes the same color as the status dot.
                Text(text = content.label, color = backgroundColor, maxLines = 1, style = AppTheme.typography.caption)
            }
        }
    }
}
