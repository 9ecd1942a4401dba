package com.talvitix.filmy.data.models

/**
 * A post waiting for an admin's review: its image link and title.
 */
data class PendingPost(var id: String? = null,
                       var title: String? = null,
                       var link: String? = null,
                       var time: Long? = null,
                       var reviewed: Boolean = false)
