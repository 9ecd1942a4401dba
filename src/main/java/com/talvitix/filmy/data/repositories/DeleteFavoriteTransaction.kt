package com.talvitix.filmy.data.repositories

import com.talvitix.filmy.data.models.Post
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Transaction

internal class DeleteFavoriteTransaction(
    private val meme: Post?,
    private val userId: String,
    private val memeRef: DocumentReference
) : Transaction.Function<Transaction> {

    override fun apply(transaction: Transaction): Transaction? {

        // A null meme ends the transaction with no write; otherwise the faves map is read in the
        // transaction and rewritten without userId.
        meme ?: return null
        val faves: MutableMap<String, Boolean> = transaction.get(memeRef).toObject(Post::class.java)?.faves ?: return null

        faves.remove(userId)


        return transaction.update(memeRef, "faves", faves)

    }

}
