/*
 * Shows one post and its actions. onCreate reads the required post id, sets up the toolbar, binds
 * postCallback to the layout and registers the observers before asking the view model to fetch the
 * post. On success the response carries an Rx stream of the post, and each emission is written
 * into the binding; a failed fetch or a stream error closes the screen with a toast. Button
 * actions go through postCallback, which sends logged-out users to login except when they share.
 * The subscription lives in a CompositeDisposable that is cleared on each new success and disposed
 * in onDestroy.
 */
package com.talvitix.filmy.ui.activities

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.talvitix.filmy.R
import com.talvitix.filmy.common.navigation.Routes
import com.talvitix.filmy.common.navigation.navigateTo
import com.talvitix.filmy.common.navigation.navigateToLogin
import com.talvitix.filmy.common.share.Share
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.models.User
import com.talvitix.filmy.databinding.ActivityMemeBinding
import com.talvitix.filmy.ui.base.BaseActivity
import com.talvitix.filmy.ui.callbacks.PostCallback
import com.talvitix.filmy.ui.viewmodels.PostViewModel
import com.talvitix.filmy.utils.bounce
import com.talvitix.filmy.utils.toast
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * One post, opened by its "post_id" extra: image, caption, poster, like, comment, share and
 * favourite.
 */
class MemeActivity : BaseActivity() {

    private val postViewModel: PostViewModel by viewModel()

    private lateinit var binding: ActivityMemeBinding
    private lateinit var postId: String
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_meme)
        // Lets the layout's LiveData expressions follow this activity's lifecycle.
        binding.lifecycleOwner = this

        postId = intent.getStringExtra("post_id")!!

        setSupportActionBar(binding.memeToolbar)
        supportActionBar?.apply {
            title = null
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        binding.callback = postCallback
        // The fave button gets its listener here; binding.meme stays null until the first post
        // emission, so taps before then do nothing.
        binding.memeFave.setOnClickListener { view -> binding.meme?.let { postCallback.onPostClicked(view, it) } }

        initMemeObserver()
        initResponseObserver()
        // The fetch is started last, once both observers are attached.
        postViewModel.fetchMeme(postId)
    }

    private fun initMemeObserver() {
        postViewModel.memeResponseLiveData.observe(this, Observer { response ->
            when (response.status) {
                Status.LOADING -> Timber.e("Fetching $postId")
                Status.SUCCESS -> {
                    // Clearing first drops the subscription to any earlier post stream, so only
                    // one stream writes to the binding.
                    disposables.clear()
                    // The post stream emits again on every change, so counts stay current
                    response.data?.post?.subscribeBy(
                        onError = { errorFetchingMeme() },
                        onNext = { binding.meme = it })
                        ?.addTo(disposables)
                }
                // An ERROR response closes the screen the same way a stream error does.
                Status.ERROR -> errorFetchingMeme()
            }
        })
    }

    private fun initResponseObserver() {
        postViewModel.genericResponseLiveData.observe(this, Observer { response ->
            if (response.status == Status.ERROR) toast("${response.error}. Please try again")
        })
    }

    private fun errorFetchingMeme() {
        toast("Something went wrong, please try again")
        finish()
    }

    private val postCallback = object : PostCallback {
        override fun onProfileClicked(view: View, user: User) {}

        override fun onPostDoubleClicked(view: View, post: Post) {}

        override fun onPostClicked(view: View, post: Post) {
            // Sharing is allowed without being logged in
            if (!postViewModel.sessionManager.isLoggedIn() && view.id != R.id.btnShare) {
                navigateToLogin()
                return
            }
            // userId is read only after the login check, so a logged-out user never reaches the
            // like or fave calls.
            val userId = postViewModel.sessionManager.getUserId()
            when (view.id) {
                // The bounce plays only when the toggle ends in liked, not on unlike.
                R.id.btnLike -> postViewModel.toggleLikeMeme(postId, userId) { liked ->
                    if (liked) view.bounce()
                }
                R.id.btnComment -> navigateTo(Routes.COMMENT_SCREEN, hashMapOf("post_id" to postId))
                // post.imageUrl!! throws for a post without an image; the share is recorded only
                // when sharing reports success, and the button bounces only when shareMeme reports
                // true.
                R.id.btnShare -> Share.shareImage(this@MemeActivity, post.imageUrl!!) { success ->
                    if (success) postViewModel.shareMeme(postId) { if (it) view.bounce() }
                }
                R.id.memeFave -> postViewModel.faveMeme(postId, userId)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the subscriptions stops the post stream from writing to the binding of a
        // destroyed activity.
        disposables.dispose()
    }
}
