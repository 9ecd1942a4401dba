/*
 * Shows a paged feed of posts in a pull-to-refresh list and turns taps on each row into view-model
 * calls, navigation or menus. onViewCreated sets up the list, then feeds the adapter from
 * PostViewModel's paged stream and reacts to its shared response stream with toasts or an EventBus
 * event. Row clicks reach one PostCallback passed to PostAdapter, which checks login and then
 * dispatches on the clicked view's id. Pull-to-refresh and the new-content button both hide that
 * button and invalidate the current data source, while onResume shows the button when the session
 * reports a new post.
 */
package com.talvitix.filmy.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.cocosw.bottomsheet.BottomSheet
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.dinuscxj.refresh.RecyclerRefreshLayout
import com.talvitix.filmy.R
import com.talvitix.filmy.common.architecture.singleClickEvent
import com.talvitix.filmy.common.navigation.Routes
import com.talvitix.filmy.common.navigation.navigateTo
import com.talvitix.filmy.common.navigation.navigateToLogin
import com.talvitix.filmy.common.share.Share
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.events.PostMemeEvent
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.models.Report
import com.talvitix.filmy.data.models.User
import com.talvitix.filmy.data.responses.GenericResponse
import com.talvitix.filmy.databinding.FragmentHomeBinding
import com.talvitix.filmy.ui.adapters.PostAdapter
import com.talvitix.filmy.ui.base.BaseFragment
import com.talvitix.filmy.ui.callbacks.HashTagCallback
import com.talvitix.filmy.ui.callbacks.PostCallback
import com.talvitix.filmy.ui.factory.Dialog
import com.talvitix.filmy.ui.viewmodels.NotificationsViewModel
import com.talvitix.filmy.ui.viewmodels.PostViewModel
import com.talvitix.filmy.utils.AppUtils
import com.talvitix.filmy.utils.RecyclerFormatter
import com.talvitix.filmy.utils.bounce
import com.talvitix.filmy.utils.hideNewContentAvailable
import com.talvitix.filmy.utils.setTitleColor
import com.talvitix.filmy.utils.setup
import com.talvitix.filmy.utils.showNewContentAvailable
import com.talvitix.filmy.utils.toast
import com.google.android.material.button.MaterialButton
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class HomeFragment : BaseFragment() {
    /**
     * Assigned only in initViews, so initMemesObserver must run after it or submitList would hit
     * an uninitialized property.
     */
    private lateinit var postAdapter: PostAdapter
    /**
     * Resolved through Koin on first access, which is onCreateView when the binding takes it;
     * every later access returns that same instance.
     */
    private val postViewModel: PostViewModel by lazy {
        getViewModel<PostViewModel>()
    }

    /**
     * Used only to send a like notification after a double-tap like succeeds.
     */
    private val notificationViewModel: NotificationsViewModel by lazy {
        getViewModel<NotificationsViewModel>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<FragmentHomeBinding>(
                inflater,
                R.layout.fragment_home,
                container,
                false
            )
        // The layout reads the view model directly, and tying the binding to viewLifecycleOwner
        // stops its LiveData updates once the view is destroyed.
        binding.viewModel = postViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initViews creates postAdapter, which both observers below depend on.
        initViews()
        initMemesObserver()
        initResponseObserver()
    }

    private fun initViews() {
        postAdapter = PostAdapter(postCallback)
        // Must be set before the adapter is attached to the RecyclerView below, since RecyclerView
        // rejects stable-id changes once observers are registered.
        postAdapter.setHasStableIds(false)
        requireView().findViewById<ShimmerRecyclerView>(R.id.homeRv).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            // With no item animator, row updates such as a changed like count are applied without
            // change animations.
            itemAnimator = null
            addItemDecoration(RecyclerFormatter.DoubleDividerItemDecoration(requireActivity()))
            adapter = postAdapter
            AppUtils.handleHomeScrolling(this)
        }
        // The spinner is stopped at once rather than after loading; invalidating the data source
        // makes paging build a fresh list, which arrives through the observer in
        // initMemesObserver. If no list has been submitted yet, currentList is null and nothing
        // reloads.
        requireView().findViewById<RecyclerRefreshLayout>(R.id.homeRefresh).setup().setOnRefreshListener {
            requireView().findViewById<RecyclerRefreshLayout>(R.id.homeRefresh).setRefreshing(false)
            requireView().findViewById<MaterialButton>(R.id.btnNewContent).hideNewContentAvailable()
            postAdapter.currentList?.dataSource?.invalidate()
        }
        // Runs the same reload as pull-to-refresh, hiding the button first.
        requireView().findViewById<MaterialButton>(R.id.btnNewContent).singleClickEvent {
            requireView().findViewById<MaterialButton>(R.id.btnNewContent).hideNewContentAvailable()
            postAdapter.currentList?.dataSource?.invalidate()
        }

    }

    private fun initMemesObserver() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        postViewModel.fetchMemes().observe(viewLifecycleOwner, Observer { pagedList ->
            postAdapter.submitList(pagedList)
        })
    }

    private fun initResponseObserver() {
        // One stream reports delete, report and favorite outcomes; LOADING is only logged and any
        // other successful item only logs a success line.
        postViewModel.genericResponseLiveData.observe(viewLifecycleOwner, Observer { response ->
            when (response.status) {
                Status.LOADING -> Timber.e("Loading...")
                Status.SUCCESS -> {
                    when (response.item) {
                        GenericResponse.ITEM_RESPONSE.DELETE_MEME -> toast("Meme deleted 🚮️")
                        GenericResponse.ITEM_RESPONSE.REPORT_MEME -> toast("Meme reported 👊")
                        // Other screens learn of a new favorite through this event on the default
                        // EventBus rather than through the view model.
                        GenericResponse.ITEM_RESPONSE.FAVE_MEME -> EventBus.getDefault()
                            .post(PostMemeEvent(PostMemeEvent.TYPE.FAVORITE))
                        else -> Timber.e("Success 😃")
                    }
                }
                // The error text is shown as given, followed by a retry hint.
                Status.ERROR -> toast("${response.error}. Please try again")
            }
        })

    }

    private val postCallback = object : PostCallback {
        override fun onProfileClicked(view: View, user: User) {

        }

        // A double tap always calls likeMeme, unlike the like button which toggles; the bounce and
        // the notification happen only when the callback reports the post as liked.
        override fun onPostDoubleClicked(view: View, post: Post) {
            if (!postViewModel.sessionManager.isLoggedIn()) {
                requireActivity().navigateToLogin()
                return
            }
            postViewModel.likeMeme(post.id!!, uid) { liked ->
                if (liked) {
                    view.findViewById<View>(R.id.memeLike).bounce()
                    notificationViewModel.sendLikeNotification(post.id!!)
                }
            }
        }

        // Forwarded only when the hosting activity implements HashTagCallback; otherwise the tap
        // is ignored.
        override fun onHashTagClicked(hashTag: String) {
            (activity as? HashTagCallback)?.onHashTagClicked(hashTag)
        }

        override fun onPostClicked(view: View, post: Post) {
            // Sharing is allowed without being logged in
            if (!postViewModel.sessionManager.isLoggedIn() && view.id != R.id.memeShare) {
                requireActivity().navigateToLogin()
                return
            }

            // Unwrapped before the when, so a post without an id throws for every view, share
            // included.
            val postId = post.id!!
            when (view.id) {
                R.id.memeComment -> {
                    showComments(postId)
                }
                R.id.memeLike -> {
                    // Toggles the like; the button bounces only when the new state is liked, not
                    // on unlike.
                    postViewModel.toggleLikeMeme(postId, uid) { liked ->
                        if (liked) {
                            view.bounce()
                        }
                    }
                }
                // The avatar and the user name both open the poster's profile.
                R.id.memeIcon, R.id.tvUserName -> {
                    showProfile(post.posterId!!)
                }
                R.id.memeShare -> {
                    // The share is recorded through shareMeme only after sharing reports success,
                    // and the button bounces only if that recording succeeds too.
                    Share.shareImage(requireContext(), post.imageUrl!!) { success ->
                        if (success) {
                            postViewModel.shareMeme(postId) {
                                if (it) view.bounce()
                            }
                        }
                    }
                }
                R.id.postOption -> {
                    showBottomSheet(post)
                }
            }

        }
    }

    private fun showProfile(userId: String) {
        // Tapping one's own post does nothing, since the profile screen opens only for other
        // users.
        if (userId != uid) {
            navigateTo(
                Routes.PROFILE_SCREEN,
                HashMap<String, String>().apply { put("user_id", userId) })
        }
    }

    /**
     * Reached only from the bottom sheet's fullscreen item.
     */
    private fun showInFullscreen(post: Post) {
        navigateTo(
            Routes.MEME_SCREEN,
            HashMap<String, String>().apply { put("post_id", post.id!!) })
    }

    private fun showBottomSheet(post: Post) {
        if (postViewModel.sessionManager.isLoggedIn()) {
            // Admin status 1 or 2 gets the admin menu whatever the owner; everyone else gets the
            // own-post menu when uid equals posterId and the general menu otherwise.
            val bottomSheet = when (sessionManager.getAdminStatus()) {
                1, 2 -> {
                    BottomSheet.Builder(requireActivity()).sheet(R.menu.main_bottomsheet_admin)
                }
                else -> {
                    if (uid != post.posterId) {
                        BottomSheet.Builder(requireActivity()).sheet(R.menu.main_bottomsheet)
                    } else {
                        BottomSheet.Builder(requireActivity()).sheet(R.menu.main_bottomsheet_me)
                    }
                }
            }.listener { _, i ->
                when (i) {
                    R.id.bs_delete -> {
                        // Deletion runs only on a positive answer, and its result comes back as a
                        // toast through genericResponseLiveData.
                        Dialog.confirm(
                            requireActivity(),
                            "Delete?",
                            "Are you sure to delete this post?"
                        ) {
                            when (it) {
                                Dialog.DialogResult.POSITIVE -> {
                                    Timber.e("Deleting: ${post.id}")
                                    postViewModel.deleteMeme(post.id!!)
                                }
                                Dialog.DialogResult.NEGATIVE -> Timber.d("Cancelled")
                                else -> {
                                }
                            }

                        }
                    }
                    R.id.bs_save -> {
                        // The image is fetched as a bitmap and saved only after storage permission
                        // is granted; a refusal only shows a toast.
                        AppUtils.requestStoragePermission(requireActivity()) { permissionEnabled ->
                            if (permissionEnabled) {
                                Share.loadBitmap(requireActivity(), post.imageUrl!!) {
                                    AppUtils.saveImage(requireActivity(), it)
                                }
                            } else {
                                toast("Storage permission is required to save memes")
                            }
                        }
                    }
                    R.id.bs_share -> {
                        Share.shareImage(requireActivity(), post.imageUrl!!) {
                            if (it) {
                                // Unlike the row's share button, this path records the share
                                // without a callback, so nothing bounces.
                                postViewModel.shareMeme(post.id!!)
                            }
                        }
                    }
                    R.id.bs_favorite -> {
                        // Passes the session's user id rather than uid; success surfaces through
                        // the response observer, which posts the FAVORITE event.
                        postViewModel.faveMeme(post.id!!, postViewModel.sessionManager.getUserId())
                    }
                    R.id.bs_report -> {
                        showReportDialog(post)
                    }
                    R.id.bs_view_profile -> {
                        showProfile(post.posterId!!)
                    }
                    R.id.bs_view_fullscreen -> {
                        showInFullscreen(post)
                    }
                }
            }
            // Menu items are adjusted on the built sheet before show, so the report title turns
            // red and the favorite item matches the current state.
            bottomSheet.build().apply {
                menu.findItem(R.id.bs_report)?.setTitleColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.holo_red_light
                    )
                )
                menu.findItem(R.id.bs_favorite)?.let { item ->
                    if (post.faves.containsKey(postViewModel.sessionManager.getUserId())) {
                        item.title = getString(R.string.menu_unfavorite)
                        item.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_star)
                    } else {
                        item.title = getString(R.string.menu_favorite)
                        item.icon =
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_star_outline)
                    }

                }
            }.show()
        } else {
            requireActivity().navigateToLogin()
        }
    }

    private fun showComments(memeId: String) {
        navigateTo(
            Routes.COMMENT_SCREEN,
            HashMap<String, String>().apply { put("post_id", memeId) })
    }


    private fun showReportDialog(post: Post) {
        val editText = EditText(activity)
        // The EditText is wrapped in a padded FrameLayout so it sits inset inside the dialog
        // rather than against its edges.
        val container = FrameLayout(requireActivity())
        container.setPaddingRelative(45, 15, 45, 0)
        container.addView(editText)
        Dialog.confirm(
            requireActivity(),
            container,
            "Report",
            "Write a reason to report post",
            "Report",
            "Cancel"
        ) {
            when (it) {
                Dialog.DialogResult.POSITIVE -> {
                    // A report is built and sent only when AppUtils.validated accepts the field;
                    // otherwise a toast asks for a reason and nothing is sent.
                    if (AppUtils.validated(editText)) {
                        val report = Report().apply {
                            memeId = post.id
                            memePosterId = post.posterId
                            reporterId = uid
                            memeUrl = post.imageUrl
                            // The reason is trimmed, and time is taken in epoch milliseconds at
                            // the moment of confirmation.
                            reason = editText.text.trim().toString()
                            time = System.currentTimeMillis()
                        }
                        postViewModel.reportMeme(report)
                    } else {
                        requireActivity().toast("Please enter a reason to report")
                    }
                }
                Dialog.DialogResult.NEGATIVE -> Timber.d("Cancelled")
                else -> {
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Taking the adapter away recycles every row, which ends the rows' streams.
        requireView().findViewById<ShimmerRecyclerView>(R.id.homeRv).adapter = null
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared right after the button is shown, so later resumes do not show it
        // again until the session marks a new post.
        if (sessionManager.hasNewPost()) {
            requireView().findViewById<MaterialButton>(R.id.btnNewContent).showNewContentAvailable()
            sessionManager.hasNewPost(false)
        }
    }
}
