/*
 * Opens the full-screen viewer by route, once with the pic_url and caption extras and once without
 * them. With both, the image loads, the caption bar shows and each tap on the image toggles the
 * bar. With neither, no drawable is set and the bar stays gone after a tap.
 */
package com.talvitix.filmy

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

/** Job 18: the full-screen image. */
class FullScreenTest : AppTest() {

    @Test
    fun showsTheImageAndATapTogglesTheCaption() {
        val screen = open("FULL_SCREEN_VIEW_SCREEN", mapOf("pic_url" to "file:///meme.png", "caption" to "so #funny")).get()
        val image = screen.findViewById<ImageView>(R.id.viewMemeImage)
        val bar = screen.findViewById<View>(R.id.postCaption)
        assertNotNull(image.drawable)
        assertEquals("so #funny", screen.findViewById<TextView>(R.id.memeCaptionText).text.toString())
        assertEquals(View.VISIBLE, bar.visibility)
        // Two taps bring the bar back to VISIBLE, so a tap flips the bar rather than only hiding
        // it.
        image.performClick()
        assertEquals(View.GONE, bar.visibility)
        image.performClick()
        assertEquals(View.VISIBLE, bar.visibility)
    }

    @Test
    fun withoutCaptionOrUrlTheBarStaysHiddenAndNothingLoads() {
        val screen = open("FULL_SCREEN_VIEW_SCREEN").get()
        val image = screen.findViewById<ImageView>(R.id.viewMemeImage)
        val bar = screen.findViewById<View>(R.id.postCaption)
        assertNull(image.drawable)
        assertEquals(View.GONE, bar.visibility)
        // Without a caption, a tap must not show the bar.
        image.performClick()
        assertEquals(View.GONE, bar.visibility)
    }
}
