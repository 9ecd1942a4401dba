/*
 * Tests admin powers against a shared in-process back end: the delete item in a post's options
 * sheet, who is offered it, and the reports screen, which lists reports and lets an admin publish
 * or drop pending posts. Each test seeds its own users, posts and documents with fresh ids, opens
 * screens through the feed or a sheet, and checks both what is shown and what ends up in
 * Firestore.
 */
package com.talvitix.filmy

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cocosw.bottomsheet.BottomSheet
import com.talvitix.filmy.data.models.PendingPost
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.models.Report
import com.talvitix.filmy.data.wrappers.ItemViewModel
import com.talvitix.filmy.ui.activities.MainActivity
import com.talvitix.filmy.ui.activities.MemeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 20: admin (delete from the sheet, reports, pending posts); rule: who may delete. */
class AdminTest : ScreenTest() {

    /**
     * Now plus 10^12 ms, about 31.7 years ahead, so seeded posts are later than any post stamped
     * with the current time; each read gives a new value.
     */
    private val future get() = System.currentTimeMillis() + 1_000_000_000_000L

    /** The feed with [post]'s options sheet open. */
    private fun sheetOn(post: Post): BottomSheet {
        // Relaunches the feed on each call, so the sheet reflects whoever is signed in at that
        // moment; the post is found in the adapter's current list by id, and its row's option
        // button is clicked.
        val feed = launch(MainActivity::class.java).get().findViewById<RecyclerView>(R.id.homeRv)
        idle()
        val list = (feed.adapter as PagedListAdapter<*, *>).currentList!!
        feed.row(list.indexOfFirst { (it as ItemViewModel).id == post.id }).findViewById<View>(R.id.postOption).performClick()
        idle()
        return ShadowDialog.getLatestDialog() as BottomSheet
    }

    private fun exists(collection: String, id: String) = firestore.collection(collection).document(id).get().result!!.exists()

    @Test
    fun anAdminDeletesAnyPostFromTheSheet() {
        val post = seedPost(someone("Bob"), time = future)
        signIn("Root", admin = 1)
        sheetOn(post)
        pickSheetItem(R.id.bs_delete)
        // Confirms the deletion; idle then lets the delete and its toast run.
        answer(yes = true)
        idle()
        assertFalse(exists("posts", post.id!!))
        assertEquals("Meme deleted 🚮️", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteIsOfferedOnlyToTheOwnerOrAnAdmin() {
        val others = seedPost(someone("Bob"), time = future)
        val me = signIn("Ada")
        val mine = seedPost(me, time = future + 1)
        assertNull(sheetOn(others).menu.findItem(R.id.bs_delete))
        assertNotNull(sheetOn(mine).menu.findItem(R.id.bs_delete))
        // An admin at level 2 also gets the delete item, so it is not tied to level 1.
        signIn("Root", admin = 2)
        assertNotNull(sheetOn(others).menu.findItem(R.id.bs_delete))
    }

    @Test
    fun theReportsScreenListsReportsAndPublishesOrDropsPendingPosts() {
        signIn("Max")
        val main = launch(MainActivity::class.java).get()
        main.findViewById<View>(R.id.nav_profile).performClick()
        fun profileSheet() = main.tapMenu(R.id.mainToolbar, R.id.menu_profile).let { ShadowDialog.getLatestDialog() as BottomSheet }
        // Before an admin signs in, the profile sheet has no reports item.
        assertNull(profileSheet().menu.findItem(R.id.bs_reports))
        val admin = signIn("Root", admin = 1)
        val post = seedPost(someone("Bob"))
        val reason = "spam ${newId()}"
        val reportId = newId()
        firestore.collection("reports").document(reportId).set(Report(reportId, post.id, post.posterId, "x", post.imageUrl, reason, future))
        // Two pending posts with unique titles, each stored under its own id; the first is
        // published below and the second dropped.
        val pending = listOf("keep", "drop").mapIndexed { n, title ->
            PendingPost(newId(), "$title #${newId()}", "file:///$title.png", n.toLong(), false)
                    .also { firestore.collection("pending-posts").document(it.id!!).set(it) }
        }
        profileSheet()
        pickSheetItem(R.id.bs_reports)
        val reports = main.started()!!
        @Suppress("UNCHECKED_CAST")
        val screen = launch(Class.forName(reports.component!!.className) as Class<Activity>, reports).get()
        val reportsRv = screen.findViewById<RecyclerView>(R.id.reportsRv)
        // Picks this test's report by its unique reason text, since other tests' reports may be
        // listed too.
        val reportRow = (0 until reportsRv.adapter!!.itemCount).map { reportsRv.row(it) }
                .first { it.findViewById<TextView>(R.id.postCaption).text.toString() == reason }
        reportRow.findViewById<View>(R.id.post).performClick()
        val opened = screen.started()!!
        assertEquals(MemeActivity::class.java.name, opened.component!!.className)
        assertEquals(post.id, opened.getStringExtra("post_id"))

        val pendingRv = screen.findViewById<RecyclerView>(R.id.pendingRv)
        // Other tests' pending posts may also be listed, so only this test's titles are kept, and
        // they must appear in seeding order.
        assertEquals(pending.map { it.title }, pendingTitles(screen).filter { t -> pending.any { it.title == t } })
        pendingRow(pendingRv, pending[0]).findViewById<View>(R.id.post).performClick()
        idle()
        assertEquals("Posted", ShadowToast.getTextOfLatestToast())
        // single() fails unless exactly one post has this caption, which the unique title allows.
        val published = firestore.collection("posts").whereEqualTo("caption", pending[0].title).get().result!!.toObjects(Post::class.java).single()
        assertEquals(pending[0].link, published.imageUrl)
        assertEquals(admin.userId, published.posterId)
        // Publishing marks the pending post as reviewed, and its document is still there to read.
        assertTrue(reviewed(pending[0]))

        pendingRow(pendingRv, pending[1]).findViewById<View>(R.id.delete).performClick()
        answer(yes = true)
        idle()
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast())
        assertTrue(reviewed(pending[1]))
        // Dropping also marks it reviewed but creates no post; after both actions neither title is
        // listed.
        assertTrue(firestore.collection("posts").whereEqualTo("caption", pending[1].title).get().result!!.toObjects(Post::class.java).isEmpty())
        assertTrue(pendingTitles(screen).none { t -> pending.any { it.title == t } })
    }

    private fun reviewed(p: PendingPost) =
            firestore.collection("pending-posts").document(p.id!!).get().result!!.toObject(PendingPost::class.java)!!.reviewed

    private fun pendingTitles(screen: Activity): List<String> {
        val rv = screen.findViewById<RecyclerView>(R.id.pendingRv)
        return (0 until rv.adapter!!.itemCount).map { rv.row(it).findViewById<TextView>(R.id.postCaption).text.toString() }
    }

    /**
     * First row whose caption equals the pending post's title; throws if there is none.
     */
    private fun pendingRow(rv: RecyclerView, p: PendingPost) =
            (0 until rv.adapter!!.itemCount).map { rv.row(it) }.first { it.findViewById<TextView>(R.id.postCaption).text.toString() == p.title }
}
