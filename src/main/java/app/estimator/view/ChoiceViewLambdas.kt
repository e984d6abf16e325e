/*
 * Supplies composable lambdas that render the estimator's choice visuals: a full-width placeholder
 * image, a centered row pairing an icon with a button-styled label, and two plain image renderers.
 * Each one reads only the image resource, the text, or both from the content it receives. Their
 * signatures match content slots that take a resource with a placeholder state, or a box-scoped
 * content object.
 */
package app.estimator.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.compose.utils.SpacerHorizontal
import app.theme2.AppTheme
import app.theme2.buttonLabelColor
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.PlaceholderState
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

internal object ChoiceViewLambdas {

    /**
     * The placeholder state argument is ignored, so the same image shows in every state, and
     * FillWidth scales it to the full width set by the modifier.
     */
    val placeholderLambda:
        @Composable ((image: VMDImageResource, state: PlaceholderState) -> Unit) =
        { placeholderResource, _ ->
            Image(
                modifier = Modifier.fillMaxWidth(),
                painter = painterResource(placeholderResource),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
            )
        }

    /**
     * Modifier.align comes from the BoxScope receiver and centers the whole row inside the
     * enclosing box, while the row's own arrangement centers its children.
     */
    val textImageLambda: @Composable ( (BoxScope.(textImagePair: VMDTextImagePairContent) -> Unit)) =
        { content ->
            Row(
                modifier = Modifier.align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // A null content description leaves the icon unannounced to accessibility
                // services, so the text label carries the meaning.
                Image(painter = painterResource(content.image), contentDescription = null)
                // The 4 dp gap keeps the icon from touching the label.
                SpacerHorizontal(4.dp)
                // The label uses the button typography and buttonLabelColor, so it matches the
                // theme's button labels.
                Text(
                    text = content.text,
                    style = AppTheme.typography.buttonLabel,
                    color = Color.buttonLabelColor,
                )
            }
        }

    val imageLambda: @Composable ((BoxScope.(image: VMDImageContent) -> Unit)) =
        {
            Image(painter = painterResource(it.image), contentDescription = null)
        }

    /**
     * Same body as imageLambda; only the parameter name differs.
     */
    val altImageLambda: @Composable ((BoxScope.(altImage: VMDImageContent) -> Unit)) =
        {
            Image(painter = painterResource(it.image), contentDescription = null)
        }
}
