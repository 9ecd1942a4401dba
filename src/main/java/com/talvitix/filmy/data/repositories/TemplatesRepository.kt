/*
 * Keeps template records in the Firestore "templates" collection and their images in Firebase
 * Storage. fetchTemplates pages through templates newest first, 25 at a time, using the id of the
 * last document already seen as a cursor. postTemplate reserves a document id, uploads the image
 * under templates/userId/id, then writes the template with its download URL and reports the
 * outcome through the callback. updateTemplateCount is separate: it increments the owner's counter
 * in a transaction, so callers invoke it themselves.
 */
package com.talvitix.filmy.data.repositories

import android.net.Uri
import com.talvitix.filmy.data.Result
import com.talvitix.filmy.data.models.Template
import com.talvitix.filmy.data.models.User
import com.talvitix.filmy.utils.AppUtils
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class TemplatesRepository
constructor(
    private val firestoreDatabase: FirebaseFirestore,
    private val storageReference: StorageReference
) {

    private  val db by lazy { firestoreDatabase.collection("templates") }

    // Base query shared by every page: newest "time" first, at most 25 documents.
    private  val templateQuery by lazy {

        db.orderBy(
            "time",
            Query.Direction.DESCENDING
        )
            .limit(25)
    }

    suspend fun  fetchTemplates(loadAfter: String? = null): List<Template>{

        Timber.e("Fetching memes...")

        var query: Query = templateQuery

        // loadAfter is a document id, and its snapshot is fetched so startAfter can resume just
        // past it in the same ordering.
        if (loadAfter!=null){

            var snapShot = db.document(loadAfter)
                .get().await()

            query = templateQuery
                .startAfter(snapShot)

        }

        val querySnapshot = query
            .get().await()

        return querySnapshot
            .toObjects(Template::class.java)

    }

    fun postTemplate(imageUri: Uri, template: Template, callback: (Result<Boolean>) -> Unit) {

        // document() with no path makes a new id locally without writing anything, and that one id
        // names both the storage file and the Firestore document.
        var id = db
            .document()
            .id

        // userId must be set, or !! throws before any upload starts.
        val ref:StorageReference = storageReference.child("templates")
            .child(template
                .userId!!
            )
            .child(id)

        // Anything other than a Success carrying a URL leaves downloadUrl null, which the block
        // below reports as an error.
        AppUtils.uploadFileToFirebaseStorage(ref, imageUri, callback = { result -> val downloadUrl = (result as? Result.Success)?.data?.toString()

            GlobalScope.launch {

                if (downloadUrl.isNullOrEmpty())
                {

                    Timber.e("Template not uploaded...")
                    callback.invoke(
                        Result.Error(
                            "Error posting template. Please try again"
                        )
                    )
                    return@launch

                }else{
                    Timber.e("Template uploaded...")
                }

                try {

                    // These fields are set on the caller's own template object, so the caller sees
                    // the new id and URL.
                    template.id = id
                    template.imageUrl = downloadUrl
                    db.document(id).set(template).await()

                }catch (ex:Exception){
                    Timber.e("Error posting meme: ${ex.localizedMessage}")
                    callback.invoke(
                        Result.Error(
                            "Error posting template. Please try again"
                        )
                    )
                    return@launch

                }

                try {

                   callback.invoke(
                       Result.Success(
                           true
                       )
                   )

                }catch (ex:Exception){
                    Timber.e("Error posting meme: ${ex.localizedMessage}")
                    callback.invoke(
                        Result.Error(
                            "Error posting template. Please try again"
                        )
                    )

                }

            }

        })
    }

    suspend fun updateTemplateCount(template: Template) {

        var userDoc = firestoreDatabase.collection("users").document(template.userId!!)

        // Reading and updating inside one transaction means concurrent posts each add one instead
        // of overwriting each other, because Firestore reruns the block on conflict.
        firestoreDatabase.runTransaction {
                transaction ->

            val snapShot = transaction.get(userDoc)
            val currentUser= snapShot.toObject(User::class.java)!!

            // A missing counter counts as 0, so a user's first template sets it to 1.
            var count = currentUser.templates ?:0

            count+=1

            transaction.update(userDoc,"templates", count)
        }.await()

    }


}
