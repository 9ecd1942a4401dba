/*
 * Feeds paged pending posts into a RecyclerView for review. PagedListAdapter diffs each new
 * PagedList with DIFF_CALLBACK, and item_pending_meme is inflated through data binding.
 * PendingMemeHolder gives the layout the post and the adapter's shared callback.
 */
package com.talvitix.filmy.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.R
import com.talvitix.filmy.data.models.PendingPost
import com.talvitix.filmy.databinding.ItemPendingMemeBinding
import com.talvitix.filmy.ui.callbacks.PendingMemesCallback

/**
 * Paged list of posts waiting for an admin's review.
 */
class PendingMemesAdapter(private val callback: PendingMemesCallback) :
    PagedListAdapter<PendingPost, PendingMemesAdapter.PendingMemeHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PendingPost>() {
            override fun areItemsTheSame(oldItem: PendingPost, newItem: PendingPost): Boolean {
                // Rows match by id, so a pending post whose other fields change is updated in its
                // row.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: PendingPost, newItem: PendingPost): Boolean {
                // Uses PendingPost's equals to decide whether a matched row needs rebinding.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingMemeHolder {
        val binding = DataBindingUtil.inflate<ItemPendingMemeBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_pending_meme, parent, false
        )
        return PendingMemeHolder(binding)
    }

    override fun onBindViewHolder(holder: PendingMemeHolder, position: Int) {
        // getItem is null for a position the paged list has not loaded; the !! expects every bound
        // position to hold a loaded item.
        holder.bind(getItem(position)!!)
    }

    inner class PendingMemeHolder(private val binding: ItemPendingMemeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(post: PendingPost) {
            // The layout's variable is named meme and receives the PendingPost.
            binding.meme = post
            binding.callback = callback
        }
    }
}
