package com.talvitix.filmy.utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Glide
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.makeramen.roundedimageview.RoundedImageView
import com.talvitix.filmy.R
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.models.Comment
import com.talvitix.filmy.data.models.Favourite
import com.talvitix.filmy.data.models.Notification
import com.talvitix.filmy.ui.callbacks.CommentsCallback
import com.talvitix.filmy.ui.callbacks.FavesCallback
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * The static adapters the binding classes call from executeBindings; each puts one bound value on
 * a view. Likes and faves are told apart for the signed-in user.
 */
object BindingAdapter : KoinComponent {

    private val sessionManager: SessionManager by inject()

    /**
     * Loads url with Glide; the placeholder shows while loading, on failure and for a null url. A
     * thumbnail url, if given, is shown until the full image arrives.
     */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Drawable?, thumbnail: String?) {
        val request = Glide.with(view).load(url).placeholder(placeholder).error(placeholder)
        (if (thumbnail != null) request.thumbnail(Glide.with(view).load(thumbnail)) else request).into(view)
    }

    /**
     * The same with a drawable resource; 0 means no placeholder.
     */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Int, thumbnail: String?) {
        loadImage(view, url, if (placeholder == 0) null else ContextCompat.getDrawable(view.context, placeholder), thumbnail)
    }

    @JvmStatic
    fun setVisibility(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A missing count shows as 0.
     */
    @JvmStatic
    fun setCountValue(view: TextView, count: Int?) {
        view.text = (count ?: 0).toString()
    }

    /**
     * Placeholder rows while loading, the real list otherwise.
     */
    @JvmStatic
    fun setShimmerViewStatus(view: ShimmerRecyclerView, status: Status?) {
        if (status == Status.LOADING) view.showShimmerAdapter() else view.hideShimmerAdapter()
    }

    /**
     * An empty state shows only on ERROR, which the data sources also report for an empty list.
     */
    @JvmStatic
    fun setErrorViewStatus(view: View, status: Status?) {
        setVisibility(view, status == Status.ERROR)
    }

    /**
     * Tints the like button's icon red when the signed-in user likes the post; otherwise white on
     * a dark screen (onDark true), else grey.
     */
    @JvmStatic
    fun setUserLike(view: TextView, likes: Map<String, Boolean>?, onDark: Boolean?) {
        val liked = sessionManager.getUserId()?.let { likes?.containsKey(it) } == true
        val color = when {
            liked -> Color.RED
            onDark == true -> Color.WHITE
            else -> Color.GRAY
        }
        TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(color))
    }

    @JvmStatic
    fun setFaveStatus(view: ImageButton, faves: Map<String, Boolean>?) {
        val faved = sessionManager.getUserId()?.let { faves?.containsKey(it) } == true
        view.setImageResource(if (faved) R.drawable.ic_star else R.drawable.ic_star_outline)
    }

    /**
     * Send is enabled only with text; a disabled button is dimmed.
     */
    @JvmStatic
    fun setFabEnable(view: FloatingActionButton, enable: Boolean?) {
        view.isEnabled = enable == true
        view.alpha = if (enable == true) 1f else 0.5f
    }

    /**
     * Type 0 is a like, 1 a comment.
     */
    @JvmStatic
    fun setNotification(view: TextView, notification: Notification?) {
        view.text = when (notification?.type) {
            0 -> "Someone liked your post"
            1 -> "Someone commented on your post"
            else -> null
        }
    }

    /**
     * A tap views the favourite, a long press asks to delete it.
     */
    @JvmStatic
    fun favesClick(view: RoundedImageView, meme: Favourite?, callback: FavesCallback?) {
        view.setOnClickListener { if (meme != null) callback?.onFaveClick(view, meme, false) }
        view.setOnLongClickListener {
            if (meme != null) callback?.onFaveClick(view, meme, true)
            true
        }
    }

    /**
     * The same for a comment row.
     */
    @JvmStatic
    fun commentsClick(view: View, comment: Comment?, callback: CommentsCallback?) {
        view.setOnClickListener { if (comment != null) callback?.onCommentClicked(view, comment, false) }
        view.setOnLongClickListener {
            if (comment != null) callback?.onCommentClicked(view, comment, true)
            true
        }
    }
}
