/*
 * Shows one user's profile as a three-column grid, with a full-width header row followed by that
 * user's posts one per cell. onCreate reads the required "user_id" extra, sets up the views and
 * the observers, then asks UsersViewModel for the user. Posts are only requested from
 * PostViewModel once that user arrives successfully, and each list that comes back goes straight
 * into the adapter. PostViewModel's status stream drives the shimmer placeholder and empty state,
 * and its response stream shows toasts. A failed load, or a successful one with no user, shows a
 * toast and leaves the screen.
 */
package com.talvitix.filmy.ui.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.talvitix.filmy.R
import com.talvitix.filmy.common.navigation.Routes
import com.talvitix.filmy.common.navigation.navigateTo
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.models.User
import com.talvitix.filmy.data.responses.GenericResponse
import com.talvitix.filmy.data.wrappers.ObservableUser
import com.talvitix.filmy.databinding.ActivityProfileBinding
import com.talvitix.filmy.ui.adapters.ProfileMemesAdapter
import com.talvitix.filmy.ui.base.BaseActivity
import com.talvitix.filmy.ui.callbacks.ProfilePostCallback
import com.talvitix.filmy.ui.viewmodels.PostViewModel
import com.talvitix.filmy.ui.viewmodels.UsersViewModel
import com.talvitix.filmy.utils.RecyclerFormatter
import com.talvitix.filmy.utils.hideView
import com.talvitix.filmy.utils.runDelayed
import com.talvitix.filmy.utils.setup
import com.talvitix.filmy.utils.showView
import com.talvitix.filmy.utils.toast
import kotlinx.android.synthetic.main.activity_profile.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ProfileActivity : BaseActivity() {

    private val postViewModel by viewModel<PostViewModel>()
    private val usersViewModel by viewModel<UsersViewModel>()

    private lateinit var binding: ActivityProfileBinding

    private lateinit var userId: String
    private lateinit var profileAdapter: ProfileMemesAdapter

    /**
     * Only a plain click on a post does anything here: it opens the meme screen. Hashtag and
     * double clicks fall back to the interface's default methods, and profile and long clicks are
     * ignored.
     */
    private val memesCallback = object : ProfilePostCallback {
        override fun onHashTagClicked(hashTag: String) {
            super.onHashTagClicked(hashTag)
        }

        override fun onProfileClicked(view: View, user: User) {
        }

        override fun onPostDoubleClicked(view: View, post: Post) {
            super.onPostDoubleClicked(view, post)
        }

        override fun onMemeLongClicked(post: Post) {
        }

        override fun onPostClicked(view: View, post: Post) {
            // The post id is forced non-null, so a post without an id throws here instead of
            // navigating.
            navigateTo(Routes.MEME_SCREEN, hashMapOf<String, String>("post_id" to post.id!!))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile)
        binding.lifecycleOwner = this

        // The extra is forced non-null, so starting this screen without "user_id" crashes in
        // onCreate.
        userId = intent.getStringExtra("user_id")!!

        initViews()

        initUserObserver()

        initStatusObserver()

        initResponseObserver()

        // Starts the user load that initUserObserver reacts to, which is also what eventually
        // attaches the posts observer.
        usersViewModel.fetchObservableUser(userId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Taking the adapter away recycles every row, which ends the rows' streams.
        viewProfileRv.adapter = null
    }

    private fun initViews() {
        setSupportActionBar(viewProfileToolbar)

        supportActionBar?.let {
            it.title = null
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }

        profileAdapter = ProfileMemesAdapter(memesCallback)

        // The span count of 3 must match the 3 returned for the header row below, or the header
        // would no longer fill a full row.
        val gridLayoutManager = GridLayoutManager(this, 3)
        // The profile header takes the whole row, posts take one cell each
        gridLayoutManager.spanSizeLookup = (object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (profileAdapter.getItemViewType(position)) {
                    ProfileMemesAdapter.VIEW_TYPE.PROFILE.ordinal -> 3
                    else -> 1
                }
            }
        })

        viewProfileRv.setHasFixedSize(true)
        viewProfileRv.layoutManager = gridLayoutManager
        viewProfileRv.addItemDecoration(RecyclerFormatter.GridItemDecoration(this, R.dimen.grid_layout_margin))
        // Change animations are turned off so that updated rows rebind in place rather than
        // cross-fading.
        viewProfileRv.itemAnimator = DefaultItemAnimator()
        (viewProfileRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        viewProfileRv.adapter = profileAdapter

        // A pull invalidates the current list's data source so that a fresh list is loaded. If no
        // list has been submitted yet, nothing reloads. The spinner is cleared after a fixed 500
        // ms, not when loading finishes.
        profileRefresh.setup().setOnRefreshListener {
            profileAdapter.currentList?.dataSource?.invalidate()
            runDelayed(500) {
                profileRefresh.isRefreshing = false
            }
        }
    }

    private fun initUserObserver() {
        usersViewModel.getObservableUserLiveData().observe(this, Observer {

            when (it.status) {
                Status.LOADING -> {
                    Timber.e("Fetching $userId's profile")
                    viewProfileRv.showShimmerAdapter()
                }

                Status.SUCCESS -> {
                    viewProfileRv.hideShimmerAdapter()
                    // A success that carries no user is handled the same as an error.
                    if (it.user != null) initMemesObserver(it.user)
                    else errorFetchingProfile()
                }

                Status.ERROR -> {
                    errorFetchingProfile()
                }
            }

        })
    }

    /**
     * Each list the returned LiveData emits replaces the adapter's current list, and it is
     * observed for as long as this activity's lifecycle lasts.
     */
    private fun initMemesObserver(user: ObservableUser) {
        postViewModel.fetchMemesByUser(user).observe(this, Observer {
            profileAdapter.submitList(it)
        })
    }

    private fun initStatusObserver() {
        postViewModel.statusLiveData.observe(this, Observer {
            // LOADING hides the empty state behind the shimmer, ERROR swaps the shimmer for the
            // empty state, and any other status, such as SUCCESS, hides both.
            when (it) {
                Status.LOADING -> {
                    emptyState.hideView()
                    viewProfileRv.showShimmerAdapter()
                }

                Status.ERROR -> {
                    viewProfileRv.hideShimmerAdapter()
                    emptyState.showView()
                }

                else -> {
                    viewProfileRv.hideShimmerAdapter()
                    emptyState.hideView()
                }
            }
        })
    }

    private fun initResponseObserver() {
        postViewModel.genericResponseLiveData.observe(this, Observer { response ->
            when (response.status) {
                Status.LOADING -> {
                    Timber.e("Loading...")
                }

                Status.ERROR -> {
                    // The error text is shown as-is with a retry hint appended, so a null error
                    // would read "null. Please try again".
                    toast("${response.error}. Please try again")
                }

                Status.SUCCESS -> {
                    when (response.item) {
                        GenericResponse.ITEM_RESPONSE.REPORT_MEME -> {
                            toast("Reported!")
                            // Leaves the lambda early so that a successful report shows only the
                            // toast and skips the success log below.
                            return@Observer
                        }
                        else -> {}
                    }

                    Timber.e("Success")
                }
            }
        })
    }

    /**
     * Closes the screen through the back action, since there is no profile to show.
     */
    private fun errorFetchingProfile() {
        viewProfileRv.hideShimmerAdapter()
        toast("Something went wrong, please try again")
        onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as back, and the item is still passed to the superclass
        // afterwards.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }
}
