package com.talvitix.filmy

import android.app.Activity
import android.content.ContentResolver
import android.content.DialogInterface
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.models.User
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileNotFoundException

/** A PNG of one [color], as a picker or another app hands it over. */
fun AppTest.pngFile(color: Int): File = File.createTempFile("pick", ".png", app.cacheDir).apply {
    outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** A post by another user, stored with a real picture. */
fun AppTest.othersPost(caption: String = "weekend #vibes"): Post {
    val poster = User(userId = newId(), userName = "Pat")
    firestore.collection("users").document(poster.userId!!).set(poster)
    return seedPost(poster, caption).apply {
        imageUrl = Uri.fromFile(pngFile(0xFFFF0000.toInt())).toString()
        firestore.collection("posts").document(id!!).set(this)
    }
}

fun AppTest.reread(post: Post): Post = firestore.collection("posts").document(post.id!!).get().result!!.toObject(Post::class.java)!!

fun Activity.menuItem(toolbar: Int, item: Int) = findViewById<Toolbar>(toolbar).menu.findItem(item)!!

/** Taps a toolbar action. */
fun Activity.tapMenu(toolbar: Int, item: Int) {
    findViewById<Toolbar>(toolbar).menu.performIdentifierAction(item, 0)
}

/** Answers the picker the screen opened with [file], as Android delivers it. */
fun Activity.pick(file: File) {
    val request = shadowOf(this).nextStartedActivityForResult
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
}

fun answer(yes: Boolean) {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(if (yes) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
}

/** The network comes or goes, as the system tells the connectivity listeners. */
fun AppTest.network(up: Boolean) {
    val manager = app.getSystemService(ConnectivityManager::class.java)
    shadowOf(manager).networkCallbacks.forEach { if (up) it.onAvailable(manager.activeNetwork!!) else it.onLost(manager.activeNetwork!!) }
    idle()
}

/** Drives the main looper until [done], for work the app hands to background threads. */
fun AppTest.await(done: () -> Boolean) {
    val end = System.nanoTime() + 30_000_000_000
    while (!done()) {
        check(System.nanoTime() < end) { "timed out" }
        idle(100)
    }
}

/** The row at [position], laid out. */
fun RecyclerView.item(position: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 4000, 4000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/**
 * Host: the legacy graphics shadows cannot decode SDK 35's descriptor source, so ImageView.setImageURI
 * of a file reads it through ImageDecoder's stream fallback.
 */
@Implements(ContentResolver::class)
class StreamingContentResolver : ShadowContentResolver() {
    @Implementation
    protected fun openAssetFileDescriptor(uri: Uri, mode: String): AssetFileDescriptor = throw FileNotFoundException(uri.toString())
}
