/*
 * Turns activity results into photos for subclasses. Picked images arrive either as one data URI
 * or as ClipData. Each is copied with ImagePicker.copyUriToLocalFile on a plain Thread, wrapped in
 * a Photo and passed to onPhotosSelected through runOnUiThread. The multiple-image path shows a
 * loading dialog, which deliverPhotos dismisses by tag once copying ends. For request code 5678,
 * the path stored earlier through setPendingImagePath is delivered without copying.
 */
package com.solvodex.app.base

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import com.solvodex.app.common.ImagePicker
import app.navigation.NavigationLinks
import app.estimate.Photo
import app.estimate.PhotoSource
import app.platform.LocalizationKey

/**
 * Base Activity for screens that receive photos.
 * - Copies images picked with request code 1234 to local files
 * - Delivers the pending image path for request code 5678
 *
 * Subclasses implement onPhotosSelected() to handle the photos.
 */
abstract class BasePhotoActivity : BaseActivity() {
    /**
     * Kept after delivery, so a later successful 5678 result delivers the same path again unless
     * it is reset.
     */
    private var pendingImagePath: String? = null

    /**
     * Set the image path delivered when a request code 5678 result succeeds.
     */
    protected fun setPendingImagePath(path: String?) {
        pendingImagePath = path
    }

    /**
     * Called on the main thread with the selected or captured photos.
     */
    abstract fun onPhotosSelected(photos: List<PhotoSource>)

    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Calling super first lets BaseActivity dispatch any route extra before photo handling.
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1234 && resultCode == RESULT_OK) {
            // Handle single image selection
            data?.takeIf { it.clipData == null }?.data?.let { uri ->
                Thread {
                    copyImageFromUri(uri, this)
                }.start()
            }

            // Handle multiple image selection
            data?.clipData?.let { clipData ->
                val loadingRoute =
                    NavigationLinks.textLink(
                        LocalizationKey.PHOTO_LOADING_DIALOG_MESSAGE,
                    )
                // Shown on the main thread before the copy thread starts; deliverPhotos dismisses
                // it by its tag.
                showLoadingDialog(loadingRoute, supportFragmentManager)

                Thread {
                    copyClipDataImages(clipData, this)
                }.start()
            }
        }

        if (requestCode == 5678 && resultCode == RESULT_OK) {
            // A null path means nothing is delivered.
            pendingImagePath?.let { path ->
                val photo = Photo.builder().withFilePath(path).build()
                onPhotosSelected(listOf(photo))
            }
        }
    }

    private fun copyImageFromUri(
        uri: Uri,
        activity: BasePhotoActivity,
    ) {
        val contentResolver = activity.contentResolver
        val imageCopyPath =
            ImagePicker.copyUriToLocalFile(
                uri,
                contentResolver,
                activity,
            )
        // A failed copy returns null, and the selection is dropped without any callback.
        if (imageCopyPath != null) {
            activity.runOnUiThread {
                addPhotoFromPath(activity, imageCopyPath)
            }
        }
    }

    private fun addPhotoFromPath(
        activity: BasePhotoActivity,
        imageCopyPath: String,
    ) {
        val photo =
            Photo
                .builder()
                .withFilePath(imageCopyPath)
                .build()
        activity.onPhotosSelected(listOf(photo))
    }

    private fun copyClipDataImages(
        clipData: ClipData,
        activity: BasePhotoActivity,
    ) {
        val copiedPhotos = mutableListOf<Photo>()
        val count = clipData.itemCount

        // Failed items are skipped: three items with the second failing deliver a list of two, and
        // if all fail an empty list is still delivered, so the loading dialog is dismissed.
        for (i in 0 until count) {
            val uri = clipData.getItemAt(i).uri
            val contentResolver = activity.contentResolver
            val imageCopyPath =
                ImagePicker.copyUriToLocalFile(
                    uri,
                    contentResolver,
                    activity,
                )
            if (imageCopyPath != null) {
                copiedPhotos.add(
                    Photo
                        .builder()
                        .withFilePath(imageCopyPath)
                        .build(),
                )
            }
        }

        // Posted back to the main thread because onPhotosSelected is documented to run there and
        // the dialog dismissal works on fragments.
        activity.runOnUiThread {
            deliverPhotos(activity, copiedPhotos)
        }
    }

    private fun deliverPhotos(
        activity: BasePhotoActivity,
        photosToAdd: List<Photo>,
    ) {
        val originalFragmentManager = activity.supportFragmentManager
        activity.dismissLoadingDialog(originalFragmentManager)
        activity.onPhotosSelected(photosToAdd)
    }
}
