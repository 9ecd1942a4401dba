/*
 * Passes the text of a tapped hashtag to the implementer.
 */
package com.talvitix.filmy.ui.callbacks

interface HashTagCallback {
    fun onHashTagClicked(hashTag: String)
}
