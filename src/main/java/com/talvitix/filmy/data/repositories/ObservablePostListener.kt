package com.talvitix.filmy.data.repositories

import com.talvitix.filmy.data.models.Post
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import io.reactivex.ObservableEmitter

/**
 * Bridges Firestore document snapshots to an RxJava emitter, pushing each existing document as a
 * Post and turning listener errors or a missing document into onError.
 */
internal class ObservablePostListener(private val emitter: ObservableEmitter<Post>) :
    EventListener<DocumentSnapshot?> {

    override fun onEvent(snapshot: DocumentSnapshot?, exception: FirebaseFirestoreException?) {

        if (exception != null) {
            emitter.onError(exception)
        } else if (snapshot != null && snapshot.exists()) {

            emitter.onNext(snapshot.toObject(Post::class.java)!!)

        } else {
            // A deleted or absent document ends the stream with an error rather than emitting
            // nothing.
            emitter.onError(Throwable("Meme not found"))
        }


    }
}
