/*
 * Shows the signed-in user's notifications as a paged list with pull-to-refresh, under a toolbar
 * that has an up arrow and no title. onCreate binds the layout to the view model and builds the
 * list before it starts observing, because the observer hands each page list to the adapter
 * created in initViews. A tap on a row's avatar opens that user's profile, and a tap anywhere else
 * opens the related post.
 */
package com.talvitix.filmy.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.dinuscxj.refresh.RecyclerRefreshLayout
import com.talvitix.filmy.R
import com.talvitix.filmy.common.navigation.Routes
import com.talvitix.filmy.common.navigation.navigateTo
import com.talvitix.filmy.data.models.Notification
import com.talvitix.filmy.databinding.ActivityNotificationsBinding
import com.talvitix.filmy.ui.adapters.NotificationsAdapter
import com.talvitix.filmy.ui.base.BaseActivity
import com.talvitix.filmy.ui.callbacks.NotificationsCallback
import com.talvitix.filmy.ui.viewmodels.NotificationsViewModel
import com.talvitix.filmy.utils.AppUtils
import com.talvitix.filmy.utils.RecyclerFormatter
import com.talvitix.filmy.utils.setup
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsActivity : BaseActivity() {

    private lateinit var notificationsAdapter: NotificationsAdapter
    /**
     * Koin supplies this view model lazily, and it is scoped to this activity.
     */
    private val notificationsViewModel: NotificationsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityNotificationsBinding = DataBindingUtil.setContentView(this,
            R.layout.activity_notifications
        )
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this
        binding.viewModel = notificationsViewModel

        setSupportActionBar(findViewById<Toolbar>(R.id.notificationToolbar))
        supportActionBar?.let {
            it.title = null
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }

        // Keep this order, because the adapter is a lateinit that initViews assigns, and an
        // observer that delivered a list first would throw UninitializedPropertyAccessException.
        initViews()
        initNotificationsObserver()
    }

    private fun initViews() {
        // callback is a property declared further down, but property initializers run at
        // construction, so it is already set when onCreate runs.
        notificationsAdapter = NotificationsAdapter(callback)
        val notifRv = findViewById<ShimmerRecyclerView>(R.id.notifRv)
        notifRv.setHasFixedSize(true)
        notifRv.layoutManager = LinearLayoutManager(this)
        notifRv.addItemDecoration(RecyclerFormatter.SimpleDividerItemDecoration(this))
        notifRv.adapter = notificationsAdapter
        AppUtils.handleHomeScrolling(notifRv)
        val notifRefresh = findViewById<RecyclerRefreshLayout>(R.id.notifRefresh)
        notifRefresh.setup().setOnRefreshListener {
            // The spinner is cleared at once instead of waiting for the reload; currentList is
            // null before the first list arrives, so an early pull does nothing.
            notifRefresh.isRefreshing = false
            // Invalidating the data source makes the paged list load again
            notificationsAdapter.currentList?.dataSource?.invalidate()
        }
    }

    private fun initNotificationsObserver() {
        notificationsViewModel.fetchNotifications().observe(this, Observer { notifications ->
            notificationsAdapter.submitList(notifications)
        })
    }
    private val callback: NotificationsCallback = object : NotificationsCallback {
        override fun onNotificationClicked(view: View, notification: Notification) {
            // The clicked view's id decides the route: avatar goes to the profile screen, and
            // every other id goes to the post screen.
            when(view.id) {
                R.id.avatar -> {
                    // The !! throws if this notification has no userId; the same holds for postId
                    // below.
                    navigateTo(
                        Routes.PROFILE_SCREEN, hashMapOf("user_id" to notification.userId!!))
                }
                else -> {
                    navigateTo(
                        Routes.MEME_SCREEN, hashMapOf("post_id" to notification.postId!!))
                }
            }
        }
    }
}
