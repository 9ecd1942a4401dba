/*
 * Feeds paged favourites into a RecyclerView. PagedListAdapter diffs each new PagedList with
 * DIFF_CALLBACK, and item_favorite is inflated through data binding. FaveHolder passes the
 * Favourite and the adapter's shared callback to the layout.
 */
package com.talvitix.filmy.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.R
import com.talvitix.filmy.data.models.Favourite
import com.talvitix.filmy.databinding.ItemFavoriteBinding
import com.talvitix.filmy.ui.callbacks.FavesCallback

/**
 * Paged grid of the user's favourites.
 */
class FavesAdapter(private val callback: FavesCallback) :
    PagedListAdapter<Favourite, FavesAdapter.FaveHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Favourite>() {
            override fun areItemsTheSame(oldItem: Favourite, newItem: Favourite): Boolean {
                // Identity is the favourite's id, so a favourite whose other fields change is
                // updated in its row instead of being replaced.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Favourite, newItem: Favourite): Boolean {
                // Uses Favourite's equals to decide whether a matched row must be rebound.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaveHolder {
        val binding = DataBindingUtil.inflate<ItemFavoriteBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_favorite, parent, false
        )
        return FaveHolder(binding)
    }

    override fun onBindViewHolder(holder: FaveHolder, position: Int) {
        // getItem gives null for a position the paged list has not loaded yet; the !! means this
        // adapter expects every bound position to hold a loaded item.
        holder.bind(getItem(position)!!)
    }

    inner class FaveHolder(private val binding: ItemFavoriteBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(fave: Favourite) {
            // The layout's variable is named meme, and it receives the Favourite.
            binding.meme = fave
            binding.callback = callback
        }
    }
}
