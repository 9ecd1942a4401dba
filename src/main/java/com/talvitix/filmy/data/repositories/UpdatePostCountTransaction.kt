package com.talvitix.filmy.data.repositories

import com.talvitix.filmy.data.models.User
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Transaction

internal class UpdatePostCountTransaction(
    private val userReference: DocumentReference
) : com.google.firebase.firestore.Transaction.Function<Transaction> {

    override fun apply(it: Transaction): Transaction? {

        val result = it.get(userReference).toObject(User::class.java)!!

        // A user with no posts value counts from 0, so the first post stores 1.
        var memeCount = result.posts ?: 0

        memeCount++

        return it.update(userReference, "posts", memeCount)

    }


}
