/*
 * Holds three decorations. The first divider reserves space under each item and paints a
 * translucent bar into it. A subclass only widens that divider to 8 dp. The grid spacer only
 * reserves space and draws nothing.
 */
package com.talvitix.filmy.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 * Item decorations for the app's lists.
 */
object RecyclerFormatter {

    /**
     * A line of [heightDp] under every row.
     */
    open class SimpleDividerItemDecoration(context: Context, heightDp: Int = 1) : RecyclerView.ItemDecoration() {
        /**
         * The height is converted from dp to pixels and kept at 1 pixel or more, so a low density
         * cannot round the line away: 1 dp at density 0.75 gives 0, which is raised to 1.
         */
        private val height = (heightDp * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        private val paint = Paint().apply { color = 0x1F000000 }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(0, 0, 0, height)
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Only attached children are drawn. Each bar fills the gap getItemOffsets left below
            // the child, spanning the list's width minus its horizontal padding.
            parent.children.forEach {
                c.drawRect(parent.paddingLeft.toFloat(), it.bottom.toFloat(),
                    (parent.width - parent.paddingRight).toFloat(), (it.bottom + height).toFloat(), paint)
            }
        }
    }

    /**
     * A thick band between feed posts.
     */
    class DoubleDividerItemDecoration(context: Context) : SimpleDividerItemDecoration(context, 8)

    /**
     * Even spacing of the given dimension around grid cells.
     */
    class GridItemDecoration(context: Context, @DimenRes spacing: Int) : RecyclerView.ItemDecoration() {
        /**
         * Each cell gets half the spacing on every side, so two neighbours add up to the full
         * spacing between them, while the outer edges get only half.
         */
        private val half = context.resources.getDimensionPixelSize(spacing) / 2

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(half, half, half, half)
        }
    }
}
