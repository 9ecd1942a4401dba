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
        val root = chooser.findViewById<View>(R.id.rootLayout)
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        idle(1000)
        assertEquals(View.VISIBLE, root.visibility)
        assertEquals(-320f, chooser.findViewById<View>(R.id.fabMeme).translationY)
        chooser.findViewById<View>(button).performClick()
        idle(1000)
        assertTrue(chooser.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ComposePostActivity::class.java.name, next.component!!.className)
        return next.getIntExtra("post_type", -1)
    }

    @Test
    fun revealsThenOpensTheEditorWithTheChosenType() {
        assertEquals(PostType.DIALOGUE.ordinal, choose(R.id.fabDialogue))
        assertEquals(PostType.MEME.ordinal, choose(R.id.fabMeme))
    }
}
