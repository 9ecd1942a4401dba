/*
 * Searches posts by hashtag and shows matches in a list, with a placeholder while the query is
 * blank. Callers pass the query through handleHashTag. A blank query swaps back to the
 * placeholder, and a non-blank one shows the list and observes the view model's results into the
 * adapter. The fragment is its own SearchCallback, so a tapped result opens that post's screen.
 */
package com.talvitix.filmy.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.talvitix.filmy.R
import com.talvitix.filmy.common.navigation.Routes
import com.talvitix.filmy.common.navigation.navigateTo
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.databinding.FragmentSearchBinding
import com.talvitix.filmy.ui.adapters.SearchAdapter
import com.talvitix.filmy.ui.base.BaseFragment
import com.talvitix.filmy.ui.callbacks.SearchCallback
import com.talvitix.filmy.ui.viewmodels.SearchViewModel
import com.talvitix.filmy.utils.AppUtils
import com.talvitix.filmy.utils.hideView
import com.talvitix.filmy.utils.showView
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment : BaseFragment(), SearchCallback {

    private lateinit var searchAdapter: SearchAdapter
    private val searchViewModel: SearchViewModel by viewModel()

    /**
     * Bindings use viewLifecycleOwner, not the fragment, so layout observers stop when the view is
     * destroyed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = DataBindingUtil.inflate<FragmentSearchBinding>(
        inflater,
        R.layout.fragment_search,
        container,
        false
    ).also {
        binding -> binding.viewModel = searchViewModel
        binding.lifecycleOwner = viewLifecycleOwner
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        searchAdapter = SearchAdapter(this)
        // This must be set before the adapter is attached, because RecyclerView throws if
        // stable-id mode changes once observers are registered.
        searchAdapter.setHasStableIds(false)

        val searchRv = view!!.findViewById<ShimmerRecyclerView>(R.id.searchRv)
        searchRv.setHasFixedSize(true)
        searchRv.layoutManager = LinearLayoutManager(activity)
        // With no item animator, swapping result lists does not animate rows.
        searchRv.itemAnimator = null
        searchRv.adapter = searchAdapter
        AppUtils.handleHomeScrolling(searchRv)

        // Starting state: only the placeholder shows until a query arrives.
        view!!.findViewById<ShimmerRecyclerView>(R.id.searchRv).hideView()
        view!!.findViewById<View>(R.id.emptyState).hideView()
        view!!.findViewById<View>(R.id.placeholder).showView()
    }

    private fun searchPosts(searchHashtag: String) {
        // isBlank treats whitespace-only input such as "  " like an empty query.
        when (searchHashtag.isBlank()) {
            true -> {
                view!!.findViewById<View>(R.id.placeholder).showView()
                view!!.findViewById<ShimmerRecyclerView>(R.id.searchRv).hideView()
                view!!.findViewById<View>(R.id.emptyState).hideView()
            }
            false -> {
                view!!.findViewById<View>(R.id.placeholder).hideView()
                view!!.findViewById<ShimmerRecyclerView>(R.id.searchRv).showView()
                // Results reach the screen only through submitList, and the observer is tied to
                // the view's lifecycle.
                searchViewModel.searchPosts(searchHashtag)
                    .observe(viewLifecycleOwner, Observer { posts ->
                        searchAdapter.submitList(posts)
                    })
            }
        }
    }

    /**
     * The fragment's view must exist when this is called, because searchPosts uses view!!, which
     * throws before onViewCreated or after onDestroyView.
     */
    fun handleHashTag(hashTag: String) {
        searchPosts(hashTag)
    }

    override fun onSearchItemClicked(view: View, post: Post) {
        // The !! throws if the tapped post has no id.
        navigateTo(Routes.MEME_SCREEN, hashMapOf("post_id" to post.id!!))
    }
}
