/*
 * Adapts PostCallback for lists of profile posts and adds a long-press event that passes only the
 * post.
 */
package com.talvitix.filmy.ui.callbacks

import android.view.View

import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.models.User

interface ProfilePostCallback : PostCallback {

    override fun onPostClicked(view: View, post: Post)

    /**
     * This empty default makes double taps optional here, unlike in PostCallback.
     */
    override fun onPostDoubleClicked(view: View, post: Post) {}

    override fun onProfileClicked(view: View, user: User)

    fun onMemeLongClicked(post: Post)

}
