/*
 * Routes taps on a post, double taps on a post, and taps on a profile to the implementer.
 */
package com.talvitix.filmy.ui.callbacks

import android.view.View

import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.models.User

interface PostCallback : HashTagCallback {
    fun onPostClicked(view: View, post: Post)

    /**
     * Empty by default, so implementers need not handle hashtag taps.
     */
    override fun onHashTagClicked(hashTag: String) {}

    fun onProfileClicked(view: View, user: User)
    fun onPostDoubleClicked(view: View, post: Post)
}
