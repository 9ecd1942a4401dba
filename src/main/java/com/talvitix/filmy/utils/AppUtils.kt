package com.talvitix.filmy.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.widget.EditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.R
import com.talvitix.filmy.data.Result
import com.talvitix.filmy.data.events.ScrollingEvent
import com.google.firebase.storage.StorageReference
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

object AppUtils {

    private const val STORAGE_PERMISSION_REQUEST = 13

    /**
     * Uploads the file at [uri] to [ref] and hands back its download URL, or an error.
     */
    fun uploadFileToFirebaseStorage(ref: StorageReference, uri: Uri, callback: (Result<Uri>) -> Unit) {
        ref.putFile(uri)
            .continueWithTask { upload ->
                if (!upload.isSuccessful) throw upload.exception!!
                ref.downloadUrl
            }
            .addOnCompleteListener { task ->
                if (task.isSuccessful) callback(Result.Success(task.result!!))
                else {
                    Timber.e("Upload failed: ${task.exception?.localizedMessage}")
                    callback(Result.Error("Error uploading file"))
                }
            }
    }

    /**
     * Posts a ScrollingEvent as the list scrolls: down hides the create button, up shows it.
     */
    fun handleHomeScrolling(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) EventBus.getDefault().post(ScrollingEvent(false))
                else if (dy < 0) EventBus.getDefault().post(ScrollingEvent(true))
            }
        })
    }

    /**
     * Answers true when storage may be written. Otherwise asks for the permission and answers
     * false; the user repeats the action once it is granted.
     */
    fun requestStoragePermission(activity: Activity, callback: (Boolean) -> Unit) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback(true)
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), STORAGE_PERMISSION_REQUEST)
            callback(false)
        }
    }

    /**
     * Writes the bitmap as a JPEG into the pictures folder, under the app's name, and adds it to
     * the gallery.
     */
    fun saveImage(context: Context, bitmap: Bitmap) {
        try {
            val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name)).apply { mkdirs() }
            val file = File(folder, "${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
            context.toast("Image saved")
        } catch (e: Exception) {
            Timber.e("Error saving image: ${e.localizedMessage}")
            context.toast("Error saving image")
        }
    }

    /**
     * True when every field holds some text.
     */
    fun validated(vararg fields: EditText): Boolean = fields.all { it.text.toString().isNotBlank() }
}
