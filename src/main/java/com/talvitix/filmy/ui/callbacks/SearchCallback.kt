/*
 * Passes a tapped search-result post and its view to the implementer.
 */
package com.talvitix.filmy.ui.callbacks

import android.view.View

import com.talvitix.filmy.data.models.Post

interface SearchCallback {
    fun onSearchItemClicked(view: View, post: Post)
}
