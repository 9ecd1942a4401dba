/*
 * Tests the comment screen for another user's post: when the send button is enabled, what one sent
 * comment stores and updates, how it is listed, and the offline banner.
 */
package com.talvitix.filmy

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.data.models.Comment
import com.talvitix.filmy.data.models.Notification
import com.talvitix.filmy.ui.activities.CommentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 13: comments on a post. */
class CommentTest : AppTest() {

    @Test
    fun sendsACommentThatIsListedStoredCountedAndNotified() {
        val post = othersPost()
        val me = signIn("Cole")
        val screen = launch(CommentActivity::class.java, Intent(app, CommentActivity::class.java).putExtra("post_id", post.id)).get()
        val field = screen.findViewById<EditText>(R.id.commentET)
        val send = screen.findViewById<View>(R.id.sendComment)
        // Send stays disabled for empty and whitespace-only text; idle lets any posted update
        // apply before each check.
        assertFalse(send.isEnabled)
        field.setText("   ")
        idle()
        assertFalse(send.isEnabled)
        field.setText("Great one")
        idle()
        assertTrue(send.isEnabled)
        send.performClick()
        idle()

        // A sent comment clears the field, is stored once with its text and author, raises the
        // post's count to 1, and adds a type 1 notification under the poster's user-notifications.
        assertEquals("", field.text.toString())
        val comment = firestore.collection("comments").whereEqualTo("postId", post.id).get().result!!.toObjects(Comment::class.java).single()
        assertEquals("Great one" to me.userId, comment.comment to comment.userId)
        assertEquals(1, reread(post).commentsCount)
        val notification = firestore.collection("notifications").document(post.posterId!!).collection("user-notifications")
                .whereEqualTo("postId", post.id).get().result!!.toObjects(Notification::class.java).single()
        assertEquals(1 to me.userId, notification.type to notification.userId)
        val list = screen.findViewById<RecyclerView>(R.id.commentsRv)
        // The list fills asynchronously, so the test waits for its single row before reading it.
        await { list.adapter!!.itemCount == 1 }
        val row = list.item(0)
        assertEquals("Cole", row.findViewById<TextView>(R.id.commentUser).text.toString())
        assertEquals("Great one", row.findViewById<TextView>(R.id.commentText).text.toString())

        val banner = screen.findViewById<View>(R.id.connectionView)
        assertEquals(View.GONE, banner.visibility)
        // The connection banner shows while offline and hides again once the network returns.
        network(false)
        assertEquals(View.VISIBLE, banner.visibility)
        network(true)
        assertEquals(View.GONE, banner.visibility)
    }
}
