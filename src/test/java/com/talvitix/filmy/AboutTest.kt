/*
 * Checks the about screen: it reads the version label, clicks each link row by its visible text
 * and checks the view intent that row starts, then checks the toast from the libraries row.
 */
package com.talvitix.filmy

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Job 19: about. */
class AboutTest : AppTest() {

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string exactly, or null if none does.
     */
    private fun View.byText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).byText(text) }.firstOrNull()
        else -> null
    }

    @Test
    fun showsTheVersionAndOpensTheLinks() {
        val screen = open("ABOUT_SCREEN").get()
        val root = screen.window.decorView
        assertEquals("1.0.3", screen.findViewById<TextView>(R.id.tvAppVersion).text.toString())
        for ((label, url) in listOf("Privacy policy" to app.getString(R.string.link_privacy),
                "Terms and conditions" to app.getString(R.string.link_terms),
                "More apps" to "https://play.google.com/store/apps/dev")) {
            root.byText(label)!!.performClick()
            val opened = screen.started()!!
            assertEquals(Intent.ACTION_VIEW, opened.action)
            // Only the part before the first question mark is compared, so any query string added
            // to the link is ignored.
            assertEquals(url, opened.dataString!!.substringBefore("?"))
        }
        root.byText("Third-party libraries")!!.performClick()
        assertEquals("Adding soon...", ShadowToast.getTextOfLatestToast())
    }
}
