/*
 * Hosts the app's main tabbed screen: a view pager whose five slots are four content fragments
 * plus an empty placeholder at the create index, linked to a bottom navigation bar, with a toolbar
 * whose title and menu items follow the selected page. A custom search field in the toolbar sends
 * its text to the search fragment, and hashtag clicks jump to the search page and fill that field.
 * Logout starts from a confirm dialog in the profile bottom sheet, then the users view model's
 * live data drives a loading state and, on success, clears the session and opens login. EventBus
 * stays registered from onStart to onStop, so scroll events show or hide the create button only
 * while the screen is visible.
 */
package com.talvitix.filmy.ui.activities

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.cocosw.bottomsheet.BottomSheet
import com.talvitix.filmy.R
import com.talvitix.filmy.application.FilmyApp
import com.talvitix.filmy.common.architecture.singleClickEvent
import com.talvitix.filmy.common.navigation.Routes
import com.talvitix.filmy.common.navigation.navigateTo
import com.talvitix.filmy.common.navigation.navigateToAndClose
import com.talvitix.filmy.common.navigation.navigateToLogin
import com.talvitix.filmy.common.share.Share
import com.talvitix.filmy.common.social.SocialLogin
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.events.ScrollingEvent
import com.talvitix.filmy.databinding.ActivityMainBinding
import com.talvitix.filmy.ui.base.BaseActivity
import com.talvitix.filmy.ui.callbacks.HashTagCallback
import com.talvitix.filmy.ui.factory.Dialog
import com.talvitix.filmy.ui.fragments.HomeFragment
import com.talvitix.filmy.ui.fragments.ProfileFragment
import com.talvitix.filmy.ui.fragments.SearchFragment
import com.talvitix.filmy.ui.fragments.TemplatesFragment
import com.talvitix.filmy.ui.viewmodels.UsersViewModel
import com.talvitix.filmy.utils.NotificationUtils
import com.talvitix.filmy.utils.asSearchView
import com.talvitix.filmy.utils.clear
import com.talvitix.filmy.utils.closeSearchView
import com.talvitix.filmy.utils.doAfterTextChange
import com.talvitix.filmy.utils.hideKeyboard
import com.talvitix.filmy.utils.openSearchView
import com.talvitix.filmy.utils.runDelayed
import com.talvitix.filmy.utils.showKeyboard
import com.talvitix.filmy.utils.toast
import com.gelostech.nonswipableviewpager.NonSwipeableViewPager
import com.gelostech.pageradapter.PagerAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.messaging.FirebaseMessaging
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Acts as the pager's page change listener, registered in setupViewPager, and as the hashtag
 * callback handled in onHashTagClicked.
 */
class MainActivity: BaseActivity(), ViewPager.OnPageChangeListener, HashTagCallback {

    /**
     * Each fragment is created once, on first access. The search text listener calls
     * searchFragment directly, so it must be the same instance given to the pager.
     */
    private val homeFragment by lazy { HomeFragment() }
    private val searchFragment by lazy { SearchFragment() }
    private val templatesFragment by lazy { TemplatesFragment() }
    private val profileFragment by lazy { ProfileFragment() }

    /**
     * These indexes must match the order passed to addAllFragments. Slot 2 holds a bare
     * placeholder Fragment, because creating a post goes through the FAB instead.
     */
    private val homeIndex = 0
    private val searchIndex = 1
    private val createIndex = 2
    private val templateIndex = 3
    private val profileIndex = 4

    /**
     * These stay null until onCreateOptionsMenu runs, so every use goes through safe calls that do
     * nothing before the menu exists.
     */
    private var uploadTemplateMenuItem: MenuItem? = null
    private var searchMenuItem: MenuItem? = null
    private var profileMenuItem: MenuItem? = null
    private var lastSelectedMenu = 0
    /**
     * Turned true only inside the openSearchView callback and back to false when a close finishes;
     * onBackPressed and onPageSelected read it.
     */
    private var isSearchViewOpened = false
    /**
     * Stays true for 1500 ms after the first back press on the home page; a second press in that
     * window exits.
     */
    private var doubleBackToExit = false

    private val usersViewModel: UsersViewModel by viewModel()

    /**
     * Lazy, because resource strings need the activity's context, which is not ready when fields
     * are initialised.
     */
    private val feed by lazy { getString(R.string.title_feed) }
    private val search by lazy { getString(R.string.fragment_search) }
    private val create by lazy { getString(R.string.fragment_create) }
    private val templates by lazy { getString(R.string.fragment_templates) }
    private val profile by lazy { getString(R.string.fragment_profile) }


    override fun onStart() {
        super.onStart()

        // Update FCM notification token
        FilmyApp.updateNotificationToken(this)

        // Registration here is paired with the unregister in onStop; the isRegistered check keeps
        // a repeated onStart from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The returned binding is not kept; views are reached through the synthetic properties
        // instead.
        DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)

