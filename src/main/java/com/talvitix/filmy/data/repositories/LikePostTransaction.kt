/*
 * Within a Firestore transaction, records userId in a post's likes map and raises likesCount by
 * one, both taken from the same read.
 */
package com.talvitix.filmy.data.repositories

import com.talvitix.filmy.data.models.Post
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Transaction

internal class LikePostTransaction(
    private val memeReference: DocumentReference,
    private val userId: String
) : Transaction.Function<Transaction> {

    override fun apply(transaction: Transaction): Transaction {

        val result = transaction.get(memeReference).toObject(Post::class.java)!!

        var likes = result.likes

        var likesCount = result.likesCount


        // A repeat like writes both fields back unchanged, so likesCount 4 stays 4.
        if (!likes.containsKey(userId)) {
            likes[userId] = true

            likesCount++

        }


        transaction.update(memeReference, "likes", likes)

        return transaction.update(memeReference, "likesCount", likesCount)

    }


}
