/*
 * Two rules that sit below the posting screens: how toCount shortens integers, and which tools a
 * dialogue post gets in the compose screen.
 */
package com.talvitix.filmy

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.data.models.PostType
import com.talvitix.filmy.ui.activities.ComposePostActivity
import com.talvitix.filmy.utils.toCount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Rules under posting: shortened counts and the tools a dialogue gets. */
class PostingRulesTest : AppTest() {

    @Test
    fun countsAreShortenedOnlyInsideTheirRanges() {
        // Up to 1000 the count stays in digits. 1001 and 1500 both give 1K, so values are cut
        // down, not rounded. 999999 gives 999K, 9999999 gives 9M and 2000000000 gives 2B. Negative
        // numbers pass through unchanged.
        val counts = listOf(-5, 0, 1000, 1001, 1500, 99999, 100000, 999999, 1000000, 9999999, 10000000, 99999999, 100000000, 2000000000)
        assertEquals(listOf("-5", "0", "1000", "1K", "1K", "99K", "100K", "999K", "1M", "9M", "10M", "99M", "100M", "2B"),
                counts.map { it.toCount() })
    }

    @Test
    fun aDialogueGetsNeitherFilterNorImageTools() {
        signIn()
        // The post type travels as the enum's ordinal under post_type.
        val screen = launch(ComposePostActivity::class.java, Intent(app, ComposePostActivity::class.java).putExtra("post_type", PostType.DIALOGUE.ordinal)).get()
        val tools = screen.findViewById<RecyclerView>(R.id.rvTools)
        // item() lays the list out at 4000 by 4000 so every tool row is bound before its label is
        // read.
        val labels = (0 until tools.adapter!!.itemCount).map { (tools.item(it) as TextView).text.toString() }
        assertEquals(listOf("Brush", "Text", "Eraser", "Emoji", "Sticker"), labels)
        // With no adapter on the filter list, no filter tools were set up for a dialogue.
        assertNull(screen.findViewById<RecyclerView>(R.id.rvFilterView).adapter)
    }
}
