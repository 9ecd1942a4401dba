/*
 * Comment record whose fields are all nullable and default to null, so it can be built empty.
 */
package com.talvitix.filmy.data.models

data class Comment(var commentId: String? = null,
                   var userId: String? = null,
                   var time: Long? = null,
                   var comment: String? = null,
                   var hates: Int? = null,
                   var likes: Int? = null,
                   var userName: String? = null,
                   var userAvatar: String? = null,
                   var postId: String? = null) {
    /**
     * Compares only commentId, so two comments with equal ids match even if other fields differ.
     */
    fun equals(comment: Comment): Boolean {
        return this.commentId == comment.commentId
    }
}
