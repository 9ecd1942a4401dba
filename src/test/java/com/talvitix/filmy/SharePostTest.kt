/*
 * Checks the share-post screen, launched with the meme post type and an image uri in EXTRA_STREAM.
 * A captioned post uploads the picture and writes a post document, and a blank caption is refused.
 * The StreamingContentResolver shadow makes the preview ImageView read the file through a stream.
 * share() launches the screen, checks the preview, enters the caption and taps the post action.
 */
package com.talvitix.filmy

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.models.PostType
import com.talvitix.filmy.ui.activities.MainActivity
import com.talvitix.filmy.ui.activities.SharePostActivity
import com.talvitix.filmy.utils.SessionManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 11: share a post (caption required). */
@Config(shadows = [StreamingContentResolver::class])
class SharePostTest : AppTest() {

    /**
     * Posts are looked up by their posterId field.
     */
    private fun postsBy(userId: String) =
            firestore.collection("posts").whereEqualTo("posterId", userId).get().result!!.toObjects(Post::class.java)

    private fun share(image: File, caption: String): SharePostActivity {
        val screen = launch(SharePostActivity::class.java, Intent(app, SharePostActivity::class.java)
                .putExtra("post_type", PostType.MEME.ordinal).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image))).get()
        assertNotNull(screen.findViewById<ImageView>(R.id.postSelectImage).drawable)
        screen.findViewById<EditText>(R.id.captionEt).setText(caption)
        screen.tapMenu(R.id.postToolbar, R.id.menu_post)
        idle()
        return screen
    }

    @Test
    fun uploadsTheImageAndWritesThePost() {
        val user = signIn("Sam")
        val image = pngFile(0xFF00FFFF.toInt())
        // The caption has spaces at both ends and tags in mixed case.
        share(image, " Monday again #Mood #memes ")

        val post = postsBy(user.userId!!).single()
        // The stored post's id field must match the id of its document.
        assertEquals(firestore.collection("posts").whereEqualTo("posterId", user.userId).get().result!!.single().id, post.id)
        // captionList must hold each tag lower-cased and without its hash, so #Mood is found as
        // mood.
        val tagged = firestore.collection("posts").whereArrayContains("captionList", "mood").get().result!!
        assertTrue(tagged.toObjects(Post::class.java).any { it.id == post.id })
        post.run {
            // The caption is stored trimmed.
            assertEquals("Monday again #Mood #memes", caption)
            assertEquals(PostType.MEME, type)
            assertEquals("Sam", poster)
            // imageUrl points at a file whose bytes equal those of the picked image.
            assertArrayEquals(image.readBytes(), File(Uri.parse(imageUrl).path!!).readBytes())
        }
        // The user's post count changes separately from the post write, so await waits until it
        // reads 1.
        await { firestore.collection("users").document(user.userId!!).get().result!!.getLong("posts") == 1L }
        assertTrue(SessionManager(app).hasNewPost())
        // After sharing, the next screen is MainActivity.
        assertEquals(MainActivity::class.java, nextScreen())
    }

    @Test
    fun aBlankCaptionIsRefused() {
        val user = signIn()
        // A caption of only spaces counts as blank.
        val screen = share(pngFile(0xFF0000FF.toInt()), "   ")
        assertEquals("Please write a caption", ShadowToast.getTextOfLatestToast())
        assertTrue(postsBy(user.userId!!).isEmpty())
        // The screen stays open so a caption can still be written.
        assertFalse(screen.isFinishing)
    }
}
