package documents

/**
 * The download sections a project's related documents are grouped in (the product details
 * downloads sections).
 */
enum class DocumentCategory {
    ARTICLES,
    BROCHURES,
    DATASHEETS,
    HANDBOOKS,
    WARRANTIES,
}
