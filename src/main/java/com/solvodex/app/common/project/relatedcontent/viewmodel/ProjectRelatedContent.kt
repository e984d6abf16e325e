/*
 * Defines the closed set of entries that a project's related-content list can hold: a loading
 * marker, an error, and titled sections of document buttons or video buttons. Every entry, and
 * every item inside a section, carries an identifier from VMDIdentifiableContent, so each one can
 * be told apart by that identifier.
 */
package com.solvodex.app.common.project.relatedcontent.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.solvodex.app.common.shared.viewmodel.VMDErrorViewModel

/**
 * Because the interface is sealed, a when over it can cover all four variants without an else
 * branch.
 */
sealed interface ProjectRelatedContent : VMDIdentifiableContent {

    data class ErrorContent(
        override val identifier: String,
        val content: VMDErrorViewModel,
    ) : ProjectRelatedContent {
        /**
         * Each toString override prints a short name without the Content suffix, while equals and
         * hashCode still come from the data class and compare every property.
         */
        override fun toString(): String = "Error(identifier=$identifier, content=$content)"
    }

    data class LoadingContent(
        override val identifier: String,
    ) : ProjectRelatedContent {
        override fun toString(): String = "Loading(identifier=$identifier)"
    }

    data class DocumentsContent(
        val title: VMDTextViewModel,
        val items: List<VMDButtonViewModel<DocumentItemContent>>,
        override val identifier: String,
    ) : ProjectRelatedContent {
        override fun toString(): String = "Documents(title=$title, items=$items, identifier=$identifier)"

        /**
         * Payload of one document button: the label text and the item's identifier.
         */
        data class DocumentItemContent(
            val text: String,
            override val identifier: String,
        ) : VMDIdentifiableContent
    }

    data class VideosContent(
        val title: VMDTextViewModel,
        val items: List<VMDButtonViewModel<VideoItemContent>>,
        override val identifier: String,
    ) : ProjectRelatedContent {
        override fun toString(): String = "Videos(title=$title, items=$items, identifier=$identifier)"

        /**
         * Payload of one video button: a thumbnail image, an overlay icon and the item's
         * identifier.
         */
        data class VideoItemContent(
            val image: VMDImageDescriptor,
            val icon: VMDImageDescriptor,
            override val identifier: String,
        ) : VMDIdentifiableContent
    }
}
