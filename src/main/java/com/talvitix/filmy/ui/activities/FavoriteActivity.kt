/*
 * Shows the signed-in user's favourites as a paged, three-column grid and lets them open or delete
 * each one. onCreate binds the layout to PostViewModel, then wires views before the observers,
 * because both observers use the lateinit favesAdapter. fetchFaves feeds pages into the adapter,
 * and a tap on an item routes through favesCallback. A short tap opens the image full screen; a
 * long press asks for confirmation and then calls deleteFave. genericResponseLiveData reports the
 * delete, and on success the adapter's data source is invalidated so the grid reloads without the
 * removed item.
 */
package com.talvitix.filmy.ui.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.dinuscxj.refresh.RecyclerRefreshLayout
import com.talvitix.filmy.R
import com.talvitix.filmy.common.navigation.Routes
import com.talvitix.filmy.common.navigation.navigateTo
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.models.Favourite
import com.talvitix.filmy.databinding.ActivityFavoriteBinding
import com.talvitix.filmy.ui.adapters.FavesAdapter
import com.talvitix.filmy.ui.base.BaseActivity
import com.talvitix.filmy.ui.callbacks.FavesCallback
import com.talvitix.filmy.ui.factory.Dialog
import com.talvitix.filmy.ui.viewmodels.PostViewModel
import com.talvitix.filmy.utils.AppUtils
import com.talvitix.filmy.utils.RecyclerFormatter
import com.talvitix.filmy.utils.setup
import com.talvitix.filmy.utils.toast
import com.makeramen.roundedimageview.RoundedImageView
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class FavoriteActivity : BaseActivity() {

    private val postViewModel: PostViewModel by viewModel()

    private lateinit var favesAdapter: FavesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityFavoriteBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_favorite)

        //For data binding
        binding.lifecycleOwner = this
        binding.viewModel = postViewModel

        //Set up toolbar
        setSupportActionBar(findViewById<Toolbar>(R.id.favoriteToolbar))

        supportActionBar?.apply {
            title = null //Force hide
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        initViews()
        initFavesObserver()
        initResponseObserver()
    }

    /**
     * Must run before either observer is registered, since it assigns the lateinit favesAdapter
     * that both observers call.
     */
    private fun initViews() {
        //Init faves adapter
        favesAdapter = FavesAdapter(favesCallback)

        with(findViewById<ShimmerRecyclerView>(R.id.favesRv)) {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(this.context, 3)
            addItemDecoration(
                RecyclerFormatter.GridItemDecoration(
                    this.context,
                    R.dimen.grid_layout_margin
                )
            )
            adapter = favesAdapter

            // Scroll behaviour for the list is handled inside AppUtils.handleHomeScrolling, not
            // here.
            AppUtils.handleHomeScrolling(this)
        }

        //Handle swipe to refresh base on paged list
        findViewById<RecyclerRefreshLayout>(R.id.favesRefresh).setup().setOnRefreshListener {
            // The spinner is cleared at once, because reloading happens through invalidation
            // rather than anything this listener waits on.
            findViewById<RecyclerRefreshLayout>(R.id.favesRefresh).isRefreshing = false //Stop refreshing
            // If no list has been submitted yet, currentList is null and the refresh does nothing.
            favesAdapter.currentList?.dataSource?.invalidate() //Invalidate the source on refresh
        }
    }

    private fun initFavesObserver() {
        // Observing with this activity as owner stops updates once it is destroyed; each new paged
        // list replaces the adapter's contents.
        postViewModel.fetchFaves().observe(this, Observer {
            favesAdapter.submitList(it)
        })
    }

    private fun initResponseObserver() {
        // Reports progress of deleteFave calls made from handleLongClick.
        postViewModel.genericResponseLiveData.observe(this, Observer {
            when (it.status) {
                Status.LOADING -> {
                    toast("Deleting favorite...")
                }

                Status.SUCCESS -> {
                    toast("Deleted")
                    // Invalidating makes the paged source load again, which drops the deleted
                    // favourite from the grid.
                    favesAdapter.currentList?.dataSource?.invalidate()
                }

                Status.ERROR -> {
                    toast("${it.error}. Please try again")
                }
            }

        })

    }

    /**
     * Declared as a property, so it is created with the activity and is ready before initViews
     * passes it to the adapter.
     */
    private val favesCallback = object : FavesCallback {
        override fun onFaveClick(view: RoundedImageView, meme: Favourite, longClick: Boolean) {
            // The !! calls require a non-null id for deletion and a non-null imageUrl for viewing,
            // or they throw.
            if (longClick) {
                handleLongClick(meme.id!!) //Delete
            } else {
                handleClick(meme.imageUrl!!) //View
            }
        }
    }

    private fun handleClick(imageUrl: String) {
        // The key "pic_url" must match the extra that FullScreenViewActivity reads.
        val dataMap = hashMapOf("pic_url" to imageUrl)
        navigateTo(Routes.FULL_SCREEN_VIEW_SCREEN, dataMap)
    }

    private fun handleLongClick(faveId: String) {

        Dialog.confirm(this, "Delete?", "Delete from favorites?") { result ->
            when (result) {
                Dialog.DialogResult.POSITIVE -> {
                    Timber.e("Deleting from favorite")
                    // Deletion is scoped to the current session's user id; the outcome arrives
                    // through genericResponseLiveData.
                    postViewModel.deleteFave(faveId, postViewModel.sessionManager.getUserId())
                }

                Dialog.DialogResult.NEGATIVE -> Timber.d("Cancelled")
            }
        }
    }

}
