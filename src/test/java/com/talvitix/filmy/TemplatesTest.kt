/*
 * Robolectric tests of MainActivity's templates tab. Each test writes template documents to the
 * templates collection, opens the tab and waits until the grid shows them. It then taps a cell and
 * the toolbar's upload item and checks which screen starts next. After signIn, a tap opens
 * ComposePostActivity with the template's image URL as pic_url, and upload opens
 * ShareTemplateActivity. Without signIn, both taps lead to LoginActivity.
 */
package com.talvitix.filmy

import android.net.Uri
import android.view.View
import com.talvitix.filmy.data.models.Template
import com.talvitix.filmy.ui.activities.ComposePostActivity
import com.talvitix.filmy.ui.activities.LoginActivity
import com.talvitix.filmy.ui.activities.MainActivity
import com.talvitix.filmy.ui.activities.ShareTemplateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 6: the templates grid. */
class TemplatesTest : AppTest() {

    /**
     * Stores and returns a template keyed by a fresh document id. It has a new user id, a
     * generated PNG file URI as its image, and the current time.
     */
    private fun template(): Template {
        val id = firestore.collection("templates").document().id
        return Template(id = id, userId = newId(), username = "Pat", imageUrl = Uri.fromFile(pngFile(0xFF00FF00.toInt())).toString(),
                time = System.currentTimeMillis()).also { firestore.collection("templates").document(id).set(it) }
    }

    private fun templatesPage(): MainActivity = launch(MainActivity::class.java).get().apply {
        findViewById<View>(R.id.nav_templates).performClick()
        idle()
    }

    @Test
    fun choosingATemplateOpensTheEditorWithItAndUploadOpensTheTemplateScreen() {
        signIn("Max")
        // Rewrites older's document with its time one minute earlier, so the grid must list newer
        // ahead of it.
        val older = template().apply { time = time!! - 60_000; firestore.collection("templates").document(id!!).set(this) }
        val newer = template()
        val main = templatesPage()
        val grid = main.list(R.id.templateRv)
        await { grid.ids().contains(older.id) }
        val ids = grid.ids()
        // The check passes only if newer is present and comes before older.
        assertTrue(ids.indexOf(newer.id) in 0 until ids.indexOf(older.id))

        row(grid, newer.id!!).performClick()
        val editor = shadowOf(app).nextStartedActivity
        assertEquals(ComposePostActivity::class.java.name, editor.component!!.className)
        assertEquals(newer.imageUrl, editor.getStringExtra("pic_url"))
        // Launches the editor from the captured intent to check it does not finish at once with
        // that extra.
        assertFalse(launch(ComposePostActivity::class.java, editor).get().isFinishing)

        main.tapMenu(R.id.mainToolbar, R.id.menu_upload_template)
        assertEquals(ShareTemplateActivity::class.java, nextScreen())
    }

    @Test
    fun guestsChoosingOrUploadingAreSentToLogin() {
        val chosen = template()
        val main = templatesPage()
        val grid = main.list(R.id.templateRv)
        await { grid.ids().contains(chosen.id) }
        row(grid, chosen.id!!).performClick()
        assertEquals(LoginActivity::class.java, nextScreen())
        main.tapMenu(R.id.mainToolbar, R.id.menu_upload_template)
        assertEquals(LoginActivity::class.java, nextScreen())
    }
}
