/*
 * Checks the notifications screen, reached through the NOTIFICATIONS_SCREEN route, with two seeded
 * notifications and with none. The seeded notifications sit under notifications/<my
 * id>/user-notifications and are written before the screen opens. Rows must come newest first,
 * with a description chosen by type. The avatar must open the sender's profile, and the row or its
 * picture must open the post.
 */
package com.talvitix.filmy

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.data.models.Notification
import com.talvitix.filmy.ui.activities.MemeActivity
import com.talvitix.filmy.ui.activities.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 17: notifications. */
class NotificationsTest : ScreenTest() {

    @Test
    fun listsNewestFirstAvatarOpensTheProfileElseThePost() {
        val me = signIn()
        val bob = someone("Bob")
        val mine = firestore.collection("notifications").document(me.userId!!).collection("user-notifications")
        // n1 has type 0 and time 1000, and n2 has type 1 and time 2000. The later n2 must take row
        // 0, so the "commented" text belongs to type 1 and the "liked" text to type 0.
        mine.document("n1").set(Notification("n1", 0, bob.userId, "Bob", null, me.userId, "post-1", null, "", "", 1000))
        mine.document("n2").set(Notification("n2", 1, bob.userId, "Bob", null, me.userId, "post-2", null, "", "", 2000))

        val screen = open("NOTIFICATIONS_SCREEN").get()
        val list = screen.findViewById<RecyclerView>(R.id.notifRv)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Someone commented on your post", list.row(0).findViewById<TextView>(R.id.description).text.toString())
        assertEquals("Someone liked your post", list.row(1).findViewById<TextView>(R.id.description).text.toString())

        // Bob sent both notifications, so the avatar in row 0 must start the profile screen with
        // Bob's id under user_id.
        list.row(0).findViewById<View>(R.id.avatar).performClick()
        val profile = screen.started()!!
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(bob.userId, profile.getStringExtra("user_id"))
        // Row 1 holds n1, so both the whole row and its meme view must open post-1. started()
        // removes each intent it returns, so each tap is checked against its own intent.
        for (tapped in listOf(list.row(1), list.row(1).findViewById<View>(R.id.meme))) {
            tapped.performClick()
            val post = screen.started()!!
            assertEquals(MemeActivity::class.java.name, post.component!!.className)
            assertEquals("post-1", post.getStringExtra("post_id"))
        }
    }

    @Test
    fun noNotificationsShowsTheEmptyState() {
        // With no documents under the user's notifications, the empty-state view is shown, and its
        // visible texts include the empty_notifications string.
        signIn()
        val screen = open("NOTIFICATIONS_SCREEN").get()
        val empty = screen.findViewById<View>(R.id.emptyState)
        assertEquals(View.VISIBLE, empty.visibility)
        assertTrue(empty.texts().contains(app.getString(R.string.empty_notifications)))
    }
}
