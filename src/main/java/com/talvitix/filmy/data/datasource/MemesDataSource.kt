package com.talvitix.filmy.data.datasource

import androidx.paging.DataSource
import androidx.paging.ItemKeyedDataSource
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.repositories.PostsRepository
import com.talvitix.filmy.data.wrappers.ItemViewModel
import com.talvitix.filmy.data.wrappers.NativeAdWrapper
import com.talvitix.filmy.data.wrappers.ObservableUser
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID

/**
 * Item-keyed paging over posts, newest first. Without a [user] it pages the whole feed and mixes
 * in a native ad whenever one has loaded; with one, the user's profile header comes first and
 * then that user's posts.
 */
class MemesDataSource(
    private val repository: PostsRepository,
    private val scope: CoroutineScope,
    adBuilder: AdLoader.Builder,
    private val user: ObservableUser?,
    private val status: (Status) -> Unit
) : ItemKeyedDataSource<String, ItemViewModel>() {

    /**
     * The last ad loaded and not yet shown.
     */
    private var nativeAd: UnifiedNativeAd? = null

    private val adLoader: AdLoader? = if (user == null)
        adBuilder.forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener { nativeAd = it }).build()
    else null

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<ItemViewModel>) {
        Timber.e("Loading initial...")
        status(Status.LOADING)
        adLoader?.loadAd(AdRequest.Builder().build())
        scope.launch {
            val posts = fetch(null)
            // As in the other sources, an empty first page is reported as ERROR.
            status(if (posts.isEmpty()) Status.ERROR else Status.SUCCESS)
            callback.onResult(if (user != null) listOf<ItemViewModel>(user) + posts else withAd(posts))
        }
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<ItemViewModel>) {
        // The profile header is the last item only when the user has no posts: nothing follows.
        if (params.key == user?.id) return callback.onResult(listOf())
        scope.launch {
            val posts = fetch(params.key)
            Timber.e("Posts fetched: ${posts.size}")
            callback.onResult(withAd(posts))
            adLoader?.loadAd(AdRequest.Builder().build())
        }
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<ItemViewModel>) {
    }

    /**
     * Posts are keyed by their id; an ad never ends a page, so its key is never asked for a load.
     */
    override fun getKey(item: ItemViewModel) = item.id

    private suspend fun fetch(after: String?): List<ItemViewModel> =
        if (user == null) repository.fetchAllPosts(loadAfter = after)
        else repository.fetchPostsByUser(user.id, loadAfter = after)

    /**
     * Puts the waiting ad, if any, in the middle of a feed page.
     */
    private fun withAd(posts: List<ItemViewModel>): List<ItemViewModel> {
        val ad = nativeAd
        if (user != null || ad == null || posts.isEmpty()) return posts
        nativeAd = null
        return posts.toMutableList().apply { add(size / 2, NativeAdWrapper(UUID.randomUUID().toString(), ad)) }
    }

    class Factory(
        private val repository: PostsRepository,
        private val scope: CoroutineScope,
        private val adBuilder: AdLoader.Builder,
        private val user: ObservableUser? = null,
        private val status: (Status) -> Unit
    ) : DataSource.Factory<String, ItemViewModel>() {

        override fun create(): DataSource<String, ItemViewModel> {
            return MemesDataSource(repository, scope, adBuilder, user, status)
        }
    }
}
