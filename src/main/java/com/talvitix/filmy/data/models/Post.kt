package com.talvitix.filmy.data.models

import java.util.Locale

/**
 * A feed post. Every property has a default, so Firestore can build it.
 */
data class Post(var id: String? = null,
                var type: PostType? = null,
                var caption: String? = null,
                var imageUrl: String? = null,
                var thumbnail: String? = null,
                var poster: String? = null,
                var posterId: String? = null,
                var posterAvatar: String? = null,
                var time: Long? = null,
                var likesCount: Int = 0,
                var commentsCount: Int = 0,
                var shareCount: Int = 0,
                var muted: Boolean = false,
                var likes: MutableMap<String, Boolean> = mutableMapOf(),
                var faves: MutableMap<String, Boolean> = mutableMapOf()) {

    /**
     * The caption's words, lower case and without '#', stored with the post: the search matches
     * whole entries.
     */
    val captionList: List<String>
        get() = Regex("\\w+").findAll(caption.orEmpty().lowercase(Locale.getDefault())).map { it.value }.toList()
}
