package com.talvitix.filmy.common.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.talvitix.filmy.R
import com.talvitix.filmy.data.Result
import com.talvitix.filmy.ui.factory.Dialog
import com.talvitix.filmy.utils.createTempImageFile
import timber.log.Timber
import java.io.File
import java.io.IOException

/**
 * Request codes that onActivityResult uses to tell camera and gallery results apart, so the two
 * values must differ; every result reaches it, so neither may be ComposePostActivity's camera (11).
 */
private const val CAMERA_REQUEST = 13
private const val PICK_IMAGE_REQUEST = 12

object Picker {

    /**
     * The file the camera writes into. Each cameraPicker call deletes the previous file and makes
     * a new one, so only the latest capture is kept.
     */
    private lateinit var tempImageFile: File
    /**
     * Set by imagePicker and cameraPicker, so a result goes to the callback of the most recent
     * request.
     */
    private var pickerCallback: ((result: Result<Uri>) -> Unit)? = null

    fun imagePicker(activity: FragmentActivity, callback: ((result: Result<Uri>) -> Unit)? = null) {
        pickerCallback = callback
        showOldImagePicker(activity)
    }

    fun cameraPicker(activity: FragmentActivity, callback: ((result: Result<Uri>) -> Unit)? = null) {
        pickerCallback = callback
        // Delete the old capture before replacing the reference, or it would no longer be
        // reachable for cleanup.
        if (::tempImageFile.isInitialized) tempImageFile.delete()
        tempImageFile = activity.createTempImageFile()

        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The full image is written to this file, which the camera reaches through the app's file
        // provider; the result intent's data is not read for camera results.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", tempImageFile))
        activity.startActivityForResult(cameraIntent, CAMERA_REQUEST)
    }

    private fun showModernImagePicker(activity: FragmentActivity) {
    }

    private fun showOldImagePicker(activity: FragmentActivity) {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        activity.startActivityForResult(
            Intent.createChooser(intent, activity.getString(R.string.label_select_image)),
            PICK_IMAGE_REQUEST
        )
    }

    /**
     * Must be forwarded from the host activity. Any result other than RESULT_OK, such as a cancel,
     * returns without calling the callback.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        // A camera result with no capture file in this process, as after a recreation, has
        // nothing to hand on.
        if (requestCode == CAMERA_REQUEST && ::tempImageFile.isInitialized) {
            pickerCallback?.invoke(Result.Success(Uri.fromFile(tempImageFile)))
        }
        if (requestCode == PICK_IMAGE_REQUEST) {
            // With no data intent, the callback is not called.
            if (data == null) return
            try {
                data.data?.let { pickerCallback?.invoke(Result.Success(it)) }
            } catch (e: IOException) {
                e.printStackTrace()
                pickerCallback?.invoke(Result.Error(e.message
                    ?: "Something went wrong, please try again"))
            }
        }
    }

    /**
     * The positive button opens this app's settings page; the negative button only logs.
     */
    fun showRationalDialog(context: Context) {
        Dialog.confirm(
            context,
            title = context.getString(R.string.dialog_rational_title),
            message = context.getString(R.string.dialog_rational_message),
            positiveButtonText = "OK",
            negativeButtonText = "Cancel"
        ) {
            when (it) {
                Dialog.DialogResult.POSITIVE -> {
                    openSettings(context)
                }
                Dialog.DialogResult.NEGATIVE -> Timber.d("Cancelled")
                else -> Unit
            }
        }
    }

    internal fun openSettings(context: Context) {
        // The "package" URI with this app's package name opens the details page for this app
        // itself.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }
}
