/*
 * Passes a tapped pending post and its view to the implementer.
 */
package com.talvitix.filmy.ui.callbacks

import android.view.View

import com.talvitix.filmy.data.models.PendingPost

interface PendingMemesCallback {
    fun onPendingMemeClicked(view: View, post: PendingPost)
}
