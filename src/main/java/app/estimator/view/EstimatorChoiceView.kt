/*
 * Draws one answer choice of an estimator question as a tappable Compose card, picking one of four
 * layouts from the step style. EstimatorChoiceView reads the choice view model through
 * observeAsState and hands that observed value to the chosen layout. The four layouts all send a
 * tap on the card to the model's actionBlock, and two of them share the selection-driven colour
 * extensions below. The default layout can also show side buttons, a quantity button and a count
 * overlay drawn over its content; the overlay observes its own view model on its own. Styles with
 * no branch draw nothing.
 */
package app.estimator.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.utils.SpacerVertical
import app.theme2.SolvodexTheme
import app.theme2.cardBackground
import app.theme2.disabledGrey
import app.theme2.lightGrey
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.solvodex.app.common.estimator.model.EstimatorStepStyle
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorChoiceViewModel
import com.solvodex.app.common.shared.viewmodel.CountOverlayViewModel

/**
 * Entry point for one choice; a change in the observed model recomposes it, so selection state and
 * texts come from the latest value rather than from the parameter.
 */
@Composable
fun EstimatorChoiceView(
        modifier: Modifier,
        estimatorChoiceViewModel: EstimatorChoiceViewModel,
        style: EstimatorStepStyle,
        questionDimensions: EstimatorQuestionDimensions
) {
    val viewModel: EstimatorChoiceViewModel by estimatorChoiceViewModel.observeAsState()
    // Any style not listed falls to the empty else branch and emits nothing. COLOR_MATERIAL gets
    // no dimensions because its card fills the height its parent gives it instead of a fixed
    // height.
    when (style) {
        EstimatorStepStyle.DEFAULT -> ChoiceDefault(
                modifier = modifier,
                model = viewModel,
                dimensions = questionDimensions
        )
        EstimatorStepStyle.YES_NO -> ChoiceYesNo(
                modifier = modifier,
                model = viewModel,
                dimensions = questionDimensions
        )
        EstimatorStepStyle.TEXT -> ChoiceText(
                modifier = modifier,
                model = viewModel,
                dimensions = questionDimensions
        )
        EstimatorStepStyle.COLOR_MATERIAL -> ChoiceColorMaterial(
                modifier = modifier,
                model = viewModel
        )
        else -> {}
    }
}

private val EstimatorChoiceViewModel.textColor: Color
    @Composable
    get() = if (isSelected) {
        SolvodexTheme.colors.primary
    } else {
        SolvodexTheme.colors.secondary
    }

/**
 * When not selected the border is transparent rather than removed, so the card always gets a 1.dp
 * BorderStroke and only its colour follows isSelected.
 */
private val EstimatorChoiceViewModel.borderColor: Color
    @Composable
    get() = if (isSelected) SolvodexTheme.colors.primary else Color.Transparent

/**
 * Fixed-height card from dimensions.choiceCardHeight. The left image fills that height and is kept
 * square by aspectRatio(1f), so a 120.dp card gets a 120.dp wide image, and the column takes the
 * rest of the width.
 */
