package app.ui.components

/**
 * One image of a product's image list: its address and, when it has one, its description.
 */
data class ImageItem(
    val url: String,
    val contentDescription: String?
)