        // Clear notifications
        NotificationUtils(this).clearNotifications()

        setupToolbar()
        setupViewPager()
        setupSearchView()

        initLogoutObserver()
    }

    private fun setupToolbar() {
        setSupportActionBar(mainToolbar)
        supportActionBar?.apply {
            // Clearing the built-in title leaves only the custom toolbarTitle view showing text.
            this.title = null
            this.setDisplayShowHomeEnabled(true)
        }

        // Set default title
        toolbarTitle.text = getString(R.string.title_feed)
    }

    private fun setupViewPager() {
        val adapter = PagerAdapter(supportFragmentManager, this)

        adapter.apply {
            // Five entries to match the five indexes; the placeholder slot gets a null title
            // below.
            addAllFragments(
                homeFragment,
                searchFragment,
                Fragment(),
                templatesFragment,
                profileFragment
            )
            addAllTitles(
                feed,
                search,
                null,
                templates,
                profile
            )
        }

        mainViewPager.adapter = adapter
        mainViewPager.addOnPageChangeListener(this)
        // A limit of 4 keeps every other page alive from any position, so fragments keep their
        // state when switching tabs.
        mainViewPager.offscreenPageLimit = 4
        // Links the tabs to the pager, so tapping a tab changes the page and fires onPageSelected.
        bottomNavigation.setupWithViewPager(mainViewPager)

        // Set fab click listener
        createPost.singleClickEvent {
            // Creating a post requires a session; guests are sent to login instead.
            if (usersViewModel.sessionManager.isLoggedIn().not()) {
                navigateToLogin()
            } else {
                navigateTo(Routes.COMPOSE_POST_CHOOSER_SCREEN)
            }
        }
    }

    // Setup search functionality
    private fun setupSearchView() {
        etSearch.asSearchView()

        // Every text change is passed to the search fragment, including text set by
        // onHashTagClicked.
        etSearch.doAfterTextChange(300) { search ->
            searchFragment.handleHashTag(search)
        }
    }

    private fun initLogoutObserver() {
        // The observer is tied to this activity's lifecycle and reacts to the live data that
        // logout() updates.
        usersViewModel.genericResponseLiveData.observe(this, Observer { resource ->
            when (resource.status) {
                Status.LOADING -> showLoading("Logging out...")
                // Waits 500 ms, then unsubscribes from the posts topic and clears the session
                // before going to the login screen.
                Status.SUCCESS -> runDelayed(500) {
                    hideLoading()
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("posts")
                    usersViewModel.sessionManager.clearSession()
                    navigateToAndClose(Routes.LOGIN_SCREEN)
                }
                Status.ERROR -> {
                    hideLoading()
                    // Shows the error text with a retry hint added, for example "Network error.
                    // Please try again".
                    toast(resource.error + ". Please try again")
                }
            }

        })
    }

    // On HashTag clicked in posts
    override fun onHashTagClicked(hashTag: String) {
        // Switch to search screen
        mainViewPager.setCurrentItem(searchIndex)

        // Open search view
        openSearchView()

        // Perform search
        etSearch.setText(hashTag)
    }


    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Runs on every page change, whether it comes from a swipe, a tab tap or setCurrentItem.
     */
    override fun onPageSelected(position: Int) {
        // Prevent switching to pages which require auth
        if (position == createIndex || position == profileIndex) {
            // A guest landing on index 2 or 4 is sent to login. After 500 ms the pager moves back
            // to index 0, which calls this method again with home. The early return leaves the
            // toolbar unchanged for the blocked page.
            if (!usersViewModel.sessionManager.isLoggedIn()) {
                navigateToLogin()
                runDelayed(500) {
                    mainViewPager.currentItem =
                        homeIndex
                }

                return
            }
        }

        // Show up arrow button on all but the home fragment
        supportActionBar?.setDisplayHomeAsUpEnabled(position != homeIndex)

        // The profile menu item appears only on the profile page.
        profileMenuItem?.isVisible = position == profileIndex

        // Show upload icon for templates only
        uploadTemplateMenuItem?.isVisible = position == templateIndex

        searchMenuItem?.isVisible = position == searchIndex // Show search icon for search only



        // Close search view
        etSearch.visibility = View.GONE
        // The immediate close resets the field at once, with no animation callback, so the new
        // page never shows a half-closed search field.
        if (isSearchViewOpened) closeSearchView(true)



        // Set toolbar title
        when (position) {
            // The create title is only reached by logged-in users, since guests return from that
            // slot above.
            homeIndex -> toolbarTitle.text = feed
            searchIndex -> toolbarTitle.text = search
            createIndex -> toolbarTitle.text = create
            templateIndex -> toolbarTitle.text = templates
            profileIndex -> toolbarTitle.text = profile
        }

        lastSelectedMenu = position
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)

        // Keeps references so onPageSelected and the search helpers can toggle visibility later.
        searchMenuItem = menu?.findItem(R.id.menu_search)
        uploadTemplateMenuItem = menu?.findItem(R.id.menu_upload_template)
        profileMenuItem = menu?.findItem(R.id.menu_profile)

        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_profile -> { showProfileBottomSheet() }
            R.id.menu_search -> openSearchView(true)
            R.id.menu_upload_template -> {
                if (usersViewModel.sessionManager.isLoggedIn().not()) {
                    navigateToLogin()
                } else {
                    navigateTo(Routes.POST_TEMPLATE_SCREEN)
                }
            }
        }

        // Returns the superclass result for every item, handled or not.
        return super.onOptionsItemSelected(item)
    }


    private fun showProfileBottomSheet() {
        BottomSheet.Builder(this)
            .sheet(R.menu.menu_bottomsheet_profile)
            .apply { if (usersViewModel.sessionManager.getAdminStatus() !in 1..2) remove(R.id.bs_reports) }
            .listener(DialogInterface.OnClickListener { _, which ->
                when (which) {
                    R.id.bs_about -> navigateTo(Routes.ABOUT_SCREEN)
                    R.id.bs_edit_profile -> navigateTo(Routes.EDIT_PROFILE_SCREEN)
                    R.id.bs_favorites -> navigateTo(Routes.FAVORITES_SCREEN)
                    R.id.bs_feature_request -> Share.email(this)
                    R.id.bs_logout -> {
                        // Logout runs only on a positive answer; its progress and result arrive
                        // through initLogoutObserver.
                        Dialog.confirm(
                            this, "Logout", "Are you sure to logout?"
                        ) { result ->
                            when (result) {
                                Dialog.DialogResult.POSITIVE -> usersViewModel.logout()
                                Dialog.DialogResult.NEGATIVE -> Timber.d("Cancelled")
                            }
                        }
                    }
                    R.id.bs_notifications -> navigateTo(Routes.NOTIFICATIONS_SCREEN)
                    R.id.bs_reports -> navigateTo(Routes.REPORTS_SCREEN)
                    R.id.bs_rate_app -> Share.rateApp(this, true)
                    R.id.bs_share_app -> Share.sendInvite(this, usersViewModel.sessionManager.getUsername())
                }
            }).show()
    }

    override fun onBackPressed() {
        // Check if search view is opened
        if (isSearchViewOpened) closeSearchView()
        else {
            // Check if the current item is home, else return to home
            if (bottomNavigation.currentItem != homeIndex) bottomNavigation.currentItem =
                homeIndex
            else {
                // Exit app
                if (doubleBackToExit) finishAffinity()
                else {
                    toast("Press back again to exit")
                    doubleBackToExit = true

                    // Resets the flag after 1500 ms, so a later single press shows the toast
                    // again.
                    Handler().postDelayed({ doubleBackToExit = false }, 1500)
                }
            }
        }
    }

    private fun openSearchView(focus: Boolean = false) {
        // The open flag is set only when the extension runs its callback. Focus and keyboard are
        // requested only when opening from the menu item.
        etSearch.openSearchView {
            if (focus) {
                it.requestFocus()
                it.showKeyboard()
            }

            isSearchViewOpened = true
        }

        // We use custom search view so hide the default one
        searchMenuItem?.isVisible = false

        // Hide title
        toolbarTitle.visibility = View.GONE
    }

    private fun closeSearchView(immediate: Boolean = false) {
        // Both branches do the same reset: clear the text, hide the keyboard, reset the flag, show
        // the title, and show the search icon only on the search page. The non-immediate branch
        // does this inside the close callback, after the field has closed.
        if (immediate) {
            etSearch.apply {
                this.clear()
                this.hideKeyboard()
                this.closeSearchView()
            }

            isSearchViewOpened = false
            toolbarTitle.visibility = View.VISIBLE
            searchMenuItem?.isVisible =
                mainViewPager.currentItem == searchIndex // Show search icon for search fragment
        } else {
            etSearch.closeSearchView {
                it.clear()
                it.hideKeyboard()
                isSearchViewOpened = false

                // Switch back to title view
                toolbarTitle.visibility = View.VISIBLE

                searchMenuItem?.isVisible =
                    mainViewPager.currentItem == searchIndex // Show search icon for search fragment
            }
        }
    }

    // Listen to receive post scroll events
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScrollingEvent(event: ScrollingEvent) {
        if (event.showActionButton) createPost.show()
        else createPost.hide()
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Every finish of this activity also deletes the guest user.
     */
    override fun finish() {
        super.finish()

        // Clear guest user
        SocialLogin.deleteGuestUser()
    }
}
