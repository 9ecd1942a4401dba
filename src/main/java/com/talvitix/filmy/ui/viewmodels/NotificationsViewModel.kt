/*
 * Serves a paged list of notifications and sends like or comment notifications to a post's owner.
 * fetchNotifications wires a data source that reports load status into statusLiveData. The send
 * methods first check the session's notification setting, look up the post in viewModelScope, and
 * then build a Notification from the current user's session. All of this work runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package com.talvitix.filmy.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.datasource.NotificationsDataSource
import com.talvitix.filmy.data.models.Notification
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.repositories.NotificationsRepository
import com.talvitix.filmy.ui.viewmodels.base.BaseViewModel
import kotlinx.coroutines.launch

class NotificationsViewModel(private val repository: NotificationsRepository) : BaseViewModel() {

    private val _statusLiveData = MutableLiveData<Status>()
    val statusLiveData: MutableLiveData<Status>
        get() = _statusLiveData


    /**
     * Each call builds a new factory and LiveData, so each caller gets a separate list. With
     * placeholders off, the list size is the loaded count, and the next page loads when the view
     * nears its last five items.
     */
    fun fetchNotifications(): LiveData<PagedList<Notification>> {
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPrefetchDistance(5)
            .build()

        val factory = NotificationsDataSource.Factory(repository, viewModelScope) {
            // postValue can be called from any thread, so the data source may report status from a
            // background thread.
            _statusLiveData.postValue(it)
        }

        return LivePagedListBuilder(factory, config).build()
    }

    fun sendLikeNotification(postId: String) {
        if (sessionManager.isNotificationAllowed()) {
            viewModelScope.launch {
                val post = repository.fetchPostById(postId)
                // When no post comes back, no notification is sent.
                post?.let {
                    // 0 marks a like notification
                    sendNotification(it, 0)
                }
            }
        }
    }

    fun sendCommentNotification(postId: String) {
        if (sessionManager.isNotificationAllowed()) {
            viewModelScope.launch {
                val post = repository.fetchPostById(postId)
                post?.let {
                    // 1 marks a comment notification
                    sendNotification(it, 1)
                }
            }
        }
    }

    private fun sendNotification(post: Post, notificationType: Int) {
        // Users are not notified of their own likes or comments; the sender's id comes from the
        // session.
        if (post.posterId == sessionManager.getUserId()) return

        val notification = Notification()
        notification.type = notificationType
        notification.userId = sessionManager.getUserId()
        notification.userAvatar = sessionManager.getUserAvatar()
        notification.username = sessionManager.getUsername()
        notification.postId = post.id
        notification.time = System.currentTimeMillis()
        notification.title = ""
        notification.description = ""
        notification.imageUrl = post.imageUrl
        // Filed under the post's owner, who is notified of the like or comment.
        notification.notifiedUserId = post.posterId

        // This method does not suspend, so it starts its own coroutine for the repository call.
        viewModelScope.launch {
            repository.sendNotification(notification)
        }
    }
}
