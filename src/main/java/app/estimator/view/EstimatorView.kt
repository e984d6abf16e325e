/*
 * Draws an estimator screen in Compose from an EstimatorViewModel, turning each observed
 * view-model piece into layout. showEstimatorView stacks a toolbar (with a fading save animation),
 * a chapter bar and a weighted area. That area holds the scrolling content from showContent, with
 * a bottom bar from showBottomBar drawn over its lower edge. showContent lists the answered
 * entries and then a single box that holds the loading spinner, the completed message or the
 * active question. It records that box's size and position so a LaunchedEffect can scroll it into
 * view. BottomBarHeight links the bar's height, its slide distance, the content's bottom padding
 * and the completed message's height.
 */
package app.estimator.view

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.solvodex.app.common.estimator.viewmodel.EstimatorBottomBar
import com.solvodex.app.common.estimator.viewmodel.EstimatorChapterPopup
import com.solvodex.app.common.estimator.viewmodel.EstimatorCompletedMessage
import com.solvodex.app.common.estimator.viewmodel.EstimatorContentViewModel
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModel
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorQuestionViewModel
import kotlinx.coroutines.delay
import app.R
import app.theme2.StyleSheetColors
import app.theme2.AppTheme
import app.theme2.ProvideAppTheme
import app.theme2.accent
import app.theme2.separator
import app.theme2.textBody
import app.theme2.textPrimary
import app.theme2.textSecondary
import app.ui.dpToPx
import app.compose.utils.AnimatedVisibilityFade
import app.compose.utils.AnimatedVisibilityWithNullable
import app.compose.utils.AnimatedVisibilityWithNullableFade
import app.compose.utils.SpacerVertical
import app.compose.utils.valueWithWidthThresholds
import app.compose.components.ButtonPrimary
import app.compose.components.ButtonSecondaryNoBackground
import app.compose.components.ToolbarView

/**
 * Used for the bar's row height, its slide offset, the scroll column's bottom padding and the
 * height subtracted from the viewport, so changing it keeps all four consistent.
 */
private val BottomBarHeight = 70.dp

@Composable
fun showEstimatorView(estimatorViewModel: EstimatorViewModel) {
    // Delegated state, so each viewModelState property read below comes from the latest observed
    // value of the view model.
    val viewModelState by estimatorViewModel.observeAsState()
    ProvideAppTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .background(AppTheme.colors.background),
        ) {
            // The Box overlays the 32dp save animation on the toolbar's top-end corner instead of
            // giving it a row of its own.
            Box {
                ToolbarView(toolbarViewModel = viewModelState.toolbar)
                AnimatedVisibilityFade(
                    viewModelState.saveIcon,
                    Modifier.align(Alignment.TopEnd).padding(end = 16.dp).size(32.dp),
                ) {
                    showSaveIcon()
                }
            }

            EstimatorChapterBarView(Modifier.fillMaxWidth(), viewModelState.chapterBar)

            // weight(1f) gives this box all height left after the toolbar and chapter bar. The
            // bottom bar is drawn inside it, over the content, which is why showContent pads its
            // bottom by BottomBarHeight.
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                showContent(estimatorContent = viewModelState.estimatorContent)

                // The bottom bar slides in and out by its full height
                val bottomBarHeightPx = dpToPx(BottomBarHeight.value).toInt()
                // Both slide lambdas return the positive pixel height, so the bar enters from one
                // bar-height below its resting place and leaves the same way.
                AnimatedVisibilityWithNullable(
                    Modifier.align(Alignment.BottomCenter),
                    viewModelState.bottomBar,
                    slideInVertically { bottomBarHeightPx },
                    slideOutVertically { bottomBarHeightPx },
                ) { bottomBar ->
                    showBottomBar(bottomBar = bottomBar)
                }
            }
        }
    }
}

