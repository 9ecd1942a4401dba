package com.talvitix.filmy.data.repositories

import com.talvitix.filmy.data.models.Post
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Transaction

internal class LikePostTransaction(
    private val memeReference: DocumentReference,
    private val userId: String
) : com.google.firebase.firestore.Transaction.Function<Transaction> {

    override fun apply(it: Transaction): Transaction {

        val result = it.get(memeReference).toObject(Post::class.java)!!

        var likes = result.likes

        var likesCount = result.likesCount


        // Liking again changes nothing: the count rises only for a new userId, though both fields
        // are still written.
        if (!likes.containsKey(userId)) {
            likes[userId] = true

            likesCount++

        }


        it.update(memeReference, "likes", likes)

        return it.update(memeReference, "likesCount", likesCount)

    }


}
