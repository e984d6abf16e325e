/*
 * One video entry, holding its id and its thumbnail image address.
 */
package app.videos

data class VideoItemViewData(
    val videoId: String,
    val thumbnailImageUrl: String,
)