@Composable
private fun ChoiceDefault(
        modifier: Modifier,
        model: EstimatorChoiceViewModel,
        dimensions: EstimatorQuestionDimensions
) {
    Card(
            onClick = model.actionBlock,
            modifier = modifier.height(dimensions.choiceCardHeight),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(containerColor = Color.cardBackground),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            border = BorderStroke(1.dp, model.borderColor)
    ) {
        // Box so that CountOverlay, its last child, is drawn on top of the whole row when it is
        // visible.
        Box(
                modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                    modifier = Modifier.fillMaxWidth()
            ) {
                // The empty placeholder draws nothing while the image is missing, so the lightGrey
                // background shows through in its place.
                VMDImage(
                        model.mainImage,
                        modifier = Modifier.fillMaxHeight().aspectRatio(1f).background(Color.lightGrey),
                        contentScale = ContentScale.Crop,
                        placeholder = { _, _ -> }
                )
                // The 1.dp gaps between the rows are not covered by the rows' onSecondary
                // backgrounds, so the card background shows as thin dividers.
                Column(
                        modifier = Modifier.weight(1f).fillMaxHeight(),
                        verticalArrangement = Arrangement.spacedBy(1.dp)
                ) {
                    // weight(1f) gives the title row whatever height the 40.dp button row leaves,
                    // or the whole column height when there are no side buttons.
                    Row(
                            modifier = Modifier.fillMaxWidth().weight(1f)
                                    .background(SolvodexTheme.colors.onSecondary)
                                    .padding(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The title takes the width left after the optional quantity button and
                        // the 18.dp selection image, wraps to at most two lines, and is cut with
                        // an ellipsis beyond that.
                        VMDText(
                                Modifier.weight(1f),
                                model.title,
                                color = model.textColor,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = SolvodexTheme.typography.body
                        )
                        // The quantity button is shown only when the model provides one, with an
                        // 8.dp spacer on each side.
                        model.quantityButton?.let { quantityButton ->
                            SpacerVertical(8.dp)
                            QuantityButton(quantityButton)
                            SpacerVertical(8.dp)
                        }
                        VMDImage(
                                model.selectedImage,
                                Modifier.size(18.dp)
                        )
                    }
                    // The button row exists only if at least one side button is set, so the filler
                    // box further down can only ever share this row with a single button.
                    if (model.leftButton != null || model.rightButton != null) {
                        Row(
                                modifier = Modifier.fillMaxWidth().height(40.dp),
                                horizontalArrangement = Arrangement.spacedBy(1.dp)
                        ) {
                            // Each side button and the filler get weight(1f), so the row always
                            // splits into two equal halves.
                            model.leftButton?.let { leftButton ->
                                GreyButton(
                                        Modifier.weight(1f).fillMaxHeight()
                                                .background(SolvodexTheme.colors.onSecondary),
                                        leftButton
                                )
                            }
                            model.rightButton?.let { rightButton ->
                                GreyButton(
                                        Modifier.weight(1f).fillMaxHeight()
                                                .background(SolvodexTheme.colors.onSecondary),
                                        rightButton
                                )
                            }
                            // Fills the free half when only one side button is shown
                            if (model.leftButton == null || model.rightButton == null) {
                                Box(
                                        modifier = Modifier.weight(1f).fillMaxHeight()
                                                .background(SolvodexTheme.colors.onSecondary)
                                )
                            }
                        }
                    }
                }
            }
            // Given the model itself rather than an observed copy; CountOverlay observes it on its
            // own.
            CountOverlay(model.countOverlay)
        }
    }
}

/**
 * Small white card of height dimensions.choiceSmallCardHeight with no border. Its colours don't
 * depend on isSelected; only selectedImage can reflect the choice.
 */
@Composable
private fun ChoiceText(
        modifier: Modifier,
        model: EstimatorChoiceViewModel,
        dimensions: EstimatorQuestionDimensions
) {
    Card(
            onClick = model.actionBlock,
            modifier = modifier.height(dimensions.choiceSmallCardHeight),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // The row is fixed at 40.dp high whatever choiceSmallCardHeight is, and the title is kept
        // to one line.
        Row(
                modifier = Modifier.fillMaxWidth().height(40.dp).padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
        ) {
            VMDText(
                    Modifier.weight(1f),
                    model.title,
                    color = SolvodexTheme.colors.secondary,
                    maxLines = 1,
                    style = SolvodexTheme.typography.subtitle
            )
            VMDImage(
                    model.selectedImage,
                    Modifier.size(18.dp)
            )
        }
    }
}

/**
 * Selection turns the colours around: primary fill with onPrimary text when selected, onSecondary
 * fill with secondary text otherwise. It computes them locally because they differ from the shared
 * textColor extension.
 */
@Composable
private fun ChoiceYesNo(
        modifier: Modifier,
        model: EstimatorChoiceViewModel,
        dimensions: EstimatorQuestionDimensions
) {
    val textColor = if (model.isSelected) {
        SolvodexTheme.colors.onPrimary
    } else {
        SolvodexTheme.colors.secondary
    }
    val backgroundColor = if (model.isSelected) {
        SolvodexTheme.colors.primary
    } else {
        SolvodexTheme.colors.onSecondary
    }
    Card(
            onClick = model.actionBlock,
            modifier = modifier.height(dimensions.choiceSmallCardHeight),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(containerColor = backgroundColor),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // The title is centred in a 40.dp box and kept to one line.
        Box(
                modifier = Modifier.fillMaxWidth().height(40.dp),
                contentAlignment = Alignment.Center
        ) {
            VMDText(
                    viewModel = model.title,
                    color = textColor,
                    maxLines = 1,
                    style = SolvodexTheme.typography.body
            )
        }
    }
}

