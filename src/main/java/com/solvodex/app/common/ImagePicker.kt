/*
 * Gets images into the app in three ways. It opens the system content picker, launches a camera
 * app that writes to a new file under filesDir/images shared through a FileProvider URI, and
 * copies a picked content URI into that same folder. Picker and camera results arrive through
 * onActivityResult, with request codes 1234 and 5678. The camera path is returned up front so the
 * caller can read that file after capture.
 */
package com.solvodex.app.common

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.ext.writeStreamToFile
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.core.content.FileProvider

object ImagePicker {
  private val TAG = ImagePicker::class.java.simpleName

  private fun createImagePickerIntent(): Intent {
    val intent = Intent(Intent.ACTION_GET_CONTENT)

    intent.addCategory(Intent.CATEGORY_OPENABLE)
    // The picker may return more than one image.
    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    intent.type = "image/*"
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)


    return intent
  }

  private fun buildTimestamp(): String {
    // Names have one-second resolution, so two files made within the same second get the same
    // name.
    return SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault()).format(Date())
  }

  private fun createImageFile(activity: Activity): File {
    val path = File(activity.filesDir.absolutePath, "images")
    path.mkdir()
    return File(path.absolutePath + File.separator + buildTimestamp() + ".jpeg")
  }

  private fun queryDisplayName(uri: Uri, contentResolver: ContentResolver): String {
    var name = ""
    contentResolver.query(
      uri, null, null, null, null, null
    )?.use {
      if (it.moveToFirst()) {
        val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)

        // File(displayName).name keeps only the last path segment, and the timestamp prefix
        // separates repeated picks. The name stays empty when the cursor is null or has no rows.
        name = buildTimestamp() + "_" + it.getString(nameIndex)?.let { displayName -> File(displayName).name }
      }
    }
    return name
  }

  fun copyUriToLocalFile(
    uri: Uri,
    contentResolver: ContentResolver,
    context: Context
  ): String?
  {
    // If openInputStream returns null, the method returns null. The early returns inside use still
    // close the stream because use is inline.
    return contentResolver.openInputStream(uri)?.use {
      val path = context.filesDir.absolutePath + File.separator + "images"
      val fileName = queryDisplayName(uri, contentResolver)
      File(path).mkdirs()

      if (fileName.isEmpty()) {
        Log.e(TAG, "An error occured retreiving filename for uri : ${uri}")
        return null
      }
      val file = File(path, fileName)
      // Rejects any name whose canonical path does not sit directly inside the images folder.
      if (file.canonicalFile.parentFile != File(path).canonicalFile) {
        Log.e(TAG, "Invalid filename for uri : ${uri}")
        return null
      }
      file.writeStreamToFile(it)
      return file.absolutePath
    }
  }



  /**
   * Returns the target path only when a camera activity resolves and the file is created;
   * otherwise it returns null and nothing is launched.
   */
  fun dispatchCameraIntent(activity: Activity) : String?  {
    Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
      // Ensure that there's a camera activity to handle the intent
      takePictureIntent.resolveActivity(activity.packageManager)?.also {
        // Create the File where the photo should go
        val photoFile: File? = try {
          createImageFile(activity)
        } catch (ex: IOException) {
          // Error occurred while creating the File
          null
        }
        // Continue only if the File was successfully created
        photoFile?.also {
          // The authority must match a FileProvider declared for this package, or getUriForFile
          // throws.
          val photoURI: Uri = FileProvider.getUriForFile(
            activity,
            "${activity.packageName}.provider",
            it
          )
          takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
          activity.startActivityForResult(takePictureIntent, 5678)
          return photoFile.absolutePath
        }
      }
      return null
    }
  }

  fun launchImagePicker(activity: AppCompatActivity) {
    // The result comes back to the activity under request code 1234.
    activity.startActivityForResult(createImagePickerIntent(), 1234)
  }

}
