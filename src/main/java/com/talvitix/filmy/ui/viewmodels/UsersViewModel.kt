/*
 * Reads and writes users documents for sign-in, profile display, profile edits and logout, and
 * keeps the session in step. saveUser and saveProfile run as coroutines that await Firestore
 * tasks. updateUser first uploads an avatar to Storage when one is given, then hands off to
 * saveProfile. fetchObservableUser wraps a document snapshot listener in an Rx Observable, and
 * that listener lives only while a subscription to it does. Results go to genericResponseLiveData
 * or observableUserLiveData as loading, then success or error.
 */
package com.talvitix.filmy.ui.viewmodels

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvitix.filmy.common.social.SocialLogin
import com.talvitix.filmy.data.Result
import com.talvitix.filmy.data.models.User
import com.talvitix.filmy.data.responses.GenericResponse
import com.talvitix.filmy.data.responses.ObservableUserResponse
import com.talvitix.filmy.data.wrappers.ObservableUser
import com.talvitix.filmy.ui.viewmodels.base.BaseViewModel
import com.talvitix.filmy.utils.AppUtils
import com.talvitix.filmy.utils.TimeFormatter
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.StorageReference
import io.reactivex.Observable
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Backs the login, profile and edit-profile screens and logout. Actions report through
 * genericResponseLiveData: a loading state first, then the result.
 */
class UsersViewModel(private val firestoreDatabase: FirebaseFirestore,
                     private val storageReference: StorageReference) : BaseViewModel() {

    /**
     * Lazy, so the collection reference is created on first use.
     */
    private val usersDb by lazy { firestoreDatabase.collection("users") }

    private val _genericResponseLiveData = MutableLiveData<GenericResponse>()
    val genericResponseLiveData get() = _genericResponseLiveData

    /**
     * The private mutable source; screens read it through getObservableUserLiveData.
     */
    private val observableUserLiveData = MutableLiveData<ObservableUserResponse>()

    fun getObservableUserLiveData(): LiveData<ObservableUserResponse> = observableUserLiveData

    /**
     * Keeps the signed-in user: a returning user's stored document wins over the sign-in details,
     * a new user's document is written. The kept user goes into the session.
     */
    fun saveUser(user: User) {
        viewModelScope.launch {
            _genericResponseLiveData.value = GenericResponse.loading()
            try {
                // userId must be set, and it is the document id, so each user has one document.
                val doc = usersDb.document(user.userId!!)
                // toObject gives null for a missing document, and only that case writes the given
                // user; the write is awaited before the session is saved.
                val saved = doc.get().await().toObject(User::class.java) ?: user.also { doc.set(it).await() }
                sessionManager.saveUser(saved)
                _genericResponseLiveData.value = GenericResponse.success(true)
            } catch (e: Exception) {
                Timber.e("Error saving user: ${e.localizedMessage}")
                _genericResponseLiveData.value = GenericResponse.error("Error saving user")
            }
        }
    }

    /**
     * Answers through getObservableUserLiveData with the user's live document, once it is known
     * to exist.
     */
    fun fetchObservableUser(userId: String) {
        viewModelScope.launch {
            observableUserLiveData.value = ObservableUserResponse.loading()
            try {
                // Existence is checked once up front; without it a missing user would only appear
                // as a stream that never emits, since observeUser skips null objects.
                if (!usersDb.document(userId).get().await().exists()) throw Exception("No user $userId")
                // Observable.create runs its body once per subscriber, so each subscription adds
                // its own snapshot listener, and nothing listens until someone subscribes.
                observableUserLiveData.value = ObservableUserResponse.success(ObservableUser(userId, observeUser(userId)))
            } catch (e: Exception) {
                Timber.e("Error fetching user: ${e.localizedMessage}")
                observableUserLiveData.value = ObservableUserResponse.error("Error fetching user")
            }
        }
    }

    /**
     * Emits the user on every change to the document; a listener error ends the stream.
     */
    private fun observeUser(userId: String) = Observable.create<User> { emitter ->
        val registration = usersDb.document(userId).addSnapshotListener { snapshot, exception ->
            if (exception != null) emitter.onError(exception)
            else snapshot?.toObject(User::class.java)?.let { emitter.onNext(it) }
        }
        // Disposing a subscription removes its listener.
        emitter.setCancellable { registration.remove() }
    }

    /**
     * Saves the signed-in user's name and bio, and the new avatar when one is given (uploaded
     * first).
     */
    fun updateUser(name: String, bio: String, avatar: Uri? = null) {
        // Loading is reported before any upload starts.
        _genericResponseLiveData.value = GenericResponse.loading()
        val userId = sessionManager.getUserId()
        // With no avatar, the profile is saved straight away and the upload is skipped.
        if (avatar == null) return saveProfile(userId, name, bio, null)

        // On success the upload's result data, as a string, becomes the avatar value saved; on
        // error the message is posted with postValue.
        AppUtils.uploadFileToFirebaseStorage(storageReference.child("avatars").child(userId), avatar) { result ->
            when (result) {
                is Result.Success -> saveProfile(userId, name, bio, result.data.toString())
                is Result.Error -> _genericResponseLiveData.postValue(GenericResponse.error(result.error))
            }
        }
    }

    private fun saveProfile(userId: String, name: String, bio: String, avatarUrl: String?) {
        viewModelScope.launch {
            try {
                val doc = usersDb.document(userId)
                firestoreDatabase.runTransaction { transaction ->
                    val user = transaction.get(doc).toObject(User::class.java)!!
                    // update takes field and value pairs; dateUpdated is written in
                    // getNormalYear's format for the current time.
                    transaction.update(doc, "userName", name, "userBio", bio,
                        "userAvatar", avatarUrl ?: user.userAvatar,
                        "dateUpdated", TimeFormatter().getNormalYear(System.currentTimeMillis()))
                }.await()
                // The session is changed only after the transaction commits, so a failed save
                // leaves it as it was.
                sessionManager.updateUser("username", name)
                sessionManager.updateUser("userBio", bio)
                // The session avatar changes only when a new avatar was uploaded.
                avatarUrl?.let { sessionManager.updateUser("avatar", it) }
                _genericResponseLiveData.value = GenericResponse.success(true)
            } catch (e: Exception) {
                Timber.e("Error updating user: ${e.localizedMessage}")
                _genericResponseLiveData.value = GenericResponse.error("Error updating profile")
            }
        }
    }

    /**
     * Signs out of Firebase, deleting a guest account first. The screen clears the session.
     */
    fun logout() {
        _genericResponseLiveData.value = GenericResponse.loading()
        // Runs before signOut, while the Firebase user is still signed in.
        SocialLogin.deleteGuestUser()
        FirebaseAuth.getInstance().signOut()
        _genericResponseLiveData.value = GenericResponse.success(true)
    }
}
