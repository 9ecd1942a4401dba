package com.talvitix.filmy.data.repositories

import com.talvitix.filmy.data.models.User
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Transaction

/**
 * Inside a Firestore transaction, raises a user document's posts count by one, writing it back to
 * the same field.
 */
internal class UpdatePostCountTransaction(
    private val userReference: DocumentReference
) : Transaction.Function<Transaction> {

    override fun apply(transaction: Transaction): Transaction? {

        val result = transaction.get(userReference).toObject(User::class.java)!!

        // A null posts value counts as zero, so the first post writes 1.
        var memeCount = result.posts ?: 0

        memeCount++

        return transaction.update(userReference, "posts", memeCount)

    }


}