@Composable
private fun showContent(estimatorContent: EstimatorContentViewModel) {
    val content by estimatorContent.observeAsState()
    // The content list is itself observable, so answered entries update without the outer content
    // state changing.
    val answeredQuestions by content.content.observeAsState()
    val scrollState = rememberScrollState()
    // Written by onGloballyPositioned on the question box and read by the LaunchedEffect below;
    // both values are in pixels.
    val questionHeight = remember { mutableIntStateOf(0) }
    val questionPositionY = remember { mutableIntStateOf(0) }

    // The same spacing pads the answered list and is passed into EstimatorQuestionDimensions, so
    // answers and questions share one horizontal inset.
    val horizontalSpacing = valueWithWidthThresholds(
        1000.dp to 64.dp,
        600.dp to 32.dp,
        0.dp to 16.dp,
    )
    val questionPadding = EstimatorQuestionDimensions(horizontalSpacing)

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // For a 700dp viewport this gives 630dp, and the completed message is 614dp tall, filling
        // the space above the bar less a 16dp margin.
        val heightWithoutBottomBar = maxHeight - BottomBarHeight
        val completedMessageHeight = heightWithoutBottomBar - 16.dp
        // verticalScroll comes before padding, so the bottom padding is part of the scrolled
        // content and the last item can scroll clear of the overlaid bar.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(scrollState).padding(bottom = BottomBarHeight),
        ) {
            // animateContentSize animates the list's height when an answered entry is added or
            // removed.
            Column(
                modifier = Modifier.animateContentSize().fillMaxWidth().padding(horizontal = horizontalSpacing),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                answeredQuestions.elements.forEach { EstimatorAnsweredContent(content = it) }
            }

            Box(
                modifier = Modifier.fillMaxWidth().onGloballyPositioned { layoutCoordinates ->
                    questionHeight.intValue = layoutCoordinates.size.height
                    // The y offset is measured within the scroll column's content, not the
                    // viewport, so the effect below subtracts scrollState.value to get the
                    // on-screen position.
                    questionPositionY.intValue = layoutCoordinates.positionInParent().y.toInt()
                },
            ) {
                // The spinner, completed message and question share this Box, so during
                // cross-fades they overlap rather than push each other down.
                AnimatedVisibilityFade(content.isLoading) {
                    CircularProgressIndicator()
                }
                AnimatedVisibilityWithNullableFade(
                    Modifier.fillMaxWidth().height(completedMessageHeight),
                    content.completedMessage,
                ) { completedMessage ->
                    showCompletedMessage(completedMessage)
                }
                // A question is shown only while not loading. The Empty case draws nothing but
                // still keeps the box and its measurements.
                content.activeQuestion?.let { activeQuestion ->
                    AnimatedVisibilityFade(
                        !content.isLoading,
                        Modifier.padding(top = 16.dp),
                    ) {
                        when (activeQuestion) {
                            is EstimatorQuestionViewModel.Choices ->
                                EstimatorQuestionChoicesView(activeQuestion, questionPadding)
                            is EstimatorQuestionViewModel.Dimensions ->
                                EstimatorQuestionDimensionsView(activeQuestion, questionPadding)
                            is EstimatorQuestionViewModel.ChoicesWithSpecifications ->
                                EstimatorQuestionChoicesWithSpecificationsView(activeQuestion, questionPadding)
                            is EstimatorQuestionViewModel.Empty -> Unit
                        }
                    }
                }
            }
        }

        // Placed after the scroll column in the same BoxWithConstraints, so the popup is drawn
        // above the content at the top and does not scroll with it.
        AnimatedVisibilityWithNullableFade(value = content.chapterPopup) { chapterPopup ->
            showChapterPopup(AppTheme.colors, chapterPopup)
        }

        val completedMessageHeightPx = dpToPx(completedMessageHeight.value)
        // Restarts whenever the measured height changes. The second key is the remembered holder,
        // which stays the same object across recompositions. Example: y=1200, height=500, scroll=0
        // gives 1700; if completedMessageHeightPx is 1535, it waits and then scrolls to 1200. With
        // scroll=400 the sum is 1300, which is below 1535, so it returns.
        LaunchedEffect(questionHeight.intValue, questionPositionY) {
            // Nothing to do while the bottom of the question is still visible
            if (questionPositionY.intValue + questionHeight.intValue - scrollState.value < completedMessageHeightPx) {
                return@LaunchedEffect
            }
            // If the key changes during this delay, LaunchedEffect cancels and restarts, so a
            // burst of size changes leads to a single scroll. The scroll target puts the
            // question's top at the top of the viewport.
            delay(300L)
            scrollState.animateScrollTo(questionPositionY.intValue, tween())
        }
    }
}

@Composable
private fun showSaveIcon() {
    // The composition is loaded from a raw resource and played in a loop for as long as the fade
    // keeps the icon visible.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.save_animation))
    LottieAnimation(
        composition,
        Modifier.fillMaxSize(),
        iterations = LottieConstants.IterateForever,
    )
}

@Composable
private fun showBottomBar(bottomBar: EstimatorBottomBar) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // On a 400dp width the previous button is 120dp. After 32dp of padding and 8dp of spacing,
        // the next button gets 240dp. When the previous button is hidden it animates to 0dp and
        // the next button grows to 360dp, because the spacing stays.
        val buttonWidth = maxWidth * 0.3f
        Column {
            HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = Color.separator)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(BottomBarHeight)
                    .background(AppTheme.colors.surface)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val animatedButtonWidth by animateDpAsState(
                    if (bottomBar.previousButton.isHidden) 0.dp else buttonWidth,
                )
                ButtonSecondaryNoBackground(
                    Modifier.width(animatedButtonWidth),
                    bottomBar.previousButton,
                )
                ButtonPrimary(Modifier.weight(1f), bottomBar.nextButton)
            }
        }
    }
}

@Composable
private fun showChapterPopup(colors: StyleSheetColors, chapterPopup: EstimatorChapterPopup) {
    // The whole card is the click target, so tapping anywhere, the close label included, runs
    // actionBlock.
    Card(
        onClick = chapterPopup.actionBlock,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = colors.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 24.dp),
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The image is clipped to a 65dp circle, and the row's 16dp spacing separates it
                // from the message.
                VMDImage(chapterPopup.image, Modifier.size(65.dp).clip(CircleShape))
                Text(
                    text = chapterPopup.message,
                    color = Color.textPrimary,
                    style = AppTheme.typography.title,
                )
            }
            Text(
                text = chapterPopup.closeLabel,
                modifier = Modifier.align(Alignment.End),
                color = Color.textSecondary,
                style = AppTheme.typography.caption,
            )
        }
    }
}

@Composable
private fun showCompletedMessage(completedMessage: EstimatorCompletedMessage) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 36.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 208dp white circle with a 1dp accent ring, with the accent-tinted icon centred at
        // 66dp.
        Box(
            modifier = Modifier
                .size(208.dp)
                .background(Color.White, CircleShape)
                .border(1.dp, Color.accent, CircleShape),
        ) {
            Image(
                painter = painterResource(R.drawable.completed_icon),
                contentDescription = null,
                modifier = Modifier.size(66.dp).align(Alignment.Center),
                colorFilter = ColorFilter.tint(Color.accent),
            )
        }
        // The fixed spacers set the vertical rhythm: 32dp between icon and title, 12dp between
        // title and subtitle.
        SpacerVertical(32.dp)
        Text(
            text = completedMessage.title,
            color = Color.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.subTitle,
        )
        SpacerVertical(12.dp)
        Text(
            text = completedMessage.subTitle,
            color = Color.textBody,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
    }
}
