package documents

/**
 * One section of related documents: its category and its links, each a title and the document's
 * url (the url also identifies the link).
 */
data class DocumentViewData(
    val category: DocumentCategory,
    val links: List<Link>,
) {
    data class Link(
        val text: String,
        val identifier: String,
    )
}
