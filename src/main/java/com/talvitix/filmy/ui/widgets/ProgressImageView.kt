/*
 * Shows a remote image with a centered spinner on top until it loads. init stacks a square
 * NetworkImageView and a hidden ProgressBar in this FrameLayout. loadImage makes the bar visible,
 * starts a Glide request with a low-resolution thumbnail chain and attaches ProgressListener,
 * whose callback hides the bar again on success or failure. The listener also places the finished
 * drawable itself.
 */
package com.talvitix.filmy.ui.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.talvitix.filmy.R
import com.makeramen.roundedimageview.RoundedImageView

class ProgressImageView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    lateinit var imageView: RoundedImageView
    lateinit var progressBar: ProgressBar

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Both children receive this view's XML attributes, so attributes set on the widget also
        // reach the image view and the progress bar.
        imageView = NetworkImageView(context, attrs)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        progressBar = ProgressBar(context, attrs, android.R.attr.progressBarStyleLarge)
        progressBar.indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.drawable_thin_progress_bar)
        progressBar.visibility = View.GONE
        progressBar.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)

        // In raw pixels; keeps room for the spinner before any image has arrived.
        minimumHeight = 250

        addView(imageView)
        // Added last so it is drawn above the image.
        addView(progressBar)
    }

    fun loadImage(url: Any, thumbnail: String?) {
        progressBar.visibility = View.VISIBLE

        val callback: ((ProgressStatus) -> Unit) = {
            when (it) {
                ProgressStatus.COMPLETED, ProgressStatus.FAILED -> {
                    progressBar.visibility = View.GONE
                }
                ProgressStatus.LOADING -> {
                    progressBar.visibility = View.VISIBLE
                }
            }
        }

        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .thumbnail(Glide.with(context).asDrawable().load(thumbnail).thumbnail(0.05f))
                .listener(ProgressListener(callback))
                .into(imageView)
    }


    inner class ProgressListener(private val callback: ((ProgressStatus) -> Unit)? = null) : RequestListener<Drawable?> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
            callback?.invoke(ProgressStatus.FAILED)
            // false lets Glide carry on with its usual failure handling for the target.
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            // COMPLETED fires before the drawable is applied; a null resource falls through to
            // false, and Glide then delivers it normally.
            callback?.invoke(ProgressStatus.COMPLETED)
            resource?.let {
                imageView.setImageDrawable(it)
                target?.onResourceReady(resource, DrawableCrossFadeTransition(300, isFirstResource))
                // Returning true tells Glide the target already has the resource, so it is not
                // delivered and cross-faded a second time.
                return true
            }
            return false
        }
    }

}
