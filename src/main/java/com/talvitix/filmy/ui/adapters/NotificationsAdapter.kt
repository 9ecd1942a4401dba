/*
 * Feeds the user's paged notifications into a RecyclerView. PagedListAdapter diffs each new
 * PagedList with DIFF_CALLBACK, and item_notification is inflated through data binding.
 * NotificationHolder gives the layout the notification, the adapter's shared callback and a
 * TimeFormatter.
 */
package com.talvitix.filmy.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.R
import com.talvitix.filmy.data.models.Notification
import com.talvitix.filmy.databinding.ItemNotificationBinding
import com.talvitix.filmy.ui.callbacks.NotificationsCallback
import com.talvitix.filmy.utils.TimeFormatter

/**
 * Paged list of the user's notifications.
 */
class NotificationsAdapter(private val callback: NotificationsCallback) :
    PagedListAdapter<Notification, NotificationsAdapter.NotificationHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Notification>() {
            override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
                // Rows match by id, so a notification whose other fields change keeps its row.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
                // Uses Notification's equals, so what counts as changed content depends on that
                // class.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationHolder {
        val binding = DataBindingUtil.inflate<ItemNotificationBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_notification, parent, false
        )
        return NotificationHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationHolder, position: Int) {
        // getItem is null for a position the paged list has not loaded; the !! means every bound
        // position is expected to hold a loaded notification.
        holder.bind(getItem(position)!!)
    }

    inner class NotificationHolder(private val binding: ItemNotificationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(notification: Notification) {
            binding.notification = notification
            binding.callback = callback
            // Each bind creates a fresh TimeFormatter for the layout instead of sharing one across
            // rows.
            binding.timeFormatter = TimeFormatter()
        }
    }
}
