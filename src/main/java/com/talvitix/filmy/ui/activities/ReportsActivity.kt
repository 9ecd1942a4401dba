/*
 * Review screen with two lists: reported posts paged directly from the Firestore reports
 * collection, and pending posts from the post view model. ReportsDataSource loads reports 25 at a
 * time, newest first, and tapping a report opens its post. A pending post can be opened full
 * screen, published under the current session user's name, or deleted after a confirmation. After
 * any successful generic response the pending list's data source is invalidated so it reloads;
 * errors show a toast.
 */
package com.talvitix.filmy.ui.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.DataSource
import androidx.paging.ItemKeyedDataSource
import androidx.paging.LivePagedListBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.R
import com.talvitix.filmy.common.navigation.Routes
import com.talvitix.filmy.common.navigation.navigateTo
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.models.PendingPost
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.models.PostType
import com.talvitix.filmy.data.models.Report
import com.talvitix.filmy.data.responses.GenericResponse
import com.talvitix.filmy.ui.adapters.PendingMemesAdapter
import com.talvitix.filmy.ui.adapters.ReportsAdapter
import com.talvitix.filmy.ui.base.BaseActivity
import com.talvitix.filmy.ui.callbacks.PendingMemesCallback
import com.talvitix.filmy.ui.callbacks.ReportsCallback
import com.talvitix.filmy.ui.factory.Dialog
import com.talvitix.filmy.ui.viewmodels.PostViewModel
import com.talvitix.filmy.utils.toast
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The admin's review: reported posts (newest first) and posts waiting to be published.
 */
class ReportsActivity : BaseActivity() {

    private val postViewModel: PostViewModel by viewModel()
    /**
     * Used only by ReportsDataSource, which queries Firestore itself.
     */
    private val firestoreDatabase: FirebaseFirestore by inject()

    private lateinit var reportsAdapter: ReportsAdapter
    private lateinit var pendingAdapter: PendingMemesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reports)

        setSupportActionBar(findViewById<Toolbar>(R.id.reportsToolbar))
        supportActionBar?.apply {
            title = getString(R.string.title_reports)
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        reportsAdapter = ReportsAdapter(reportsCallback)
        pendingAdapter = PendingMemesAdapter(pendingCallback)
        setupList(R.id.reportsRv, reportsAdapter)
        setupList(R.id.pendingRv, pendingAdapter)

        val factory = object : DataSource.Factory<String, Report>() {
            // The paging runtime calls create again after each invalidation, and every data source
            // shares this activity's lifecycleScope.
            override fun create(): DataSource<String, Report> = ReportsDataSource(firestoreDatabase, lifecycleScope)
        }
        // A page size of 25 matches the query limit in fetchReports, so each load after the first
        // returns one full page at most.
        LivePagedListBuilder(factory, 25).build().observe(this, Observer { reportsAdapter.submitList(it) })
        postViewModel.fetchPendingMemes().observe(this, Observer { pendingAdapter.submitList(it) })

        initResponseObserver()
    }

    private fun setupList(id: Int, listAdapter: RecyclerView.Adapter<*>) {
        findViewById<RecyclerView>(id).apply {
            layoutManager = LinearLayoutManager(this@ReportsActivity)
            adapter = listAdapter
        }
    }

    private fun initResponseObserver() {
        postViewModel.genericResponseLiveData.observe(this, Observer { response ->
            when (response.status) {
                Status.LOADING -> Unit
                Status.SUCCESS -> {
                    when (response.item) {
                        GenericResponse.ITEM_RESPONSE.POST_MEME -> toast("Posted")
                        GenericResponse.ITEM_RESPONSE.DELETE_MEME -> toast("Deleted")
                        else -> Unit
                    }
                    // Invalidating makes the paged list build a fresh data source and reload, so a
                    // posted or deleted item leaves the list; a null current list skips this.
                    pendingAdapter.currentList?.dataSource?.invalidate()
                }
                Status.ERROR -> toast("${response.error}. Please try again")
            }
        })
    }

    private val reportsCallback = object : ReportsCallback {
        override fun onReportClicked(report: Report) {
            // The report's memeId is passed as the post_id the post screen reads; !! throws for a
            // report without one.
            navigateTo(Routes.MEME_SCREEN, hashMapOf("post_id" to report.memeId!!))
        }
    }

    private val pendingCallback = object : PendingMemesCallback {
        override fun onPendingMemeClicked(view: View, post: PendingPost) {
            when (view.id) {
                // post.link!! and post.id!! below throw for a pending post missing those fields.
                R.id.postImage -> navigateTo(Routes.FULL_SCREEN_VIEW_SCREEN, hashMapOf("pic_url" to post.link!!))
                // Publishing passes both the pending entry's id and a new Post built from it by
                // toPost.
                R.id.post -> postViewModel.postPendingMeme(post.id!!, post.toPost())
                R.id.delete -> Dialog.confirm(this@ReportsActivity, "Delete?", "Delete this pending post?") {
                    // Only a POSITIVE result deletes; any other answer leaves the post pending.
                    if (it == Dialog.DialogResult.POSITIVE) postViewModel.deletePendingMeme(post.id!!)
                }
            }
        }
    }

    /**
     * A pending post is published under the reviewing admin's name.
     */
    private fun PendingPost.toPost() = Post().apply {
        caption = title
        imageUrl = link
        // Poster name, avatar and id come from the current session, not from the pending post.
        poster = postViewModel.sessionManager.getUsername()
        posterAvatar = postViewModel.sessionManager.getUserAvatar()
        posterId = postViewModel.sessionManager.getUserId()
        // time is the moment of publishing, in epoch milliseconds.
        time = System.currentTimeMillis()
        type = PostType.MEME
    }

    /**
     * Pages the reports collection newest first, keyed by report id.
     */
    private class ReportsDataSource(firestoreDatabase: FirebaseFirestore,
                                    private val scope: CoroutineScope) : ItemKeyedDataSource<String, Report>() {

        /**
         * Only a reference; nothing is read until a load runs.
         */
        private val reportsDb = firestoreDatabase.collection("reports")

        private suspend fun fetchReports(loadAfter: String? = null): List<Report> {
            // At most 25 reports with the latest time first; loadInitial calls this with no key,
            // so the first load is at most 25 items whatever size the paged list requests.
            var query = reportsDb.orderBy("time", Query.Direction.DESCENDING).limit(25L)
            // The cursor needs the last report's snapshot, so each load after a key costs one
            // extra document read; startAfter then resumes just past that report in time order.
            if (loadAfter != null) query = query.startAfter(reportsDb.document(loadAfter).get().await())
            // Each await suspends the coroutine, and a failed Firestore task is rethrown here as
            // an exception.
            return query.get().await().map { it.toObject(Report::class.java) }
        }

        override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<Report>) {
            // Loads run in the activity's lifecycleScope, so they are cancelled when the activity
            // is destroyed.
            scope.launch { callback.onResult(fetchReports()) }
        }

        override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<Report>) {
            // params.key is the id of the last loaded report, taken from getKey.
            scope.launch { callback.onResult(fetchReports(params.key)) }
        }

        override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<Report>) {
            // Paging only moves forward from the newest report, so the empty result tells the list
            // there is nothing before the first page.
            callback.onResult(listOf())
        }

        /**
         * The key is the report id that loadAfter looks up as its cursor; !! throws for a report
         * without one.
         */
        override fun getKey(item: Report) = item.id!!
    }
}
