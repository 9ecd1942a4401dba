/*
 * Checks the template upload screen. The post action follows the network state, and a picked image
 * is stored as a template tied to the user. Posting without an image is refused, and leaving asks
 * first. The image arrives through pick(), which answers the request the select button started, so
 * that button must be tapped first.
 */
package com.talvitix.filmy

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.talvitix.filmy.data.models.Template
import com.talvitix.filmy.ui.activities.ShareTemplateActivity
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

/** Job 9: upload a template. */
@Config(shadows = [StreamingContentResolver::class])
class ShareTemplateTest : AppTest() {

    private fun templatesBy(userId: String) =
            firestore.collection("templates").whereEqualTo("userId", userId).get().result!!.toObjects(Template::class.java)

    @Test
    fun picksAnImageAndPostsItAsATemplateWhileOnline() {
        val user = signIn("Tess")
        val screen = launch(ShareTemplateActivity::class.java).get()
        val post = screen.menuItem(R.id.postToolbar, R.id.menu_post)
        // Going offline hides the post action and coming back shows it. network() calls the
        // registered connectivity callbacks directly.
        network(false)
        assertFalse(post.isVisible)
        network(true)
        assertTrue(post.isVisible)

        screen.findViewById<View>(R.id.btnSelectTemplate).performClick()
        val image = pngFile(0xFF00FF00.toInt())
        screen.pick(image)
        assertNotNull(screen.findViewById<ImageView>(R.id.postSelectImage).drawable)
        screen.tapMenu(R.id.postToolbar, R.id.menu_post)
        idle()

        // A successful upload finishes the screen and stores exactly one template, with the
        // signed-in name and an image file matching the picked bytes.
        assertTrue(screen.isFinishing)
        val template = templatesBy(user.userId!!).single()
        assertEquals("Tess", template.username)
        assertArrayEquals(image.readBytes(), File(Uri.parse(template.imageUrl).path!!).readBytes())
        // The session's new-template flag is raised after the upload.
        assertTrue(SessionManager(app).hasNewTemplate())
    }

    @Test
    fun postingNeedsAnImageAndBackAsksFirst() {
        val user = signIn()
        val screen = launch(ShareTemplateActivity::class.java).get()
        // With no image picked, the post action only shows a toast and stores nothing.
        screen.tapMenu(R.id.postToolbar, R.id.menu_post)
        idle()
        assertEquals("Please select an image first", ShadowToast.getTextOfLatestToast())
        assertTrue(templatesBy(user.userId!!).isEmpty())

        // Back asks for confirmation: answering no keeps the screen open, and answering yes
        // finishes it.
        screen.onBackPressed()
        answer(false)
        assertFalse(screen.isFinishing)
        screen.onBackPressed()
        answer(true)
        idle()
        assertTrue(screen.isFinishing)
    }
}