/**
 * Swatch card with no fixed height: fillMaxHeight takes the height its parent gives it, and the
 * border follows selection through borderColor.
 */
@Composable
private fun ChoiceColorMaterial(
        modifier: Modifier,
        model: EstimatorChoiceViewModel
) {
    Card(
            onClick = model.actionBlock,
            modifier = modifier.fillMaxHeight(),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            border = BorderStroke(1.dp, model.borderColor)
    ) {
        Box {
            Column(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The circular image is as wide as the card minus the 8.dp padding on each side.
                // The border is applied before clip, so the grey ring is drawn as a circle while
                // the background and the cropped image are cut to it.
                VMDImage(
                        model.mainImage,
                        Modifier.fillMaxWidth().aspectRatio(1f)
                                .border(1.dp, Color.lightGrey, CircleShape)
                                .clip(CircleShape)
                                .background(Color.lightGrey),
                        contentScale = ContentScale.Crop
                )
                // The centred title has no maxLines limit here, so a long name wraps and can push
                // past the available height.
                VMDText(
                        Modifier.fillMaxWidth(),
                        model.title,
                        color = SolvodexTheme.colors.secondary,
                        textAlign = TextAlign.Center,
                        style = SolvodexTheme.typography.title
                )
            }
            // Drawn after the column in the Box, so the selection image sits over the top-start
            // corner of the swatch, 4.dp in from the edges.
            VMDImage(
                    model.selectedImage,
                    Modifier.padding(4.dp).size(18.dp).align(Alignment.TopStart)
            )
        }
    }
}

/**
 * A side button that shows only the text of its content, centred, with the default Text colour.
 * Its caller supplies the grey background and size.
 */
@Composable
private fun GreyButton(modifier: Modifier, button: VMDButtonViewModel<VMDTextImagePairContent>) {
    VMDButton(
            modifier,
            button
    ) { content ->
        Text(
                text = content.text,
                modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * A fixed 52.dp by 40.dp button clipped to 4.dp corners. When enabled it uses a primary background
 * with a white icon tint; when disabled it uses disabledGrey with a lightGrey tint. The text stays
 * white in both states.
 */
@Composable
private fun QuantityButton(button: VMDButtonViewModel<VMDTextImagePairContent>) {
    VMDButton(
            Modifier.size(52.dp, 40.dp).clip(RoundedCornerShape(4.dp)),
            button
    ) { content ->
        val backgroundColor = if (button.isEnabled) {
            SolvodexTheme.colors.primary
        } else {
            Color.disabledGrey
        }
        val tintColor = if (button.isEnabled) {
            Color.White
        } else {
            Color.lightGrey
        }
        Row(
                modifier = Modifier.fillMaxSize().background(backgroundColor),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
        ) {
            // The label takes the width left after the icon and the trailing spacer, and is
            // centred within it.
            Text(
                    text = content.text,
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = SolvodexTheme.typography.button
            )
            Image(
                    painter = painterResource(content.image),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(tintColor)
            )
            SpacerVertical(8.dp)
        }
    }
}

/**
 * Count controls that cover the whole parent Box while isHidden is false, and animate in or out
 * when it changes. The minus button, the count label and the plus button each get weight(1f), so
 * each takes a third of the width.
 */
@Composable
private fun CountOverlay(model: CountOverlayViewModel) {
    val viewModel: CountOverlayViewModel by model.observeAsState()
    AnimatedVisibility(
            visible = !viewModel.isHidden,
            modifier = Modifier.fillMaxSize()
    ) {
        Row(
                modifier = Modifier.fillMaxSize().background(SolvodexTheme.colors.primary),
                verticalAlignment = Alignment.CenterVertically
        ) {
            // Minus and plus show only their icons, centred, with no content description; the tap
            // is passed to the button view model by VMDButton.
            VMDButton(
                    Modifier.fillMaxHeight().weight(1f),
                    viewModel.minusButton
            ) { content ->
                Image(
                        painter = painterResource(content.image),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center)
                )
            }
            VMDText(
                    Modifier.weight(1f),
                    viewModel.countLabel,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = SolvodexTheme.typography.caption
            )
            VMDButton(
                    Modifier.fillMaxHeight().weight(1f),
                    viewModel.plusButton
            ) { content ->
                Image(
                        painter = painterResource(content.image),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}
