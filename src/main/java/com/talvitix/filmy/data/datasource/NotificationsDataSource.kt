/*
 * Pages a user's notifications into the Paging library, using each notification's id as the key
 * for the neighbouring pages. Every load launches a coroutine in the given scope, fetches a page
 * from the repository and passes the list to the paging callback. Only the first load reports its
 * progress through the status lambda. The factory builds a new source on each create call, and
 * each new source reads the user id again.
 */
package com.talvitix.filmy.data.datasource

import androidx.paging.DataSource
import androidx.paging.ItemKeyedDataSource
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.models.Notification
import com.talvitix.filmy.data.repositories.NotificationsRepository
import com.talvitix.filmy.utils.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

class NotificationsDataSource(
        private val repository: NotificationsRepository,
        private val scope: CoroutineScope,
        private val status: (Status) -> Unit
): ItemKeyedDataSource<String,Notification>(), KoinComponent {

    private val sessionManager : SessionManager by inject()
    /**
     * This is read once at construction. It works only because sessionManager is declared above
     * it, since property initializers run from top to bottom.
     */
    private val userId = sessionManager.getUserId()

    override fun loadInitial(
            params: LoadInitialParams<String>,
            callback: LoadInitialCallback<Notification>
    ) {
        Timber.e("Loading initial...")
        status(Status.LOADING)
        scope.launch {
            val list = repository.fetchNotifications(userId)
            // An empty first page is reported as ERROR rather than as an empty success.
            if(list.isEmpty()){
                status(Status.ERROR)
            }else{
                status(Status.SUCCESS)
            }
            callback.onResult(list)

        }
    }

    override fun loadAfter(
            params: LoadParams<String>,
            callback: LoadCallback<Notification>
    ) {
        scope.launch {
            // Paging forward passes null second and the key third, while loadBefore passes the key
            // second.
            val list = repository.fetchNotifications(userId, null, params.key)
            Timber.e("Notifications fetched: ${list.size}")
            callback.onResult(list)
        }
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<Notification>) {
        scope.launch {
            val list = repository.fetchNotifications(userId, params.key)
            Timber.e("Notifications fetched: ${list.size}")
            callback.onResult(list)
        }
    }

    /**
     * The !! operator throws NullPointerException for a notification without an id, so every item
     * handed to the callbacks needs one.
     */
    override fun getKey(item: Notification) = item.id!!

    class Factory(
            private val repository: NotificationsRepository,
            private val scope: CoroutineScope,
            private val status: (Status) -> Unit
    ): DataSource.Factory<String,Notification>() {
        override fun create(): DataSource<String,Notification> {
            return NotificationsDataSource(repository,scope,status)
        }
    }

}
