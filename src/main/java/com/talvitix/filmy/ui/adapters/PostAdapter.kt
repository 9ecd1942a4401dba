/*
 * Renders a feed that mixes posts and native ads from one paged list of ItemViewModel.
 * getItemViewType gives AD for a NativeAdWrapper and POST for anything else, and
 * onCreateViewHolder inflates activity_ad or item_post to match. A post row does not bind its item
 * directly: onBindViewHolder subscribes to the ObservableMeme's post stream and rebinds on every
 * emission. That subscription lives in the holder's CompositeDisposable, which onViewRecycled
 * clears. PostHolder also turns a double tap on the image into a like.
 */
package com.talvitix.filmy.ui.adapters

import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.R
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.wrappers.ItemViewModel
import com.talvitix.filmy.data.wrappers.NativeAdWrapper
import com.talvitix.filmy.data.wrappers.ObservableMeme
import com.talvitix.filmy.databinding.ActivityAdBinding
import com.talvitix.filmy.databinding.ItemPostBinding
import com.talvitix.filmy.ui.callbacks.PostCallback
import com.talvitix.filmy.utils.TimeFormatter
import com.talvitix.filmy.utils.asHashTag
import com.talvitix.filmy.utils.postLikeAnimation
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

/**
 * Feed rows: posts bound from their ObservableMeme streams, and native ad rows.
 */
class PostAdapter(private val callback: PostCallback) :
    PagedListAdapter<ItemViewModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The ordinals are the view-type ints (POST is 0, AD is 1), so reordering these entries
     * changes the values that getItemViewType and onCreateViewHolder compare.
     */
    enum class VIEW_TYPE {
        POST,
        AD
    }

    override fun getItemViewType(position: Int): Int {
        // Anything that is not a NativeAdWrapper falls to POST.
        return if (getItem(position) is NativeAdWrapper) VIEW_TYPE.AD.ordinal
        else VIEW_TYPE.POST.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE.AD.ordinal) {
            AdHolder(DataBindingUtil.inflate(inflater, R.layout.activity_ad, parent, false))
        } else {
            PostHolder(DataBindingUtil.inflate(inflater, R.layout.item_post, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder can be bound again without being recycled, so its earlier stream goes first.
        onViewRecycled(holder)
        // Only post rows have a stream, and the cast expects every non-ad item to be an
        // ObservableMeme. Each emission calls bind on the same holder, so a post that changes
        // while on screen updates in place.
        if (holder is PostHolder)
            (getItem(position) as ObservableMeme).post.subscribeBy(
                onError = {
                    // The post could not be loaded, so reload the list without it
                    Timber.e("Meme deleted")
                    currentList?.dataSource?.invalidate()
                },
                onNext = { holder.bind(it) })
                .addTo(holder.disposables)
    }

    /**
     * clear, unlike dispose, ends the subscriptions but leaves the CompositeDisposable usable for
     * the holder's next bind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is PostHolder)
            holder.disposables.clear()
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ItemViewModel>() {
            override fun areItemsTheSame(oldItem: ItemViewModel, newItem: ItemViewModel): Boolean {
                // Comparing classes first stops an ad and a post that happen to share an id from
                // being treated as the same row.
                return oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ItemViewModel, newItem: ItemViewModel): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * A post row whose content comes from a stream: bind may run many times on one holder, once
     * per emission.
     */
    inner class PostHolder(private val binding: ItemPostBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the subscription for the post currently bound; it is emptied before each rebind
         * and on recycle.
         */
        val disposables: CompositeDisposable = CompositeDisposable()

        init {
            // A double tap on the image likes the post
            val detector = GestureDetector(binding.root.context,
                object : GestureDetector.SimpleOnGestureListener() {
                    // The touch listener returns the detector's answer, and returning true on the
                    // down event claims the touch sequence so the later taps reach the detector.
                    override fun onDown(e: MotionEvent) = true

                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        // Does nothing until bind has set a post on the binding.
                        binding.meme?.let {
                            binding.imgLike.visibility = View.VISIBLE
                            binding.imgLike.postLikeAnimation()
                            callback.onPostDoubleClicked(binding.root, it)
                        }
                        return true
                    }
                })
            binding.postImage.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
        }

        /**
         * Runs on every emission, so it must be safe to repeat on one holder; asHashTag sends
         * caption hashtag taps to the callback.
         */
        fun bind(post: Post) {
            binding.meme = post
            binding.callback = callback
            binding.timeFormatter = TimeFormatter()
            binding.postCaption.asHashTag { callback.onHashTagClicked(it) }
        }
    }

    /**
     * An ad row shows the activity_ad layout.
     */
    inner class AdHolder(binding: ActivityAdBinding) : RecyclerView.ViewHolder(binding.root)
}
