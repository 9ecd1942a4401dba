package com.talvitix.filmy.data.repositories

import com.talvitix.filmy.data.models.Post
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Transaction

/**
 * Toggles userId's like on a post inside a Firestore transaction: the likes map and likesCount
 * read from one snapshot are rewritten with the user removed and the count lowered, or added and
 * raised.
 */
internal class LikeUnlikePostTransaction(
    private val memeReference: DocumentReference,
    private val userId: String
) : Transaction.Function<Transaction> {

    override fun apply(transaction: Transaction): Transaction {

        val result = transaction.get(memeReference).toObject(Post::class.java)!!

        var likes = result.likes

        var likesCount = result.likesCount

        var newLikes = 0

        // Example: likesCount 5 with the user present writes 4; absent writes 6.
        if (likes.containsKey(userId)) {
            likes.remove(userId)
            newLikes = likesCount - 1
        } else {
            likes[userId] = true
            newLikes = likesCount + 1
        }

        transaction.update(memeReference, "likes", likes)

        return transaction.update(memeReference, "likesCount", newLikes)

    }

}
