/*
 * Pages pending posts through the Paging library, using each post's id as the key for the
 * neighbouring pages. The first load sets LOADING, then reports ERROR for an empty list or SUCCESS
 * otherwise, before passing the list on. Loads in either direction launch in the given scope, pass
 * the key to the repository and leave the status alone. The factory returns a fresh source with
 * the same dependencies each time Paging asks for one.
 */
package com.talvitix.filmy.data.datasource

import androidx.paging.DataSource
import androidx.paging.ItemKeyedDataSource
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.models.PendingPost
import com.talvitix.filmy.data.repositories.PostsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import timber.log.Timber

class PendingMemesDataSource (
    private val repository: PostsRepository,
    private val scope: CoroutineScope,
    private val status: (Status) -> Unit
): ItemKeyedDataSource<String,PendingPost>(), KoinComponent {

    override fun loadInitial(
            params: LoadInitialParams<String>,
            callback: LoadInitialCallback<PendingPost>
    ) {
        Timber.e("Loading initial...")
        status(Status.LOADING)
        scope.launch {
            // No key is passed here, so the first page is whatever the repository returns by
            // default.
            val list = repository.fetchPendingPosts()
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
            callback: LoadCallback<PendingPost>
    ) {
        scope.launch {
            // The key goes second, after null, which mirrors loadBefore where it goes first.
            val list = repository.fetchPendingPosts(null, params.key)
            callback.onResult(list)
        }
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<PendingPost>) {
        scope.launch {
            val list = repository.fetchPendingPosts(params.key)
            callback.onResult(list)
        }
    }

    /**
     * A post with a null id throws here.
     */
    override fun getKey(item: PendingPost) = item.id!!

    class Factory(
            private val repository: PostsRepository,
            private val scope: CoroutineScope,
            private val status: (Status) -> Unit
    ): DataSource.Factory<String,PendingPost>() {
        override fun create(): DataSource<String,PendingPost> {
            return PendingMemesDataSource(repository,scope, status)
        }
    }
}
