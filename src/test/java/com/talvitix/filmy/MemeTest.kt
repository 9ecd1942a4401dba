/*
 * Opens MemeActivity with a post_id extra and checks the caption, the poster name in the toolbar
 * and the loaded image. It exercises the like and favourite writes and the comment screen opened
 * with the same post id. It also covers sharing through ShareResultActivity, where a cancelled
 * chooser leaves shareCount at 0 and an OK result raises it to 1. An id with no post makes the
 * screen show an error toast and finish.
 */
package com.talvitix.filmy

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvitix.filmy.common.share.ShareResultActivity
import com.talvitix.filmy.ui.activities.CommentActivity
import com.talvitix.filmy.ui.activities.MemeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 12: one post, opened by its id. */
class MemeTest : AppTest() {

    /**
     * Launches MemeActivity directly with only the post_id extra rather than through a route.
     */
    private fun open(postId: String) =
            launch(MemeActivity::class.java, Intent(app, MemeActivity::class.java).putExtra("post_id", postId)).get()

    @Test
    fun showsThePostAndItsActionsWork() {
        val post = othersPost("weekend #vibes")
        val me = signIn("Max")
        val screen = open(post.id!!)
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEquals("weekend #vibes", text(R.id.memeCaptionText))
        // The toolbar title is the poster's name.
        assertEquals("Pat", text(R.id.toolbarTitle))
        await { screen.findViewById<ImageView>(R.id.viewMemeImage).drawable != null }

        screen.findViewById<View>(R.id.btnLike).performClick()
        idle()
        assertEquals(setOf(me.userId), reread(post).likes.keys)
        assertEquals("1", text(R.id.btnLike))

        screen.findViewById<View>(R.id.memeFave).performClick()
        idle()
        assertEquals(setOf(me.userId), reread(post).faves.keys)
        assertTrue(firestore.collection("favorites").document(me.userId!!).collection("user-favorites")
                .document(post.id!!).get().result!!.exists())

        screen.findViewById<View>(R.id.btnComment).performClick()
        val comments = shadowOf(app).nextStartedActivity
        assertEquals(CommentActivity::class.java.name, comments.component!!.className)
        assertEquals(post.id, comments.getStringExtra("post_id"))

        val chat = ComponentName("com.chat", "com.chat.Send")
        shadowOf(app.packageManager).addActivityIfNotPresent(chat)
        shadowOf(app.packageManager).addIntentFilterForActivity(chat, IntentFilter(Intent.ACTION_SEND, "image/*"))
        // The cancelled share runs first and the OK share second, so the count and the button text
        // must follow only confirmed shares. The started-activities queue is cleared each round so
        // that the intent read is the new share.
        listOf(Activity.RESULT_CANCELED to 0, Activity.RESULT_OK to 1).forEach { (result, shares) ->
            shadowOf(app).clearNextStartedActivities()
            screen.findViewById<View>(R.id.btnShare).performClick()
            await { shadowOf(app).peekNextStartedActivity() != null }
            val sharer = Robolectric.buildActivity(ShareResultActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val chooser = shadowOf(sharer).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
            shadowOf(sharer).receiveResult(chooser.intent, result, null)
            idle()
            assertEquals(shares, reread(post).shareCount)
            assertEquals("$shares", text(R.id.btnShare))
        }
    }

    @Test
    fun aPostThatIsGoneClosesWithAMessage() {
        signIn()
        // A fresh id matches no post.
        val screen = open(newId())
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }
}
