package com.talvitix.filmy.data.repositories

import com.talvitix.filmy.data.Result
import com.talvitix.filmy.data.models.Template
import com.google.firebase.firestore.CollectionReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Takes an uploaded template image's download URL and, in a GlobalScope coroutine, sets the
 * template's id and imageUrl and writes it to templateDb under id, then reports
 * Result.Success(true) through the callback.
 */
internal class TemplateUrlHandler(
        private val callback: (Result<Boolean>) -> Unit,
        private val errorMessage: String,
        private val template: Template,
        private val id: String,
        private val templateDb: CollectionReference
) :
        (String?) -> Unit {

    override fun invoke(downloadUrl: String?) {
        GlobalScope.launch {

            // A null or empty URL means the upload gave nothing, so the callback gets the error
            // and no document is written.
            if (downloadUrl.isNullOrEmpty()) {
                Timber.e("Template not uploaded...")
                callback(Result.Error(errorMessage))
                return@launch
            }

            Timber.e("Template uploaded...")

            try {

                template.id = id

                template.imageUrl = downloadUrl

                // await rethrows a failed write, sending it to the catch.
                templateDb.document(id).set(template).await()

                callback(Result.Success(true))

            } catch (ex: Exception) {
                Timber.e("Error posting meme: ${ex.localizedMessage}")
                callback(Result.Error(errorMessage))
            }
        }
    }

}
