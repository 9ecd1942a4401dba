/*
 * Shows a fixed list of emoji strings in a five-column grid. The caller registers an EmojiListener
 * with setEmojiListener, and each cell's click passes its string to that listener and then
 * dismisses the sheet. The inflated layout and its rvEmoji list are the same ones
 * StickerBSFragment uses. With no listener set, a tap only closes the sheet.
 */
package com.talvitix.filmy.ui.widgets.imageeditor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talvitix.filmy.R

/**
 * Bottom sheet with a grid of emoji; a tap hands the emoji to the listener and closes the sheet.
 */
class EmojiBSFragment : BottomSheetDialogFragment() {

    interface EmojiListener {
        fun onEmojiClick(emojiUnicode: String)
    }

    private var emojiListener: EmojiListener? = null

    fun setEmojiListener(emojiListener: EmojiListener) {
        this.emojiListener = emojiListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_bottom_sticker_emoji_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvEmoji).apply {
            layoutManager = GridLayoutManager(context, 5)
            adapter = EmojiAdapter()
        }
    }

    inner class EmojiAdapter : RecyclerView.Adapter<EmojiAdapter.EmojiHolder>() {

        override fun getItemCount() = EMOJIS.size

        /**
         * The cast requires row_emoji's root view to be a TextView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                EmojiHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_emoji, parent, false) as TextView)

        override fun onBindViewHolder(holder: EmojiHolder, position: Int) {
            val emoji = EMOJIS[position]
            holder.txtEmoji.text = emoji
            // The click listener is set again on every bind, so a recycled cell reports the emoji
            // of its current position, not the one it showed first.
            holder.txtEmoji.setOnClickListener {
                emojiListener?.onEmojiClick(emoji)
                dismiss()
            }
        }

        inner class EmojiHolder(val txtEmoji: TextView) : RecyclerView.ViewHolder(txtEmoji)
    }

    companion object {
        private val EMOJIS = listOf("😀", "😂", "😍", "😎", "😭", "😡", "😱", "🤔", "👍", "👎",
                "👏", "🙏", "💪", "❤️", "💔", "🔥", "⭐", "🎉", "💯", "🍿")
    }
}
