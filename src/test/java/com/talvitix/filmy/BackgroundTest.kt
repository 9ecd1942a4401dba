package com.talvitix.filmy

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.iid.FirebaseInstanceId
import com.talvitix.filmy.data.models.User
import com.talvitix.filmy.ui.activities.MainActivity
import com.talvitix.filmy.utils.TimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 21: the last-active stamp on resume and the notification token update. */
class BackgroundTest : AppTest() {

    private fun lastActive(userId: String): Any? {
        var value: Any? = null
        FirebaseDatabase.getInstance().reference.child("metadata").child("last-active")
                .child(TimeFormatter().getFullYear(System.currentTimeMillis())).child(userId)
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
                    override fun onCancelled(error: DatabaseError) {}
                })
        idle()
        return value
    }

    @Test
    fun resumingStampsLastActiveAndStartingStoresTheNotificationToken() {
        val me = signIn("Max")
        assertEquals(null, lastActive(me.userId!!))
        launch(MainActivity::class.java)
        val stamp = lastActive(me.userId!!) as String
        assertEquals(TimeFormatter().getNormalYear(System.currentTimeMillis()), stamp.substringBefore(","))
        val user = firestore.collection("users").document(me.userId!!).get().result!!.toObject(User::class.java)!!
        assertEquals(FirebaseInstanceId.getInstance().token, user.userToken)
    }
}
