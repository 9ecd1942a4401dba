/*
 * Drives the feed list on the main screen row by row. It checks order, likes by tap and by double
 * tap with a notification to the poster, and taps that open comments, the profile, hashtag search
 * and share. It also covers the options bottom sheet for delete, favourite and report. Rows are
 * reached with row(), which scrolls to an id, and results are checked against Firestore, started
 * activities and toasts.
 */
package com.talvitix.filmy

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.talvitix.filmy.common.share.ShareResultActivity
import com.talvitix.filmy.data.models.Notification
import com.talvitix.filmy.data.models.Report
import com.talvitix.filmy.ui.activities.CommentActivity
import com.talvitix.filmy.ui.activities.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 4: the feed on the main screen. */
class FeedTest : AppTest() {

    /**
     * All reports whose memeId is the given post, mapped to Report objects.
     */
    private fun reports(postId: String) =
            firestore.collection("reports").whereEqualTo("memeId", postId).get().result!!.toObjects(Report::class.java)

    @Test
    fun showsPostsNewestFirstAndLikesByTapAndByDoubleTap() {
        val pat = someone("Pat")
        // The older post is one minute back, so it must sit below the newer one.
        val older = seedPost(pat, "older", System.currentTimeMillis() - 60_000)
        val newer = seedPost(pat, "newer")
        val me = signIn("Max")
        val feed = mainScreen().list(R.id.homeRv)

        val ids = feed.ids()
        // The newer post's index must be lower than the older one's; this also fails if the newer
        // post is missing, since indexOf then gives -1.
        assertTrue(ids.indexOf(newer.id) in 0 until ids.indexOf(older.id))
        val times = ids.map { firestore.collection("posts").document(it!!).get().result!!.getLong("time")!! }
        assertEquals(times.sortedDescending(), times)

        // The like view's text is the like count, checked after each toggle.
        val like = row(feed, newer.id!!).findViewById<TextView>(R.id.memeLike)
        like.performClick()
        idle()
        assertEquals(mapOf(me.userId to true), reread(newer).likes)
        assertEquals(1, reread(newer).likesCount)
        assertEquals("1", like.text.toString())
        like.performClick()
        idle()
        assertTrue(reread(newer).likes.isEmpty())
        assertEquals("0", like.text.toString())

        // A double tap on the image likes the older post and writes a notification of type 0,
        // naming this user, into the poster's user-notifications.
        doubleTap(row(feed, older.id!!).findViewById(R.id.postImage))
        idle()
        assertEquals(setOf(me.userId), reread(older).likes.keys)
        val notification = firestore.collection("notifications").document(pat.userId!!).collection("user-notifications")
                .whereEqualTo("postId", older.id).get().result!!.single().toObject(Notification::class.java)!!
        assertEquals(0, notification.type)
        assertEquals(me.userId, notification.userId)
    }

    @Test
    fun tapsOpenCommentsProfileSearchAndShare() {
        // A fresh tag, so the search later matches only this post.
        val tag = "beach" + newId().replace("-", "")
        val post = othersPost("sunny #$tag")
        signIn("Max")
        val main = mainScreen()
        val view = row(main.list(R.id.homeRv), post.id!!)

        view.findViewById<View>(R.id.memeComment).performClick()
        val comments = shadowOf(app).nextStartedActivity
        assertEquals(CommentActivity::class.java.name, comments.component!!.className)
        assertEquals(post.id, comments.getStringExtra("post_id"))

        view.findViewById<View>(R.id.memeIcon).performClick()
        val profile = shadowOf(app).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(post.posterId, profile.getStringExtra("user_id"))

        val caption = view.findViewById<TextView>(R.id.postCaption)
        (caption.text as Spanned).getSpans(0, caption.length(), ClickableSpan::class.java).single().onClick(caption)
        idle()
        assertEquals(1, main.findViewById<ViewPager>(R.id.mainViewPager).currentItem)
        assertEquals(tag, main.findViewById<EditText>(R.id.etSearch).text.toString())
        await { main.list(R.id.searchRv).ids() == listOf(post.id) }

        val chat = ComponentName("com.chat", "com.chat.Send")
        shadowOf(app.packageManager).addActivityIfNotPresent(chat)
        shadowOf(app.packageManager).addIntentFilterForActivity(chat, IntentFilter(Intent.ACTION_SEND, "image/*"))
        view.findViewById<View>(R.id.memeShare).performClick()
        await { shadowOf(app).peekNextStartedActivity() != null }
        // Sharing started ShareResultActivity. Building it from that intent shows that it starts a
        // chooser for result, and an OK result raises shareCount to 1.
        val sharer = Robolectric.buildActivity(ShareResultActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val chooser = shadowOf(sharer).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        shadowOf(sharer).receiveResult(chooser.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(1, reread(post).shareCount)
    }

    @Test
    fun optionsSheetDeletesOwnPostFavouritesAndReportsWithAReason() {
        val me = signIn("Max")
        val mine = seedPost(me, "my own")
        val theirs = othersPost("their #post")
        val feed = mainScreen().list(R.id.homeRv)

        // Deleting one's own post takes the sheet's delete item and then a confirm, after which
        // the post document is gone.
        row(feed, mine.id!!).findViewById<View>(R.id.postOption).performClick()
        pickSheetItem(R.id.bs_delete)
        answer(true)
        idle()
        assertFalse(firestore.collection("posts").document(mine.id!!).get().result!!.exists())
        assertEquals("Meme deleted 🚮️", ShadowToast.getTextOfLatestToast())

        val options = row(feed, theirs.id!!).findViewById<View>(R.id.postOption)
        options.performClick()
        // Favouriting from the sheet needs no dialog: faves and user-favorites are checked right
        // after the pick.
        pickSheetItem(R.id.bs_favorite)
        assertEquals(setOf(me.userId), reread(theirs).faves.keys)
        assertTrue(firestore.collection("favorites").document(me.userId!!).collection("user-favorites")
                .document(theirs.id!!).get().result!!.exists())

        options.performClick()
        // A report confirmed with an empty reason is refused and stores nothing. The retry types a
        // reason padded with spaces, which is stored trimmed together with the reporter id.
        pickSheetItem(R.id.bs_report)
        answer(true)
        idle()
        assertEquals("Please enter a reason to report", ShadowToast.getTextOfLatestToast())
        assertTrue(reports(theirs.id!!).isEmpty())
        options.performClick()
        pickSheetItem(R.id.bs_report)
        ShadowDialog.getLatestDialog().window!!.decorView.first<EditText>()!!.setText("  spam  ")
        answer(true)
        idle()
        val report = reports(theirs.id!!).single()
        assertEquals("spam", report.reason)
        assertEquals(me.userId, report.reporterId)
        assertEquals("Meme reported 👊", ShadowToast.getTextOfLatestToast())
    }
}
