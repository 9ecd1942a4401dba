/*
 * Pages search results for one fixed keyword into a paged list keyed by post id, fetching each
 * page from the repository inside the given coroutine scope. The first load reports LOADING and
 * then a result state through the status callback; later pages report no status. The nested
 * factory builds each source from the same repository, scope, keyword and callback.
 */
package com.talvitix.filmy.data.datasource

import androidx.paging.DataSource
import androidx.paging.ItemKeyedDataSource
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.repositories.PostsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class SearchDataSource(private val repository: PostsRepository, private val scope: CoroutineScope, private val keyword:String, private val status: (Status) -> Unit) :
    ItemKeyedDataSource<String, Post>() {

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<Post>
    ) {
        Timber.e("Loading initial...")
        status(Status.LOADING)
        scope.launch {
            val list = repository.searchPosts(keyword)
            // An empty first page is reported as ERROR, not as an empty success, and the empty
            // list is still delivered.
            if (list.isEmpty())
                status(Status.ERROR)
            else status(Status.SUCCESS)
            callback.onResult(list)
        }
    }

    /**
     * params.key is the id that getKey returns for the last loaded post, so each page continues
     * after that post.
     */
    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<Post>) {
        Timber.e("Loading after...")
        scope.launch {
            // the second parameter keeps its default, only the paging key is passed
            callback.onResult(repository.searchPosts(keyword, loadAfter = params.key))
        }
    }

    /**
     * Left empty, so the list only grows forward from the first page.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<Post>) {
    }


    override fun getKey(item: Post): String {
        return item.id!!
    }

    class Factory(private val repository: PostsRepository, private val scope: CoroutineScope, private val keyword: String, private val status: (Status) -> Unit) :
        DataSource.Factory<String, Post>() {

        /**
         * Each call returns a new source with the same arguments, since paging asks for a fresh
         * source after invalidation.
         */
        override fun create(): DataSource<String, Post> {
            return SearchDataSource(repository, scope, keyword, status)
        }

    }
}
