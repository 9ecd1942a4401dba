/*
 * Shows a user's profile header followed by their memes in one paged RecyclerView, with every item
 * wrapped as an ItemViewModel. getItemViewType picks PROFILE for an ObservableUser and MEME for
 * anything else, and onCreateViewHolder inflates the matching binding from that choice.
 * onBindViewHolder subscribes to the wrapper's stream, and each emitted User or Post is bound into
 * the holder. Each holder owns a CompositeDisposable that is cleared on recycle or rebind, so one
 * subscription at a time drives a given holder. Clicks from both kinds of row go out through the
 * shared ProfilePostCallback.
 */
package com.talvitix.filmy.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.R
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.models.User
import com.talvitix.filmy.data.wrappers.ItemViewModel
import com.talvitix.filmy.data.wrappers.ObservableMeme
import com.talvitix.filmy.data.wrappers.ObservableUser
import com.talvitix.filmy.databinding.ItemProfileBinding
import com.talvitix.filmy.databinding.ItemProfileMemeBinding
import com.talvitix.filmy.ui.callbacks.ProfilePostCallback
import com.talvitix.filmy.utils.asHashTag
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class ProfileMemesAdapter(private val callback: ProfilePostCallback,
                          private val isMe: Boolean = false)
    : PagedListAdapter<ItemViewModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {


    /**
     * Any item that is not an ObservableUser gets the MEME type, including a null item, since a
     * null check with is yields false.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is ObservableUser) VIEW_TYPE.PROFILE.ordinal
        else VIEW_TYPE.MEME.ordinal
    }

    /**
     * The enum ordinals 0 and 1 are the view-type ints. getItemViewType and onCreateViewHolder
     * both read them, so the two stay in step if the entries are reordered.
     */
    enum class VIEW_TYPE {
        PROFILE,
        MEME
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only PROFILE's ordinal gets a ProfileHolder, and every other viewType value falls
        // through to a MemeHolder.
        return if (viewType == VIEW_TYPE.PROFILE.ordinal) {
            val binding = DataBindingUtil.inflate<ItemProfileBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_profile, parent, false)
            // isMe is passed only to the profile row, where it ends up in the layout's isMe
            // variable.
            ProfileHolder(binding, callback, isMe)
        } else {
            val binding = DataBindingUtil.inflate<ItemProfileMemeBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_profile_meme, parent, false)
            MemeHolder(binding, callback)
        }
    }

    /**
     * The subscription stays in the holder's disposables until the view is recycled or bound
     * again. Every emission in that time rebinds the same holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder can be bound again without being recycled, so its earlier stream goes first.
        onViewRecycled(holder)
        if (holder is ProfileHolder)
            (getItem(position) as ObservableUser).user.subscribeBy(
                    onError = { Timber.e("Error fetching User") },
                    onNext = { holder.bind(it) })
                    .addTo(holder.disposables)
        else if (holder is MemeHolder)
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
     * clear() disposes the held subscriptions but leaves the CompositeDisposable open for new
     * ones, so the same holder can take the next bind's stream.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is MemeHolder)
            holder.disposables.clear()
        if (holder is ProfileHolder)
            holder.disposables.clear()
    }

    companion object {
        /**
         * An item is the same only when both sides are the same wrapper type with equal ids. A
         * user and a meme that share an id still count as different rows.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ItemViewModel>() {

            override fun areItemsTheSame(oldMeme: ItemViewModel, newMeme: ItemViewModel): Boolean {
                if (oldMeme is ObservableMeme && newMeme is ObservableMeme)
                    return oldMeme.id == newMeme.id
                else if (oldMeme is ObservableUser && newMeme is ObservableUser)
                    return oldMeme.id == newMeme.id
                return false
            }

            // Mixed wrapper types return false, so DiffUtil treats the row as changed and rebinds
            // it.
            override fun areContentsTheSame(oldMeme: ItemViewModel, newMeme: ItemViewModel): Boolean {
                if (oldMeme is ObservableMeme && newMeme is ObservableMeme)
                    return oldMeme == newMeme
                else if (oldMeme is ObservableUser && newMeme is ObservableUser)
                    return oldMeme == newMeme
                return false
            }
        }
    }

    /**
     * This holder carries its own copies of the adapter's callback and isMe.
     */
    inner class ProfileHolder(private val binding: ItemProfileBinding,
                              val callback: ProfilePostCallback,
                              private val isMe: Boolean)
        : RecyclerView.ViewHolder(binding.root) {

        val disposables: CompositeDisposable = CompositeDisposable()

        /**
         * This runs on every emission from the user stream, so the binding fields and the bio
         * hashtag handler are set again each time the user changes.
         */
        fun bind(user: User) {
            Timber.e("Binding User: $user")
            binding.user = user
            binding.callback = callback
            binding.isMe = isMe
            binding.profileBio.asHashTag { callback.onHashTagClicked(it) }
        }

    }

    inner class MemeHolder(private val binding: ItemProfileMemeBinding,
                           val callback: ProfilePostCallback)
        : RecyclerView.ViewHolder(binding.root) {

        val disposables: CompositeDisposable = CompositeDisposable()

        /**
         * This runs on each emission from the post stream, and the long-click listener is replaced
         * to capture the newest Post.
         */
        fun bind(post: Post) {
            Timber.e("Binding ${post.id}")
            binding.meme = post
            binding.callback = callback

            binding.parent.setOnLongClickListener {
                callback.onMemeLongClicked(post)
                // Returning true marks the long press as handled, so no ordinary click follows it.
                return@setOnLongClickListener true
            }
        }
    }
}
