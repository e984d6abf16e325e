/*
 * A titled group of videos shown together as one collection.
 */
package app.videos

data class VideoCollectionViewData(
    val title: String,
    val videos: List<VideoItemViewData>,
)
