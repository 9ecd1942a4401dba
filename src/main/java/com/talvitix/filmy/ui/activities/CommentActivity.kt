/*
 * Shows the comments of one post and reacts to the comments view model's responses. onCreate reads
 * the required post id, connects the data-bound layout to the comments view model, then builds the
 * list and subscribes to the comments LiveData and the generic response stream. A successful
 * response sends a comment notification for the post through the notifications view model, and an
 * error shows a toast. Tapping another user's avatar in a comment opens that user's profile.
 */
package com.talvitix.filmy.ui.activities

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvitix.filmy.R
import com.talvitix.filmy.common.navigation.Routes
import com.talvitix.filmy.common.navigation.navigateTo
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.models.Comment
import com.talvitix.filmy.databinding.ActivityCommentBinding
import com.talvitix.filmy.ui.adapters.CommentsAdapter
import com.talvitix.filmy.ui.base.BaseActivity
import com.talvitix.filmy.ui.callbacks.CommentsCallback
import com.talvitix.filmy.ui.viewmodels.CommentsViewModel
import com.talvitix.filmy.ui.viewmodels.NotificationsViewModel
import com.talvitix.filmy.utils.RecyclerFormatter
import com.talvitix.filmy.utils.setup
import com.talvitix.filmy.utils.toast
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The comments of the post given by the "post_id" extra, and the field to write a new one.
 */
class CommentActivity : BaseActivity() {

    private val commentsViewModel: CommentsViewModel by viewModel()
    private val notificationsViewModel: NotificationsViewModel by viewModel()

    private lateinit var binding: ActivityCommentBinding
    private lateinit var commentsAdapter: CommentsAdapter
    private lateinit var postId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comment)
        // The binding needs this owner to observe any LiveData read by the layout's expressions.
        binding.lifecycleOwner = this
        binding.viewModel = commentsViewModel

        // The extra is required: !! throws if the activity starts without a post_id, before any
        // view is set up.
        postId = intent.getStringExtra("post_id")!!

        setSupportActionBar(binding.commentToolbar)
        supportActionBar?.apply {
            title = null
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // initViews must run first, because it creates commentsAdapter, which the comments
        // observer uses as soon as a value arrives.
        initViews()
        initCommentsObserver()
        initResponseObserver()
    }

    private fun initViews() {
        commentsAdapter = CommentsAdapter(commentsCallback)
        binding.commentsRv.apply {
            layoutManager = LinearLayoutManager(this@CommentActivity)
            addItemDecoration(RecyclerFormatter.SimpleDividerItemDecoration(this@CommentActivity))
            adapter = commentsAdapter
        }
        binding.commentsRefresh.setup().setOnRefreshListener {
            // The refresh spinner is hidden at once rather than on completion, and fetchComments
            // is called again for the same post.
            binding.commentsRefresh.setRefreshing(false)
            commentsViewModel.fetchComments(postId)
        }
    }

    private fun initCommentsObserver() {
        // The comments list comes from the LiveData returned by this first fetchComments call.
        commentsViewModel.fetchComments(postId).observe(this, Observer { comments ->
            commentsAdapter.submitList(comments) {
                // The scroll runs in the commit callback, after the diff is applied, so the last
                // position exists; with 3 comments it scrolls to index 2, and an empty list skips
                // it.
                if (comments.isNotEmpty()) binding.commentsRv.scrollToPosition(comments.size - 1)
            }
        })
    }

    private fun initResponseObserver() {
        commentsViewModel.genericResponseLiveData.observe(this, Observer { response ->
            when (response.status) {
                // A notification for this postId is sent on each SUCCESS this observer receives.
                Status.SUCCESS -> notificationsViewModel.sendCommentNotification(postId)
                Status.ERROR -> toast("${response.error}. Please try again")
                else -> Unit
            }
        })
    }

    private val commentsCallback = object : CommentsCallback {
        override fun onCommentClicked(view: View, comment: Comment, longClick: Boolean) {
            // A tap on another user's avatar opens their profile
            if (view.id == R.id.commentIcon && comment.userId != commentsViewModel.sessionManager.getUserId()) {
                // comment.userId!! throws for a comment without a user id; the id reaches the
                // profile screen as the user_id extra.
                navigateTo(Routes.PROFILE_SCREEN, hashMapOf("user_id" to comment.userId!!))
            }
        }
    }
}
