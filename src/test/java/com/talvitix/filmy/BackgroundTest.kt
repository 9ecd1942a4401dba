/*
 * Tests two background writes: the last-active stamp the main screen stores in the Realtime
 * Database on resume, and the messaging token saved on the user document after a guest login.
 */
package com.talvitix.filmy

import android.view.View
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.iid.FirebaseInstanceId
import com.talvitix.filmy.data.models.User
import com.talvitix.filmy.ui.activities.LoginActivity
import com.talvitix.filmy.ui.activities.MainActivity
import com.talvitix.filmy.utils.SessionManager
import com.talvitix.filmy.utils.TimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** Job 21: the last-active stamp on resume; the device's messaging token on the user. */
class BackgroundTest : AppTest() {

    /**
     * The path is metadata, then last-active, then the full-year string of now, then the user id.
     */
    private fun node(userId: String) = FirebaseDatabase.getInstance().reference.child("metadata").child("last-active")
            .child(TimeFormatter().getFullYear(System.currentTimeMillis())).child(userId)

    /**
     * Reads the node once; idle lets the listener run, and null comes back if the node is empty or
     * no callback arrived.
     */
    private fun lastActive(userId: String): Any? {
        var value: Any? = null
        node(userId).addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
                    override fun onCancelled(error: DatabaseError) {}
                })
        idle()
        return value
    }

    @Test
    fun resumingStampsTheUsersLastActiveTime() {
        val me = signIn("Max")
        assertEquals(null, lastActive(me.userId!!))
        val main = launch(MainActivity::class.java)
        val stamp = lastActive(me.userId!!) as String
        // Only the part before the first comma is compared, and it must equal the normal-year form
        // of now.
        assertEquals(TimeFormatter().getNormalYear(System.currentTimeMillis()), stamp.substringBefore(","))

        // Clearing the node while paused shows that resume, and not only the first launch, writes
        // the stamp again.
        main.pause()
        node(me.userId!!).setValue(null)
        main.resume()
        assertEquals(stamp.substringBefore(","), (lastActive(me.userId!!) as String).substringBefore(","))
    }

    @Test
    fun loggingInStoresTheDevicesTokenOnTheUser() {
        launch(LoginActivity::class.java).get().findViewById<View>(R.id.loginGuest).performClick()
        idle()
        val userId = SessionManager(app).getUserId()
        val saved = firestore.collection("users").document(userId).get().result!!.toObject(User::class.java)!!
        assertNotNull(saved.userToken)
        assertEquals(FirebaseInstanceId.getInstance().token, saved.userToken)
    }
}
