/*
 * Renders a project's related-content screen as a themed full-screen column with a toolbar above a
 * lazy list of sections taken from the view model. Each list item is dispatched by its type: video
 * sections become a grid of buttons whose column count depends on width, and document sections
 * become a stack of cards. ProjectRelatedContentView observes the view model and hands each item
 * to Videos or Documents. The button content in both comes from the RelatedContentComposables
 * lambdas.
 */
package app.project.relatedcontent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDLazyColumn
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedContent
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedContentViewModel
import app.compose.components.ToolbarView
import app.compose.utils.SpacerFill
import app.compose.utils.valueWithWidthThresholds
import app.theme2.AppTheme
import app.theme2.ProvideAppTheme
import app.theme2.primaryText
import kotlin.math.ceil

@Composable
fun ProjectRelatedContentView(projectRelatedContentViewModel: ProjectRelatedContentViewModel) {
    // The view model is read through the state returned by observeAsState, so toolbar and content
    // are taken from this observed value rather than from the parameter.
    val viewModel: ProjectRelatedContentViewModel by projectRelatedContentViewModel.observeAsState()
    ProvideAppTheme {
        Column(
            modifier = Modifier.fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .background(AppTheme.colors.background),
            verticalArrangement = Arrangement.Top
        ) {
            ToolbarView(viewModel.toolbar)
            // Any item that is neither a videos nor a documents section falls into the empty else
            // branch and draws nothing, though it still occupies a list slot with 16dp spacing
            // around it.
            VMDLazyColumn(
                modifier = Modifier.fillMaxWidth(),
                viewModel = viewModel.content,
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) { item ->
                when (item) {
                    is ProjectRelatedContent.VideosContent -> Videos(item)
                    is ProjectRelatedContent.DocumentsContent -> Documents(item)
                    else -> {}
                }
            }
        }
    }
}

@Composable
internal fun Videos(content: ProjectRelatedContent.VideosContent) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        VMDText(viewModel = content.title, color = Color.primaryText, style = AppTheme.typography.titleStyle)
        // Column count comes from valueWithWidthThresholds with the pairs 1200dp to 4, 600dp to 3
        // and 0dp to 2.
        val columns =
            valueWithWidthThresholds(1200.dp to 4, 600.dp to 3, 0.dp to 2)
        // Rows are rounded up so a partial last row still appears: 7 items in 3 columns gives
        // ceil(7 / 3.0) = 3 rows, and an empty item list gives 0 rows, leaving only the title.
        val row = ceil(content.items.size.toDouble() / columns).toInt()

        // Grid of video buttons; the last row is padded with fill spacers
        repeat(row) { x ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Here x is the row and y the column, so the flat index is x * columns + y; with 7
                // items and 3 columns, row 2 holds index 6 and then indexes 7 and 8, which fall
                // past the end.
                repeat(columns) { y ->
                    val id = (x * columns) + y
                    if (content.items.size > id)
                        // weight(1f) gives every cell an equal share of the row, so a button keeps
                        // the same width in a full or padded row, and aspectRatio(1.5f) makes its
                        // height two-thirds of that width.
                        VMDButton(Modifier.weight(1f).aspectRatio(1.5f), content.items[id]) { RelatedContentComposables.relatedContentButtonLambda(this, it) }
                    else
                        SpacerFill()
                }
            }
        }
    }
}

@Composable
internal fun Documents(content: ProjectRelatedContent.DocumentsContent) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        VMDText(
            viewModel = content.title,
            color = Color.primaryText,
            style = AppTheme.typography.titleStyle
        )

        // Each document gets its own fixed 64dp card in list order. An empty list shows only the
        // title.
        for (x in content.items) {
            Card(
                modifier = Modifier.height(64.dp).fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                // The button fills the card minus 16dp of horizontal padding, so the whole card
                // area is the click target.
                VMDButton(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                    viewModel = x
                ) { RelatedContentComposables.relatedContentTitleLambda(this, it) }
            }
        }
    }
}
