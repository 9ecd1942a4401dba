/*
 * Takes the download URL of an uploaded image and, in a GlobalScope coroutine, stores the post
 * under id in repository.db, then calls updatePostCount and reports Result.Success(true) to the
 * callback. A null or empty URL, or any thrown exception, reports Result.Error(errorMessage)
 * instead.
 */
package com.talvitix.filmy.data.repositories

import com.talvitix.filmy.data.Result
import com.talvitix.filmy.data.models.Post
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

internal class DownloadUrlHandler(
    private val repository: PostsRepository,
    private val callback: (Result<Boolean>) -> Unit,
    private val errorMessage: String,
    private val post: Post,
    private val id: String
) :
    (String?) -> Unit {

    override fun invoke(downloadUrl: String?) {
        GlobalScope.launch {

            if (downloadUrl.isNullOrEmpty()) {
                Timber.e("Meme not uploaded...")
                callback(Result.Error(errorMessage))
                return@launch
            }

            Timber.e("Meme uploaded...")

            try {

                post.id = id

                post.imageUrl = downloadUrl

                // await suspends until the write finishes, so a failed write throws into the catch
                // and the post count is not updated.
                repository.db.document(id).set(post).await()

                repository.updatePostCount(post)

                callback(Result.Success(true))

            } catch (ex: Exception) {
                Timber.e("Error posting meme: ${ex.localizedMessage}")
                callback(Result.Error(errorMessage))
            }
        }
    }

}
