package com.talvitix.filmy.data.repositories

import com.talvitix.filmy.data.models.Post
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Transaction

/**
 * Inside a Firestore transaction, reads a post's shareCount and writes it back one higher; e.g. 7
 * becomes 8.
 */
internal class SharePostTransaction(
    private val memeReference: DocumentReference
) : Transaction.Function<Transaction> {

    override fun apply(transaction: Transaction): Transaction? {

        // The !! makes a missing document throw, which fails the transaction.
        val result = transaction.get(memeReference).toObject(Post::class.java)!!

        result.shareCount = result.shareCount + 1

        return transaction.update(memeReference, "shareCount", result.shareCount)

    }


}
