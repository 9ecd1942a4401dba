/*
 * Lists four drawable resources in a four-column grid, inside the layout also used by
 * EmojiBSFragment. The caller sets a StickerListener beforehand. A tap turns the tapped drawable
 * into a bitmap only at that moment, so stickers that are not tapped are never rasterised. Without
 * a listener, a tap still builds the bitmap and then closes the sheet.
 */
package com.talvitix.filmy.ui.widgets.imageeditor

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talvitix.filmy.R

/**
 * Bottom sheet with a grid of stickers; a tap hands the sticker as a bitmap to the listener and
 * closes the sheet.
 */
class StickerBSFragment : BottomSheetDialogFragment() {

    interface StickerListener {
        fun onStickerClick(bitmap: Bitmap)
    }

    private var stickerListener: StickerListener? = null

    fun setStickerListener(stickerListener: StickerListener) {
        this.stickerListener = stickerListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_bottom_sticker_emoji_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvEmoji).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = StickerAdapter()
        }
    }

    inner class StickerAdapter : RecyclerView.Adapter<StickerAdapter.StickerHolder>() {

        override fun getItemCount() = STICKERS.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                StickerHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_sticker, parent, false) as ImageView)

        override fun onBindViewHolder(holder: StickerHolder, position: Int) {
            val sticker = STICKERS[position]
            holder.imgSticker.setImageResource(sticker)
            // Set on every bind so a recycled holder uses the sticker of its current position.
            holder.imgSticker.setOnClickListener {
                // The drawable is rendered to a new 200 by 200 pixel bitmap, whatever its own
                // size, so every sticker reaches the listener as the same square. The !! assumes
                // each id in STICKERS resolves to a drawable.
                val bitmap = ContextCompat.getDrawable(it.context, sticker)!!.toBitmap(STICKER_SIZE, STICKER_SIZE)
                stickerListener?.onStickerClick(bitmap)
                dismiss()
            }
        }

        inner class StickerHolder(val imgSticker: ImageView) : RecyclerView.ViewHolder(imgSticker)
    }

    companion object {
        /**
         * Pixel width and height of the bitmap built for each sticker.
         */
        private const val STICKER_SIZE = 200
        private val STICKERS = intArrayOf(R.drawable.sticker_circle, R.drawable.sticker_square,
                R.drawable.sticker_ring, R.drawable.sticker_rounded)
    }
}
