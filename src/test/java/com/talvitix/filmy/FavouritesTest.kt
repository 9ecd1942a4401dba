/*
 * Checks the favourites grid. It seeds 26 posts by another user, each marked as favourited by the
 * signed-in user both in the post's faves map and under favorites/{uid}/user-favorites. It then
 * opens the screen and covers paging, newest-first order, opening a favourite in the full-screen
 * viewer, and deleting one by long press after a confirm dialog.
 */
package com.talvitix.filmy

import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.data.models.Favourite
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.ui.activities.FullScreenViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Job 16: favourites. */
class FavouritesTest : ScreenTest() {

    @Test
    fun pagesNewestFirstTapViewsItLongPressDeletesAfterConfirm() {
        val me = signIn()
        val bob = someone("Bob")
        // Post n gets time n*1000, so post 26 is the newest and post 1 the oldest; its favourite
        // image URL carries the same n.
        val posts = (1..26).map { n ->
            seedPost(bob, "p$n", time = n * 1000L).also {
                firestore.collection("posts").document(it.id!!).update("faves", mutableMapOf(me.userId to true))
                firestore.collection("favorites").document(me.userId!!).collection("user-favorites").document(it.id!!)
                        .set(Favourite(it.id, "file:///fave$n.png", it.time))
            }
        }
        val screen = open("FAVORITES_SCREEN").get()
        val grid = screen.findViewById<RecyclerView>(R.id.favesRv)
        // With 26 favourites the first page holds 25; binding row 24 loads the rest, giving 26.
        assertEquals(25, grid.adapter!!.itemCount)
        grid.row(24)
        idle()
        assertEquals(26, grid.adapter!!.itemCount)

        grid.row(0).findViewById<android.view.View>(R.id.faveImage).performClick()
        val viewer = screen.started()!!
        assertEquals(FullScreenViewActivity::class.java.name, viewer.component!!.className)
        // Row 0 is the newest favourite, so the viewer receives the URL ending in fave26.
        assertEquals("file:///fave26.png", viewer.getStringExtra("pic_url"))

        // Row 25 is the oldest favourite (post 1). Declining the dialog keeps the count at 26,
        // while accepting removes the favourite from both collections.
        grid.row(25).findViewById<android.view.View>(R.id.faveImage).performLongClick()
        answer(yes = false)
        idle()
        assertEquals(26, grid.adapter!!.itemCount)
        grid.row(25).findViewById<android.view.View>(R.id.faveImage).performLongClick()
        answer(yes = true)
        idle()
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast())
        val oldest = posts.first().id!!
        assertFalse(firestore.collection("favorites").document(me.userId!!).collection("user-favorites").document(oldest).get().result!!.exists())
        assertFalse(firestore.collection("posts").document(oldest).get().result!!.toObject(Post::class.java)!!.faves.containsKey(me.userId))
        // A further idle lets the grid pick up the deletion before its count is checked.
        idle()
        assertEquals(25, grid.adapter!!.itemCount)
    }
}
