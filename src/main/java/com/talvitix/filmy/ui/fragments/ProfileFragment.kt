/*
 * Shows the logged-in user's profile header above a three-column grid of their posts.
 * onViewCreated builds the grid, registers the observers, then asks UsersViewModel for the user.
 * When that user arrives, initMemesObserver asks PostViewModel for the user's paged posts and
 * submits each list to ProfileMemesAdapter. Status from both view models drives the shimmer
 * placeholder and the profileEmpty text. Pull to refresh invalidates the paged data source, and
 * the view's teardown detaches the adapter.
 */
package com.talvitix.filmy.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.dinuscxj.refresh.RecyclerRefreshLayout
import com.talvitix.filmy.R
import com.talvitix.filmy.common.navigation.Routes
import com.talvitix.filmy.common.navigation.navigateTo
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.models.User
import com.talvitix.filmy.data.wrappers.ObservableUser
import com.talvitix.filmy.ui.adapters.ProfileMemesAdapter
import com.talvitix.filmy.ui.base.BaseFragment
import com.talvitix.filmy.ui.callbacks.HashTagCallback
import com.talvitix.filmy.ui.callbacks.ProfilePostCallback
import com.talvitix.filmy.ui.viewmodels.PostViewModel
import com.talvitix.filmy.ui.viewmodels.UsersViewModel
import com.talvitix.filmy.utils.RecyclerFormatter
import com.talvitix.filmy.utils.hideView
import com.talvitix.filmy.utils.runDelayed
import com.talvitix.filmy.utils.setup
import com.talvitix.filmy.utils.showView
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The main screen's own-profile page: the logged-in user's header and a grid of their posts.
 */
class ProfileFragment : BaseFragment() {

    /**
     * Lazy, so each view model is looked up on first use rather than when the fragment is
     * constructed.
     */
    private val postViewModel: PostViewModel by lazy { getViewModel<PostViewModel>() }
    private val usersViewModel: UsersViewModel by lazy { getViewModel<UsersViewModel>() }

    /**
     * Set in initViews; the span lookup, the observers and refresh all use it, so initViews must
     * run before them.
     */
    private lateinit var profileAdapter: ProfileMemesAdapter
    private lateinit var profileRv: ShimmerRecyclerView

    /**
     * Profile taps and long presses have empty handlers here. A hashtag goes to the activity only
     * if it implements HashTagCallback, and a post tap opens the post screen by id.
     */
    private val memesCallback = object : ProfilePostCallback {
        override fun onHashTagClicked(hashTag: String) {
            (activity as? HashTagCallback)?.onHashTagClicked(hashTag)
        }

        override fun onProfileClicked(view: View, user: User) {}

        override fun onMemeLongClicked(post: Post) {}

        override fun onPostClicked(view: View, post: Post) {
            // post.id!! requires every post in the grid to carry its id.
            navigateTo(Routes.MEME_SCREEN, hashMapOf("post_id" to post.id!!))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views come first because every observer touches profileRv, and the observers are
        // registered before the fetch so they see the states it posts.
        initViews(view)
        initUserObserver()
        initStatusObserver()

        // The page is only reachable when logged in; MainActivity sends guests to login
        if (sessionManager.isLoggedIn()) usersViewModel.fetchObservableUser(sessionManager.getUserId())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Taking the adapter away recycles every row, which ends the rows' streams.
        profileRv.adapter = null
    }

    private fun initViews(view: View) {
        profileAdapter = ProfileMemesAdapter(memesCallback, true)

        // The profile header takes the whole row, posts take one cell each
        val gridLayoutManager = GridLayoutManager(activity, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (profileAdapter.getItemViewType(position)) {
                    // A PROFILE row returns 3 and fills a whole row; every other row returns 1, so
                    // three posts fit side by side.
                    ProfileMemesAdapter.VIEW_TYPE.PROFILE.ordinal -> 3
                    else -> 1
                }
            }
        }

        profileRv = view.findViewById(R.id.profileRv)
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so
        // content changes do not force a relayout of the list's bounds.
        profileRv.setHasFixedSize(true)
        profileRv.layoutManager = gridLayoutManager
        profileRv.addItemDecoration(RecyclerFormatter.GridItemDecoration(requireActivity(), R.dimen.grid_layout_margin))
        profileRv.itemAnimator = DefaultItemAnimator()
        (profileRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        profileRv.adapter = profileAdapter

        val profileRefresh = view.findViewById<RecyclerRefreshLayout>(R.id.profileRefresh)
        profileRefresh.setup().setOnRefreshListener {
            // Invalidating makes the paged source build a fresh list. runDelayed stops the spinner
            // after a fixed delay, not when the new data arrives.
            profileAdapter.currentList?.dataSource?.invalidate()
            runDelayed(500) { profileRefresh.setRefreshing(false) }
        }
    }

    private fun initUserObserver() {
        // Bound to viewLifecycleOwner, so the observation ends with the view and a recreated view
        // registers again.
        usersViewModel.getObservableUserLiveData().observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.LOADING -> profileRv.showShimmerAdapter()
                Status.SUCCESS -> {
                    profileRv.hideShimmerAdapter()
                    // Posts can only be requested once the ObservableUser exists, so the grid's
                    // data starts here.
                    if (it.user != null) initMemesObserver(it.user)
                    else toast("Something went wrong, please try again")
                }
                Status.ERROR -> {
                    profileRv.hideShimmerAdapter()
                    toast("Something went wrong, please try again")
                }
            }
        })
    }

    private fun initMemesObserver(user: ObservableUser) {
        // Each new PagedList is submitted whole, and the adapter diffs it against the one shown.
        postViewModel.fetchMemesByUser(user).observe(viewLifecycleOwner, Observer {
            profileAdapter.submitList(it)
        })
    }

    private fun initStatusObserver() {
        val emptyState = requireView().findViewById<TextView>(R.id.profileEmpty)
        // ERROR here means the posts fetch failed or found nothing; both the ERROR and the default
        // branch take down the shimmer, and only ERROR shows the empty text.
        postViewModel.statusLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                Status.LOADING -> emptyState.hideView()
                Status.ERROR -> {
                    profileRv.hideShimmerAdapter()
                    emptyState.showView()
                }
                else -> {
                    profileRv.hideShimmerAdapter()
                    emptyState.hideView()
                }
            }
        })
    }
}
