/*
 * Serializable navigation argument whose videoId becomes the video view model's videoId.
 */
package com.solvodex.app.common.estimator.viewmodel.video

import kotlinx.serialization.Serializable

@Serializable
data class VideoNavigationData(
    val videoId: String
)
