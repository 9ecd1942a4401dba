/*
 * Keeps one Firestore snapshot listener on the current post's comments and writes new comments.
 * fetchComments records postId and replaces any earlier listener, so it must run before
 * postComment, which returns early without a postId. Each snapshot updates statusLiveData and
 * commentsLiveData. postComment writes the comment and the post's new count in one transaction.
 * onCleared removes the listener.
 */
package com.talvitix.filmy.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.models.Comment
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.responses.GenericResponse
import com.talvitix.filmy.ui.viewmodels.base.BaseViewModel
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Backs the comment screen: the live list of a post's comments, oldest first, and the comment
 * being written. Posting reports through genericResponseLiveData.
 */
class CommentsViewModel(private val firestoreDatabase: FirebaseFirestore) : BaseViewModel() {

    /**
     * Lazy, so the collection reference is created on first use.
     */
    private val commentsDb by lazy { firestoreDatabase.collection("comments") }

    /**
     * Set by fetchComments; postComment attaches new comments to this post.
     */
    private var postId: String? = null
    /**
     * The single active listener; fetchComments replaces it and onCleared removes it.
     */
    private var registration: ListenerRegistration? = null

    /**
     * The comment text, two-way bound to the input.
     */
    val commentLiveData = MutableLiveData<String>()

    val hasCommentData = MediatorLiveData<Boolean>().apply {
        // True once the text has any non-blank character; null, empty and spaces-only text give
        // false, so "  " is false and " a" is true.
        addSource(commentLiveData) { value = !it.isNullOrBlank() }
    }

    /**
     * Guards against double submission: postComment returns while it is true.
     */
    val commentPosting = MutableLiveData<Boolean>(false)

    private val _statusLiveData = MutableLiveData<Status>()
    val statusLiveData: LiveData<Status>
        get() = _statusLiveData

    private val _genericResponseLiveData = MutableLiveData<GenericResponse>()
    val genericResponseLiveData get() = _genericResponseLiveData

    /**
     * The same instance comes back from every fetchComments call, so an observer keeps receiving
     * after the post changes.
     */
    private val commentsLiveData = MutableLiveData<List<Comment>>()

    /**
     * Starts listening to the post's comments; the list is delivered again on every change.
     */
    fun fetchComments(postId: String): LiveData<List<Comment>> {
        this.postId = postId
        _statusLiveData.value = Status.LOADING
        // Removing the old listener first keeps a previous post's snapshots from overwriting this
        // post's list.
        registration?.remove()
        registration = commentsDb.whereEqualTo("postId", postId)
            .orderBy("time", Query.Direction.ASCENDING)
            .addSnapshotListener { snapshot, exception ->
                if (exception != null) {
                    Timber.e("Error fetching comments: ${exception.localizedMessage}")
                    _statusLiveData.value = Status.ERROR
                    return@addSnapshotListener
                }
                // A null snapshot yields an empty list, which is reported as ERROR below.
                val comments = snapshot?.toObjects(Comment::class.java) ?: listOf()
                // As in the paged lists, no comments shows the empty state.
                _statusLiveData.value = if (comments.isEmpty()) Status.ERROR else Status.SUCCESS
                commentsLiveData.value = comments
            }
        return commentsLiveData
    }

    /**
     * Stores the written comment and raises the post's commentsCount in one transaction.
     */
    fun postComment() {
        val postId = postId ?: return
        // The stored text is trimmed, so " hi " is saved as "hi", and blank text is never posted.
        val text = commentLiveData.value?.trim()
        if (text.isNullOrEmpty() || commentPosting.value == true) return

        viewModelScope.launch {
            // Set at the start of the coroutine, before the first suspension, so a repeated tap
            // finds it true and returns.
            commentPosting.value = true
            _genericResponseLiveData.value = GenericResponse.loading()
            // document() creates a new id on the client, so the Comment can carry its own id
            // before it is written.
            val commentRef = commentsDb.document()
            val comment = Comment(commentRef.id, sessionManager.getUserId(), System.currentTimeMillis(), text,
                0, 0, sessionManager.getUsername(), sessionManager.getUserAvatar(), postId)
            val postRef = firestoreDatabase.collection("posts").document(postId)
            try {
                // The post is read inside the transaction, so the count written is based on the
                // value at commit, and Firestore reruns the function if the post changed
                // meanwhile. For example, commentsCount 4 becomes 5 in the same commit that adds
                // the comment.
                firestoreDatabase.runTransaction { transaction ->
                    val post = transaction.get(postRef).toObject(Post::class.java)!!
                    transaction.set(commentRef, comment)
                    transaction.update(postRef, "commentsCount", post.commentsCount + 1)
                }.await()
                // The input is cleared only on success, so a failed comment stays in the field for
                // another try.
                commentLiveData.value = ""
                _genericResponseLiveData.value = GenericResponse.success(true)
            } catch (e: Exception) {
                Timber.e("Error posting comment: ${e.localizedMessage}")
                _genericResponseLiveData.value = GenericResponse.error("Error posting comment")
            }
            // Reset after both outcomes, so posting works again whether the write succeeded or
            // failed.
            commentPosting.value = false
        }
    }

    override fun onCleared() {
        // Removes the snapshot listener so it stops when the view model is cleared.
        registration?.remove()
        super.onCleared()
    }
}
