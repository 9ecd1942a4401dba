/*
 * Tests the post chooser: after its reveal animation it opens the editor with the type of the
 * button pressed, then closes itself.
 */
package com.talvitix.filmy

import android.view.View
import com.talvitix.filmy.data.models.PostType
import com.talvitix.filmy.ui.activities.ComposePostActivity
import com.talvitix.filmy.ui.activities.CreatePostChooserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 8: create post, the chooser between a dialogue and a meme. */
class CreatePostTest : AppTest() {

    private fun choose(button: Int): Int {
        val chooser = launch(CreatePostChooserActivity::class.java).get()
        idle(1000)
        val root = chooser.findViewById<View>(R.id.rootLayout)
        assertEquals(View.VISIBLE, root.visibility)
        // After the animation the meme button sits a quarter of the root's height up, for example
        // -160 for a 640-pixel root, and the dialogue button 200 pixels left.
        assertEquals(-(root.height / 4).toFloat(), chooser.findViewById<View>(R.id.fabMeme).translationY)
        assertEquals(-200f, chooser.findViewById<View>(R.id.fabDialogue).translationX)
        chooser.findViewById<View>(button).performClick()
        idle(1000)
        assertTrue(chooser.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ComposePostActivity::class.java.name, next.component!!.className)
        // Returns the post type extra, or -1 if the intent has none.
        return next.getIntExtra("post_type", -1)
    }

    @Test
    fun revealsThenOpensTheEditorWithTheChosenType() {
        assertEquals(PostType.DIALOGUE.ordinal, choose(R.id.fabDialogue))
        assertEquals(PostType.MEME.ordinal, choose(R.id.fabMeme))
    }
}
