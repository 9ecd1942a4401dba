/*
 * Reads and writes posts, templates, pending posts, favourites and reports in Firestore, and
 * uploads images to Firebase Storage before their documents are written. The two upload methods
 * report through a callback. The other operations are suspend functions that await Firestore tasks
 * and then return a Result or hand back query data. Feed, user, favourite, search and pending-post
 * queries fetch 25 documents per page. They page by loading the snapshot of a given document id
 * and using it as an endBefore or startAfter cursor. Feed and user results pair each id with a
 * live snapshot-listener stream from getObservablePost. Like, favourite, share and post-count
 * changes run inside Firestore transactions that read the current document first.
 */
package com.talvitix.filmy.data.repositories

import android.net.Uri
import com.talvitix.filmy.data.Result
import com.talvitix.filmy.data.models.Favourite
import com.talvitix.filmy.data.models.PendingPost
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.models.Report
import com.talvitix.filmy.data.models.Template
import com.talvitix.filmy.data.wrappers.ItemViewModel
import com.talvitix.filmy.data.wrappers.ObservableMeme
import com.talvitix.filmy.utils.AppUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.storage.StorageReference
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import java.util.Locale

/**
 *  Handles all post operations
 */
class PostsRepository(private val firestoreDatabase: FirebaseFirestore,
                      private val storageReference: StorageReference) {

    /**
     * The "posts" collection, built on first use; the feed query, the cursor lookups and every
     * per-post read and write go through it.
     */
    internal val db: CollectionReference by lazy {
        firestoreDatabase.collection("posts")
    }

    /**
     * Newest posts first, 25 per page. Firestore queries are immutable, so endBefore and
     * startAfter in the fetch methods return new queries and leave this base unchanged.
     */
    private val memesQuery: Query by lazy {
        db.orderBy("time", Query.Direction.DESCENDING).limit(25L)
    }

    /**
     * Posts waiting for review live in their own collection; postPendingPost copies an approved
     * one into "posts" and updatePendingPost flags it here.
     */
    private val pendingMemesDb: CollectionReference by lazy {
        firestoreDatabase.collection("pending-posts")
    }

    /**
     * The review queue shows the oldest unreviewed entries first and leaves out anything whose
     * "reviewed" flag is true.
     */
    private val pendingMemesQuery: Query by lazy {
        pendingMemesDb.orderBy("time", Query.Direction.ASCENDING).whereEqualTo("reviewed", false).limit(25L)
    }

    /**
     * posterId!! throws before any upload if the post has no poster. The callback receives a
     * single Result after both the upload and the document write finish.
     */
    fun postNewPost(imageUri: Uri, post: Post, callback: (Result<Boolean>) -> Unit) {
        // document().id only generates a new id and writes nothing. The same id names the Storage
        // path posts/<posterId>/<id> and the Firestore document, so the image and the post share
        // it.
        val id = db.document().id
        // creating the child node of meme images
        val storageRef: StorageReference =
                storageReference
                        .child("posts")
                        .child(post.posterId!!)
                        .child(id)
        val errorMessage = "Error posting meme. Please try again"
        AppUtils.uploadFileToFirebaseStorage(storageRef, imageUri) { result ->
            when (result) {
                is Result.Success -> {
                    // Whatever value the upload helper returns on success becomes the post's
                    // imageUrl. id is set before the write so the stored document holds its own
                    // id.
                    val imageUrl = result.data.toString()
                    post.imageUrl = imageUrl
                    post.id = id
                    // posting the meme to firebase database
                    val ownerUid = post.posterId
                    val postNode = db.document(id)
                    // set replaces any document at this id with the full post. Success or failure
                    // goes to the callback exactly once from here.
                    postNode
                            .set(post)
                            .addOnSuccessListener { callback.invoke(Result.Success(true)) }
                            .addOnFailureListener {
                                Timber.e("Error posting meme: ${it.localizedMessage}")
                                callback.invoke(Result.Error(errorMessage))
                            }
                    // The post-count increment runs in its own IO coroutine on GlobalScope. It is
                    // started without waiting for the set above, and its outcome never reaches the
                    // callback.
                    ownerUid?.apply {
                        // updating the user's post count
                        GlobalScope.launch(Dispatchers.IO) {
                            updatePostCount(post)
                        }
                    }
                }
                is Result.Error -> {
                    Timber.e("Error posting meme: ${result.error}")
                    callback.invoke(Result.Error(errorMessage))
                }
            }
        }
    }

    /**
     * Follows the same upload-then-write flow as postNewPost, but uses the "templates" collection
     * and the Storage path templates/<userId>/<id>. No counter is updated.
     */
    fun postNewTemplate(imageUri: Uri, template: Template, callback: (Result<Boolean>) -> Unit) {
        val templateDb = firestoreDatabase.collection("templates")
        val id = templateDb.document().id
        // creating the child node of template images
        val storageRef: StorageReference =
                storageReference
                        .child("templates")
                        .child(template.userId!!)
                        .child(id)
        val errorMessage = "Error posting template. Please try again"
        AppUtils.uploadFileToFirebaseStorage(storageRef, imageUri) { result ->
            when (result) {
                is Result.Success -> {
                    val imageUrl = result.data.toString()
                    template.imageUrl = imageUrl
                    template.id = id
                    // posting the template to firebase database
                    val docNode = templateDb.document(id)
                    docNode
                            .set(template)
                            .addOnSuccessListener { callback.invoke(Result.Success(true)) }
                            .addOnFailureListener {
                                Timber.e("Error posting template: ${it.localizedMessage}")
                                callback.invoke(Result.Error(errorMessage))
                            }
                }
                is Result.Error -> {
                    Timber.e("Error posting template: ${result.error}")
                    callback.invoke(Result.Error(errorMessage))
                }
            }
        }
    }

    /**
     * Firestore reruns the transaction if the user document changes mid-way, so concurrent uploads
     * do not lose increments. A missing "posts" field counts as 0, so 4 becomes 5 and an absent
     * field becomes 1. Because update needs an existing document, a missing user document fails
     * the transaction and await throws.
     */
    internal suspend fun updatePostCount(post: Post) {
        val docRef = firestoreDatabase
                .collection("users")
                .document(post.posterId!!)

        firestoreDatabase.runTransaction { transaction ->
            val posts = transaction.get(docRef).getLong("posts") ?: 0L
            transaction.update(docRef, "posts", posts + 1)
        }.await()
    }

    /**
     * Publishes a pending post under a freshly generated id, overwriting post.id, and then marks
     * the old pending entry as reviewed. Only a failure of the publish write produces
     * Result.Error. On success the pending id, not the new one, is returned.
     */
    suspend fun postPendingPost(oldId: String, post: Post): Result<String> {
        val id = db.document().id
        val errorMessage = "Error posting meme. Please try again"
        return try {
            post.id = id
            db.document(id).set(post).await()
            // The outcome of marking the entry is only logged. If marking fails, the post stays
            // published and the pending entry stays unreviewed, so fetchPendingPosts keeps
            // returning it.
            when (updatePendingPost(oldId)) {
                is Result.Success -> Timber.e("Meme posted & deleted :)")
                is Result.Error -> Timber.e("Meme posted but not deleted :(")
            }
            Result.Success(oldId)
        } catch (e: Exception) {
            Timber.e("Error posting pending meme: ${e.localizedMessage}")
            Result.Error(errorMessage)
        }
    }

    /**
     * Loads one feed page. loadBefore and loadAfter are post ids whose snapshots become cursors.
     * Each branch starts from memesQuery, so when both ids are given the loadAfter cursor replaces
     * the loadBefore one.
     */
    suspend fun fetchAllPosts(loadBefore: String? = null, loadAfter: String? = null): List<ObservableMeme> {
        Timber.e("Fetching memes...")
        var newMemesQuery = memesQuery
        if (loadBefore != null) {
            val snapshot = db.document(loadBefore).get().await()
            newMemesQuery = memesQuery.endBefore(snapshot)
        }
        if (loadAfter != null) {
            val snapshot = db.document(loadAfter).get().await()
            newMemesQuery = memesQuery.startAfter(snapshot)
        }
        // get the logged in user uid
        val loggedInUid = FirebaseAuth.getInstance().currentUser?.uid
        // The fold keeps query order and applies a visibility rule. When no user is signed in, or
        // the post is the user's own, the post is kept. Otherwise a muted post is dropped. A page
        // can therefore hold fewer than 25 items even when more posts exist.
        return newMemesQuery
                .get()
                .await()
                .fold(mutableListOf<QueryDocumentSnapshot>()) { accumulator, document ->
                    val post = document.toObject(Post::class.java)
                    // Example: a muted post by user A is returned to A but skipped for any other
                    // signed-in user B.
                    if (loggedInUid.isNullOrEmpty() || loggedInUid == post.posterId) {
                        accumulator.add(document)
                    } else if (!post.muted) {
                        accumulator.add(document)
                    }

                    accumulator
                }
                .map { ObservableMeme(it.id, getObservablePost(it.id)) }
    }

    /**
     * Adds a posterId filter on top of the newest-first feed query. Muted posts are not filtered
     * out here. Cursor ids are looked up in "posts", and loadAfter replaces loadBefore as in
     * fetchAllPosts.
     */
    suspend fun fetchPostsByUser(userId: String, loadBefore: String? = null, loadAfter: String? = null): MutableList<ItemViewModel> {
        var newMemesQuery = memesQuery
        if (loadBefore != null) {
            val snapshot = db.document(loadBefore).get().await()
            newMemesQuery = memesQuery.endBefore(snapshot)
        }
        if (loadAfter != null) {
            val snapshot = db.document(loadAfter).get().await()
            newMemesQuery = memesQuery.startAfter(snapshot)
        }
        return newMemesQuery
                .whereEqualTo("posterId", userId)
                .get()
                .await()
                .map { ObservableMeme(it.id, getObservablePost(it.id)) }
                .toMutableList()
    }

    /**
     * The live stream is built before the existence check, but Observable.create attaches no
     * listener until something subscribes.
     */
    suspend fun fetchPostById(memeId: String): Result<ObservableMeme> {
        return try {
            // A missing document yields a snapshot that does not exist: an error, like a failed
            // read.
            val snapshot = db.document(memeId).get().await()
            val id = snapshot.id
            val observablePost = getObservablePost(memeId)
            val post = ObservableMeme(id, observablePost)
            return if (snapshot.exists()) Result.Success(post) else Result.Error("Meme not found")
        } catch (e: Exception) {
            Timber.e("Error fetching meme: ${e.localizedMessage}")
            Result.Error("Error fetching meme")
        }
    }

    /**
     * The stream emits the post on every change to the document. A null snapshot, or one that maps
     * to no Post such as a deleted document, emits nothing. A listener error ends the stream with
     * onError. Disposing the stream removes the listener.
     */
    private fun getObservablePost(memeId: String) =
            Observable.create(ObservableOnSubscribe<Post> { emitter ->
                val registration = db.document(memeId).addSnapshotListener { snapshot, exception ->
                    if (exception != null) {
                        // Returning here keeps a failed snapshot from also reaching onNext after
                        // onError.
                        emitter.onError(exception)
                        return@addSnapshotListener
                    }
                    snapshot?.toObject(Post::class.java)?.let { emitter.onNext(it) }
                }
                // The listener registration lives only as long as the subscription; disposing it
                // removes the Firestore listener.
                emitter.setCancellable { registration.remove() }
            })

    /**
     * Favourites for one user live under favorites/<userId>/user-favorites. The documents are
     * keyed by meme id, so cursor ids are meme ids. Unlike the feed, both cursors chain on
     * favesQuery, so loadBefore and loadAfter can narrow the same page together.
     */
    suspend fun fetchFavoritePosts(userId: String, loadBefore: String? = null, loadAfter: String? = null): List<Favourite> {
        Timber.e("Fetching memes...")
        val faveRef = firestoreDatabase
                .collection("favorites")
                .document(userId)
                .collection("user-favorites")
        var favesQuery = faveRef.orderBy("time", Query.Direction.DESCENDING).limit(25L)
        if (loadBefore != null) {
            val snapshot = faveRef.document(loadBefore).get().await()
            favesQuery = favesQuery.endBefore(snapshot)
        }
        if (loadAfter != null) {
            val snapshot = faveRef.document(loadAfter).get().await()
            favesQuery = favesQuery.startAfter(snapshot)
        }


        // Results are plain Favourite objects copied from the documents, not live streams.
        return favesQuery
                .get()
                .await()
                .map { it.toObject(Favourite::class.java) }
    }

    suspend fun searchPosts(keyword: String, loadBefore: String? = null, loadAfter: String? = null): MutableList<Post> {
        Timber.e("Searching posts...")
        // array-contains matches only when some captionList element equals the whole lower-cased
        // keyword. No orderBy is applied, so pages follow Firestore's default document-id order.
        // Both cursors chain onto the same query.
        var newMemesQuery = db.whereArrayContains("captionList", keyword.toLowerCase(Locale.getDefault())).limit(25L)
        if (loadBefore != null) {
            val snapshot = db.document(loadBefore).get().await()
            newMemesQuery = newMemesQuery.endBefore(snapshot)
        }
        if (loadAfter != null) {
            val snapshot = db.document(loadAfter).get().await()
            newMemesQuery = newMemesQuery.startAfter(snapshot)
        }
        // Search returns plain Post snapshots, with no listeners attached.
        return newMemesQuery.get().await().toObjects(Post::class.java)
    }

    /**
     * Any failure of the delete, such as a rejected request, is turned into Result.Error instead
     * of being thrown.
     */
    suspend fun deletePost(memeId: String): Result<Boolean> {
        return try {
            db.document(memeId).delete().await()
            Result.Success(true)
        } catch (e: Exception) {
            Timber.e("Error deleting meme: ${e.localizedMessage}")
            Result.Error("Error deleting meme")
        }
    }

    /**
     * Sets the "reviewed" flag rather than removing the document. That alone drops the entry from
     * pendingMemesQuery. update fails if the document does not exist, which also yields
     * Result.Error.
     */
    suspend fun updatePendingPost(memeId: String): Result<Boolean> {
        return try {
            pendingMemesDb.document(memeId).update("reviewed", true).await()
            Result.Success(true)
        } catch (e: Exception) {
            Timber.e("Error deleting meme: ${e.localizedMessage}")
            Result.Error("Error deleting meme")
        }
    }

    /**
     * likesCount is always derived from the size of the likes map inside the transaction. Liking
     * twice leaves it unchanged: {a, b} plus c gives 3, and adding c again still gives 3. A
     * missing post makes post!! throw inside the transaction, and await rethrows that failure to
     * the caller.
     */
    suspend fun likePost(memeId: String, userId: String): Result<Boolean> {
        val postNode = db.document(memeId)
        val trans = firestoreDatabase.runTransaction { transaction ->
            val post = transaction.get(postNode).toObject(Post::class.java)
            // adding the user's like
            val likes = post!!.likes
            likes[userId] = true
            val likesCount = likes.size
            transaction.update(postNode, "likes", likes, "likesCount", likesCount)
        }.await()
        return if (trans != null) {
            Result.Success(true)
        } else {
            Result.Error("Error liking meme. Please try again")
        }
    }

    /**
     * Toggles the like. For example, likes {a, b} with userId a become {b} and likesCount 1, and
     * with userId c they become {a, b, c} and 3. Writing both fields in one update keeps the count
     * matching the map.
     */
    suspend fun likeUnlikePost(memeId: String, userId: String): Result<Boolean> {
        val postNode = db.document(memeId)
        val trans = firestoreDatabase.runTransaction { transaction ->
            val post = transaction.get(postNode).toObject(Post::class.java)
            // toggling the user's like
            val likes = post!!.likes
            if (likes.containsKey(userId)) {
                likes.remove(userId)
            } else {
                likes[userId] = true
            }
            val likesCount = likes.size
            transaction.update(postNode, "likes", likes, "likesCount", likesCount)
        }.await()
        return if (trans != null) {
            Result.Success(true)
        } else {
            Result.Error("Error liking meme. Please try again")
        }
    }

    /**
     * Toggles the user's entry in the post's faves map and mirrors it in
     * favorites/<userId>/user-favorites/<memeId>. Those mirror writes are plain set and delete
     * calls on the document, not made through the transaction object.
     */
    suspend fun favoriteUnfavoritePost(memeId: String, userId: String): Result<Boolean> {
        val postNode = db.document(memeId)

        val trans = firestoreDatabase.runTransaction { transaction ->
            val post = transaction.get(postNode).toObject(Post::class.java)
            // getting faves
            val faves = post!!.faves
            // unfave the user if faved
            if (faves.containsKey(userId)) {
                faves.remove(userId)
                // deleting from user fave nodes
                firestoreDatabase
                        .collection("favorites")
                        .document(userId)
                        .collection("user-favorites")
                        .document(memeId)
                        .delete()
            } else {
                // faving
                faves[userId] = true
                // adding to user fave nodes
                val favorite =
                        Favourite()
                // The favourite copies id, imageUrl and time from the post so fetchFavoritePosts
                // can sort and show entries without reading posts. Any of these being null makes
                // !! throw and fails the transaction.
                favorite.id = post.id!!
                favorite.imageUrl = post.imageUrl!!
                favorite.time = post.time!!
                firestoreDatabase
                        .collection("favorites")
                        .document(userId)
                        .collection("user-favorites")
                        .document(memeId)
                        .set(favorite)
            }
            transaction.update(postNode, "faves", faves)
        }.await()

        return if (trans != null) {
            Result.Success(true)
        } else {
            Result.Error("Error faving meme. Please try again")
        }
    }

    /**
     * The generated id is stored in the report itself before the write, so the saved document
     * carries its own id.
     */
    suspend fun reportPost(report: Report): Result<Boolean> {
        val id = firestoreDatabase.collection("reports").document().id
        report.id = id
        return try {
            firestoreDatabase.collection("reports").document(id).set(report).await()
            Result.Success(true)
        } catch (e: Exception) {
            Timber.e("Error reporting meme: ${e.localizedMessage}")
            Result.Error("Error reporting meme")
        }
    }

    /**
     * The increment happens inside a transaction so concurrent shares are counted: a shareCount of
     * 7 becomes 8. A missing post makes meme!! throw and fails the call.
     */
    suspend fun sharePost(memeId: String): Result<Boolean> {
        val postNode = db.document(memeId)

        val trans = firestoreDatabase.runTransaction { transaction ->
            val meme = transaction.get(postNode).toObject(Post::class.java)
            meme!!.shareCount++
            transaction.update(postNode, "shareCount", meme.shareCount)
        }.await()
        return if (trans != null) {
            Result.Success(true)
        } else {
            Result.Error("Error sharing meme. Please try again")
        }
    }

    /**
     * Deletes the user's favourite entry first, then removes the user from the post's faves map.
     * If the post no longer exists, post is null, the transaction writes nothing and the result is
     * still Success. Any thrown failure becomes Result.Error.
     */
    suspend fun deleteFavorite(memeId: String, userId: String): Result<Boolean> {
        val errorMessage = "Error deleting fave"
        Timber.e("To delete $memeId from $userId")
        return try {
            val postNode = db.document(memeId)

            firestoreDatabase
                    .collection("favorites")
                    .document(userId)
                    .collection("user-favorites")
                    .document(memeId)
                    .delete()
                    .await()

            val snapshot = postNode.get().await()
            val post = snapshot.toObject(Post::class.java)
            Timber.e("Deleting from ${post?.id}")
            firestoreDatabase.runTransaction { transaction ->
                post?.let {
                    // removing the user's fave from the post
                    val faves = it.faves
                    if (faves.containsKey(userId)) {
                        faves.remove(userId)
                        transaction.update(postNode, "faves", faves)
                    }
                }
            }.await()
            Result.Success(true)
        } catch (e: Exception) {
            Timber.e("$errorMessage: ${e.localizedMessage}")
            Result.Error(errorMessage)
        }
    }

    /**
     * Pages through the review queue using pending-post ids as cursors. As in fetchAllPosts, each
     * branch starts from the base query, so loadAfter replaces loadBefore when both are given.
     */
    suspend fun fetchPendingPosts(loadBefore: String? = null, loadAfter: String? = null): List<PendingPost> {
        Timber.e("Fetching memes...")
        var newMemesQuery = pendingMemesQuery
        if (loadBefore != null) {
            val snapshot = pendingMemesDb.document(loadBefore).get().await()
            newMemesQuery = pendingMemesQuery.endBefore(snapshot)
        }
        if (loadAfter != null) {
            val snapshot = pendingMemesDb.document(loadAfter).get().await()
            newMemesQuery = pendingMemesQuery.startAfter(snapshot)
        }

        return newMemesQuery
                .get()
                .await()
                .map { it.toObject(PendingPost::class.java) }
    }
}
