/*
 * Shows search results as a paged list of Post items, each in an item_search row. Posts with equal
 * ids count as the same row, and equals decides redraws. Binding puts the post and the
 * SearchCallback into the layout and styles hashtags in the description. Each swap of the
 * underlying PagedList is logged.
 */
package com.talvitix.filmy.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.R
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.databinding.ItemSearchBinding
import com.talvitix.filmy.ui.callbacks.SearchCallback
import com.talvitix.filmy.utils.asHashTag
import timber.log.Timber

class SearchAdapter(private val callback: SearchCallback) :
    PagedListAdapter<Post, SearchAdapter.SearchItemHolder>(DIFF_CALLBACK) {


    /**
     * PagedListAdapter calls this after a new list takes effect. On the first submission the
     * previous list is null.
     */
    override fun onCurrentListChanged(previousList: PagedList<Post>?, currentList: PagedList<Post>?) {
        super.onCurrentListChanged(previousList, currentList)
        Timber.e("Previous list: $previousList vs Current list: $currentList")
    }


    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Post>() {
            override fun areItemsTheSame(oldMeme: Post, newMeme: Post): Boolean {
                return oldMeme.id == newMeme.id
            }

            override fun areContentsTheSame(oldMeme: Post, newMeme: Post): Boolean {
                return oldMeme == newMeme
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemHolder {
        val binding = DataBindingUtil.inflate<ItemSearchBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_search, parent, false
        )
        return SearchItemHolder(binding, callback)
    }

    /**
     * The non-null assertion requires the Post at this position to be loaded.
     */
    override fun onBindViewHolder(holder: SearchItemHolder, position: Int) {
        val meme = getItem(position)
        holder.bind(meme!!)
    }


    inner class SearchItemHolder(private val binding: ItemSearchBinding, private val callback: SearchCallback) :
            RecyclerView.ViewHolder(binding.root) {


        fun bind(post: Post) {
            binding.post = post
            binding.callback = callback
            // Unlike the profile bio, asHashTag is called here with no click handler passed.
            binding.descriptionTv.asHashTag()
        }
    }
}
