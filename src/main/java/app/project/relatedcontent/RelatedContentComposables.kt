/*
 * Holds three Compose lambdas for related content. One chooses what to draw for each
 * ProjectRelatedContent item, one draws a video item's image tile, and one draws a document item's
 * title. The first runs in a LazyItemScope, so it fits a lazy list's item slot. The other two run
 * in a BoxScope and use align, so their content is placed against the Box that calls them.
 */
package app.project.relatedcontent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.components.LoadingView
import app.compose.components.VMDErrorView
import app.theme2.AppTheme
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedContent
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedContent.DocumentsContent.DocumentItemContent
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedContent.DocumentsContent
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedContent.ErrorContent
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedContent.LoadingContent
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedContent.VideosContent.VideoItemContent
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedContent.VideosContent

/**
 * Because this is an object, each lambda is created once and shared by every caller. Being
 * internal, it can only be used inside this module.
 */
internal object RelatedContentComposables {
    /**
     * Chooses the view by the item's subtype. An error gets a full-width error view with 64 dp top
     * padding and 32 dp side padding. Loading shows LoadingView. Video and document groups go to
     * Videos and Documents. Any other subtype draws nothing.
     */
    val relatedContentItemsLambda: (@Composable
        LazyItemScope.(ProjectRelatedContent) -> Unit) = { item ->
        when (item) {
            is ErrorContent -> VMDErrorView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 64.dp)
                    .padding(horizontal = 32.dp),
                errorViewModel = item.content,
            )

            is LoadingContent -> LoadingView()
            is VideosContent -> Videos(item)
            is DocumentsContent -> Documents(item)
            else -> {}
        }
    }

    /**
     * Draws a tile clipped to rounded corners with an 8 dp radius. The video's image fills the
     * tile and the icon sits centred on top of it.
     */
    val relatedContentButtonLambda: (@Composable BoxScope.(VideoItemContent) -> Unit) = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp))
        ) {
            // Crop fills the whole tile without empty bands, while the placeholder uses Fit so it
            // is shown whole.
            VMDImage(
                modifier = Modifier.fillMaxSize(),
                image = it.image,
                contentScale = ContentScale.Crop,
                placeholderContentScale = ContentScale.Fit
            )
            // In a Box, later children draw over earlier ones, so this icon overlays the image,
            // centred with 4 dp padding.
            VMDImage(
                modifier = Modifier
                    .padding(4.dp)
                    .align(Alignment.Center),
                image = it.icon,
            )
        }
    }

    /**
     * Centres the document's text in the calling Box, at most two lines, using the theme's text
     * colour and button label style.
     */
    val relatedContentTitleLambda: (@Composable BoxScope.(DocumentItemContent) -> Unit) =
        @Composable { item ->
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = item.text,
                color = AppTheme.colors.text,
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = AppTheme.typography.buttonLabel,
            )
        }
}
