/*
 * Shows a post's comments in a RecyclerView. ListAdapter diffs each submitted list against the one
 * on screen using DIFF_CALLBACK. onCreateViewHolder inflates item_comment through data binding,
 * and CommentHolder hands the layout the comment, the adapter's shared callback and a
 * TimeFormatter.
 */
package com.talvitix.filmy.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.R
import com.talvitix.filmy.data.models.Comment
import com.talvitix.filmy.databinding.ItemCommentBinding
import com.talvitix.filmy.ui.callbacks.CommentsCallback
import com.talvitix.filmy.utils.TimeFormatter

/**
 * The comments of one post, oldest first.
 */
class CommentsAdapter(private val callback: CommentsCallback) :
    ListAdapter<Comment, CommentsAdapter.CommentHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Comment>() {
            // Rows match by commentId, so a comment whose other fields change keeps its row and is
            // redrawn in place rather than removed and inserted.
            override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean {
                return oldItem.commentId == newItem.commentId
            }

            override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean {
                // Uses Comment's equals, so which field changes cause a rebind depends on how
                // Comment defines equality.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentHolder {
        val binding = DataBindingUtil.inflate<ItemCommentBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_comment, parent, false
        )
        return CommentHolder(binding)
    }

    override fun onBindViewHolder(holder: CommentHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class CommentHolder(private val binding: ItemCommentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs for every position shown, and a recycled holder gets all three variables set again,
         * so none keeps a value from the comment it showed before.
         */
        fun bind(comment: Comment) {
            binding.comment = comment
            binding.callback = callback
            binding.timeFormatter = TimeFormatter()
        }
    }
}
