package com.talvitix.filmy.data.datasource

import androidx.paging.DataSource
import androidx.paging.ItemKeyedDataSource
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.models.Favourite
import com.talvitix.filmy.data.repositories.PostsRepository
import com.talvitix.filmy.utils.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import timber.log.Timber

/**
 * Datasource whose concern is to load paged favorite posts of the current user
 * [repository] PostRepository responsible for the actual loading.
 * [scope] CoroutineScope for loading.
 * [status] callback invoked whenever the loading status changes
 */
class FavoriteDataSource(
    private val repository: PostsRepository,
    private val scope: CoroutineScope,
    private val status: (Status) -> Unit
) : ItemKeyedDataSource<String, Favourite>(), KoinComponent {

    /**
     * Must stay above userId: property initializers run in order, and userId reads this delegate
     * during construction.
     */
    private val sessionManager: SessionManager by lazy {
        getKoin().get<SessionManager>()
    }

    /**
     * Read once per instance, so a user change takes effect only when the Factory creates a new
     * source.
     */
    private val userId = sessionManager.getUserId()

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<Favourite>
    ) {
        Timber.e("Loading initial...")
        //Notifying that we're initially loading
        status(Status.LOADING)

        //Invoking repository to handle the work
        scope.launch {
            // The callback is invoked later inside the coroutine; Paging accepts this asynchronous
            // result.
            val posts =
                repository.fetchFavoritePosts(userId)

            //If list is empty it is assumed something went wrong during loading initially
            if (posts.isEmpty())
                // There's actually possibility that list is empty in case we've paged through
                // all items available from the server, that case isn't handled here
                status(Status.ERROR)
            else
            //Otherwise we got the response and successfully loaded the initial page so changing the status
                status(Status.SUCCESS)

            //Invoking callback with result
            callback.onResult(posts)
        }
    }

    /**
     * Loads the page following the given key.
     */
    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<Favourite>
    ) {
        // Only the initial load reports Status; paging forward leaves it unchanged.
        scope.launch {
            //Note that in our case, the desired key has actually come in the `key` field due to the
            //fact of using itemKeyedDataSource and overriding getKey function
            val posts = repository.fetchFavoritePosts(
                userId, null, params.key
            )

            Timber.e("Faves fetched: ${posts.size}")
            //Invoking callback with fetched posts
            callback.onResult(posts)
        }
    }


    /**
     * Loads the page preceding the given key.
     */
    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<Favourite>
    ) {
        // The key goes in the second argument here, while loadAfter passes it third with null
        // second.
        scope.launch {
            //Note that in our case, the desired key has actually come in the `key` field due to the
            //fact of using itemKeyedDataSource and overriding getKey function
            val posts = repository.fetchFavoritePosts(
                userId, params.key
            )

            Timber.e("Faves fetched: ${posts.size}")
            //Invoking callback with fetched posts
            callback.onResult(posts)
        }
    }

    override fun getKey(item: Favourite): String {
        // Throws if id is null; the key supplies the boundary id for loadAfter and loadBefore.
        return item.id!!
    }

    class Factory(
        private val repository: PostsRepository,
        private val scope: CoroutineScope,
        private val status: (Status) -> Unit
    ) : DataSource.Factory<String, Favourite>() {
        /**
         * Paging asks for a fresh source after each invalidation; all share the same scope and
         * status callback.
         */
        override fun create(): DataSource<String, Favourite> {
            return FavoriteDataSource(repository, scope, status)
        }
    }


}
