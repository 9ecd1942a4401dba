/*
 * Reads and writes Firestore data for notifications and posts. Each user's notifications sit in a
 * "user-notifications" subcollection under that user's id in "notifications". Reads return at most
 * 25 of them, newest first. Sending writes under the notified user's id, while post lookups read
 * "posts" directly.
 */
package com.talvitix.filmy.data.repositories

import com.talvitix.filmy.data.Result
import com.talvitix.filmy.data.models.Notification
import com.talvitix.filmy.data.models.Post
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class NotificationsRepository(firestoreDatabase: FirebaseFirestore) {
    private val notificationDb = firestoreDatabase.collection("notifications")
    private val postDb = firestoreDatabase.collection("posts")

    // Returns a page of the user's notifications, newest first. loadBefore and loadAfter are
    // notification ids whose documents are used as query cursors.
    suspend fun fetchNotifications(
        userId: String,
        loadBefore: String? = null,
        loadAfter: String? = null
    ): List<Notification> {

        Timber.e("Fetching memes...")
        var query: Query

        val userNotifications = notificationDb.document(userId).collection("user-notifications")


        query = userNotifications.orderBy("time", Query.Direction.DESCENDING).limit(25)

        // Both cursors may be applied together, and each costs one extra document read before the
        // page query runs.
        if (loadBefore != null) {
            val snapshot = userNotifications.document(loadBefore).get().await()
            query = query.endBefore(snapshot)
        }

        if (loadAfter != null) {
            val snapshot = userNotifications.document(loadAfter).get().await()
            query = query.startAfter(snapshot)
        }

        val notificationsSnapshot = query.get().await()

        // Unlike the other two methods, read failures here are not caught and reach the caller.
        return notificationsSnapshot.map {
            it.toObject(Notification::class.java)
        }
    }

    suspend fun fetchPostById(postId: String): Post? {

        return try {
            val result = postDb.document(postId).get().await()
            result.toObject(Post::class.java)
        } catch (e: Exception) {
            Timber.e("Error fetching post: ${e.localizedMessage}")
            null
        }

    }

    suspend fun sendNotification(notification: Notification): Result<Boolean> {
        // Calling document() without a path only makes a reference with a generated id and writes
        // nothing; that id is reused under the user's subcollection.
        val doc = notificationDb.document()
        // The caller's object is changed here, before the write, so it keeps the new id even if
        // the write fails.
        notification.id = doc.id

        return try {
            // A null notifiedUserId throws inside the try and comes back as Result.Error.
            notificationDb.document(notification.notifiedUserId!!)
                .collection("user-notifications")
                .document(doc.id)
                .set(notification).await()
            Result.Success(true)
        } catch (e: Exception) {
            Timber.e("Error posting notification: ${e.localizedMessage}")
            Result.Error("Error posting notification")
        }


    }

}
