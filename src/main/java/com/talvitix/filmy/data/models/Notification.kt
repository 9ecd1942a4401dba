package com.talvitix.filmy.data.models

/**
 * type 0 is a like, 1 a comment. userId, username and userAvatar belong to the post's poster.
 */
data class Notification(var id: String? = null,
                        var type: Int? = null,
                        var userId: String? = null,
                        var username: String? = null,
                        var userAvatar: String? = null,
                        var notifiedUserId: String? = null,
                        var postId: String? = null,
                        var imageUrl: String? = null,
                        var title: String? = null,
                        var description: String? = null,
                        var time: Long? = null)
