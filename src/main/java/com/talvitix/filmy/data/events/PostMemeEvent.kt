/*
 * Event value tagging a post action as a new post or a favorite.
 */
package com.talvitix.filmy.data.events

data class PostMemeEvent(val type: TYPE) {
    enum class TYPE {
        NEW_POST, FAVORITE
    }
}
