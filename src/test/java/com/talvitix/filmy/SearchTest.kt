/*
 * Checks hashtag search in MainActivity. The field shows a placeholder while blank, lists matching
 * posts, and shows an empty state when nothing matches. searchField() must run first: it opens the
 * search tab, taps the search menu item, and returns the field once it is visible.
 */
package com.talvitix.filmy

import android.view.View
import android.widget.EditText
import com.talvitix.filmy.ui.activities.MainActivity
import com.talvitix.filmy.ui.activities.MemeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 5: search by hashtag from the toolbar's search field. */
class SearchTest : AppTest() {

    /**
     * A random id with its hyphens removed gives each test a word that no other seeded caption
     * holds.
     */
    private fun word() = newId().replace("-", "")

    private fun searchField(main: MainActivity): EditText {
        main.findViewById<View>(R.id.nav_search).performClick()
        idle()
        main.tapMenu(R.id.mainToolbar, R.id.menu_search)
        idle()
        return main.findViewById<EditText>(R.id.etSearch).also { assertEquals(View.VISIBLE, it.visibility) }
    }

    private fun MainActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun findsPostsWhoseCaptionHoldsTheWordAndATapOpensThePost() {
        val word = word()
        val pat = someone("Pat")
        // One caption holds #Sun<word>! and the other #sun<word>s. Searching SUN<word> must find
        // only the first, so case is ignored, trailing punctuation is dropped, and a longer word
        // does not match.
        val hit = seedPost(pat, "hot day #Sun$word!")
        seedPost(pat, "cold day #sun${word}s")
        val main = launch(MainActivity::class.java).get()
        val field = searchField(main)
        assertTrue(main.shown(R.id.placeholder))

        field.setText("SUN$word")
        idle()
        val results = main.list(R.id.searchRv)
        // Results come from background work, so await drives the looper until at least one id
        // shows.
        await { results.ids().isNotEmpty() }
        assertEquals(listOf(hit.id), results.ids())
        assertTrue(main.shown(R.id.searchRv))
        // Once results are shown, both the placeholder and the empty state are hidden.
        assertTrue(!main.shown(R.id.placeholder) && !main.shown(R.id.emptyState))

        row(results, hit.id!!).performClick()
        val post = shadowOf(app).nextStartedActivity
        assertEquals(MemeActivity::class.java.name, post.component!!.className)
        assertEquals(hit.id, post.getStringExtra("post_id"))
    }

    @Test
    fun noMatchShowsTheEmptyStateAndABlankSearchThePlaceholder() {
        val main = launch(MainActivity::class.java).get()
        val field = searchField(main)
        field.setText("nothing" + word())
        // The empty state appears only after the search completes, so await is used rather than
        // one idle().
        await { main.shown(R.id.emptyState) }
        assertTrue(main.list(R.id.searchRv).ids().isEmpty())
        assertTrue(!main.shown(R.id.placeholder))

        // Text of only spaces counts as blank: the results and the empty state hide, and the
        // placeholder returns.
        field.setText("   ")
        idle()
        assertTrue(main.shown(R.id.placeholder))
        assertTrue(!main.shown(R.id.searchRv) && !main.shown(R.id.emptyState))
    }
}
