package relatedcontent

/**
 * What the related-documents view model asks of its controller: close the screen, or open the
 * document at a url.
 */
interface ProjectRelatedDocumentsListener {
    fun close()

    fun navigateToDocument(url: String)
}
