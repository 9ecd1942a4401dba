/*
 * Checks another user's profile screen, opened through the PROFILE_SCREEN route with a user_id
 * extra. The grid must show a header row built from that user's document, then only that user's
 * posts, newest first. An unknown id must close the screen with a toast. The first test then
 * destroys the screen and changes the back end, so the header must keep its old text.
 */
package com.talvitix.filmy

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.data.models.User
import com.talvitix.filmy.ui.activities.MemeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Job 14: another user's profile. */
class OtherProfileTest : ScreenTest() {

    @Test
    fun showsTheHeaderFirstThenTheirPostsNewestFirst() {
        signIn("Ada")
        // Bob is stored with posts 2 and a followers map of one entry, so the header should read 2
        // Posts, 1 Followers and 0 Following.
        val bob = User(userId = newId(), userName = "Bob", posts = 2, followers = mutableMapOf("x" to true))
        firestore.collection("users").document(bob.userId!!).set(bob)
        val old = seedPost(bob, "old", time = 1000)
        val new = seedPost(bob, "new", time = 2000)
        // Cy's post is the newest of all at 3000. The grid's count of 3, one header plus two
        // posts, shows that it is filtered out by poster.
        seedPost(someone("Cy"), "not bob's", time = 3000)

        val controller = open("PROFILE_SCREEN", mapOf("user_id" to bob.userId))
        val screen = controller.get()
        idle()
        val grid = screen.findViewById<RecyclerView>(R.id.viewProfileRv)
        assertEquals(3, grid.adapter!!.itemCount)
        val header = grid.row(0)
        assertEquals("Bob", header.findViewById<TextView>(R.id.profileName).text.toString())
        assertTrue(header.texts().containsAll(listOf("2", "Posts", "1", "Followers", "0", "Following")))

        // The header takes row 0, so row 1 is the newer post at time 2000 and row 2 is the older
        // one.
        grid.row(1).performClick()
        val opened = screen.started()!!
        assertEquals(MemeActivity::class.java.name, opened.component!!.className)
        assertEquals(new.id, opened.getStringExtra("post_id"))
        grid.row(2).performClick()
        assertEquals(old.id, screen.started()!!.getStringExtra("post_id"))

        // Once the screen is gone, its rows stop following the back end.
        controller.pause().stop().destroy()
        // The rename happens after destroy, and the header must still read Bob. A listener left
        // attached would turn it into Robert.
        firestore.collection("users").document(bob.userId!!).update("userName", "Robert")
        idle()
        assertEquals("Bob", header.findViewById<TextView>(R.id.profileName).text.toString())
    }

    @Test
    fun aMissingUserClosesTheScreen() {
        signIn()
        // newId() gives an id with no users document, so the screen must finish and show the
        // generic error toast.
        val screen = open("PROFILE_SCREEN", mapOf("user_id" to newId())).get()
        idle()
        assertTrue(screen.isFinishing)
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast())
    }
}
