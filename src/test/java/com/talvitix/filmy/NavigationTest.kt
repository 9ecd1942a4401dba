/*
 * Checks the navigation helpers from common.navigation. Routes.navigationMap must hold exactly the
 * fifteen route names listed, and routeIntent must point each one at its activity class and reject
 * an unknown route. Extras of many types must survive into the intent. The activity extensions
 * navigateToAndClose, navigateUpTo, navigateToLogin and setResult must start, flag and finish as
 * expected, each called from a freshly built AboutActivity.
 */
package com.talvitix.filmy

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import com.talvitix.filmy.common.navigation.Routes
import com.talvitix.filmy.common.navigation.navigateToAndClose
import com.talvitix.filmy.common.navigation.navigateToLogin
import com.talvitix.filmy.common.navigation.navigateUpTo
import com.talvitix.filmy.common.navigation.setResult
import com.talvitix.filmy.data.models.User
import com.talvitix.filmy.ui.activities.*
import com.talvitix.filmy.ui.fragments.NotificationsActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** Rules: the navigation map, intent extras and the navigate variants. */
class NavigationTest : AppTest() {

    /**
     * Each call builds and sets up a new AboutActivity, so each variant is checked on an activity
     * that has not started anything else.
     */
    private fun host() = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

    @Test
    fun everyRouteOpensItsScreenAndAnUnknownOneFails() {
        // The expected route-to-activity pairs; comparing the key sets catches a route missing
        // from the map or added to it.
        val routes = mapOf(
                "LOGIN_SCREEN" to LoginActivity::class.java, "MAIN_SCREEN" to MainActivity::class.java,
                "COMPOSE_POST_CHOOSER_SCREEN" to CreatePostChooserActivity::class.java,
                "COMPOSE_POST_SCREEN" to ComposePostActivity::class.java, "POST_DATA_SCREEN" to SharePostActivity::class.java,
                "POST_TEMPLATE_SCREEN" to ShareTemplateActivity::class.java, "MEME_SCREEN" to MemeActivity::class.java,
                "COMMENT_SCREEN" to CommentActivity::class.java, "EDIT_PROFILE_SCREEN" to EditProfileActivity::class.java,
                "PROFILE_SCREEN" to ProfileActivity::class.java, "FAVORITES_SCREEN" to FavoriteActivity::class.java,
                "REPORTS_SCREEN" to ReportsActivity::class.java, "NOTIFICATIONS_SCREEN" to NotificationsActivity::class.java,
                "FULL_SCREEN_VIEW_SCREEN" to FullScreenViewActivity::class.java, "ABOUT_SCREEN" to AboutActivity::class.java)
        assertEquals(routes.keys, Routes.navigationMap.keys)
        // Each route's intent must name its activity class, and the route doubles as the assertion
        // message.
        routes.forEach { (route, screen) -> assertEquals(route, screen.name, routeIntent(route).component!!.className) }
        val failure = runCatching { routeIntent("NO_SUCH_SCREEN") }.exceptionOrNull()!!
        // An unknown route throws with exactly this message.
        assertEquals("NO_SUCH_SCREEN is not registered in navigation map!", failure.message)
    }

    @Test
    fun extrasOfEveryTypeArrive() {
        val user = User(userId = "u1", userName = "Ada")
        val bundle = Bundle().apply { putString("inner", "x") }
        val date = Date(5)
        // One extra per supported type, including null, a Bundle, primitive arrays, a
        // CharSequence, a Parcelable User, a Serializable Date and a String array.
        val intent = routeIntent("MEME_SCREEN", mapOf("int" to 1, "byte" to 2.toByte(), "char" to 'c', "long" to 4L,
                "float" to 5f, "short" to 6.toShort(), "double" to 7.0, "bool" to true, "none" to null, "bundle" to bundle,
                "string" to "s", "ints" to intArrayOf(1), "bytes" to byteArrayOf(2), "chars" to charArrayOf('c'),
                "longs" to longArrayOf(4), "floats" to floatArrayOf(5f), "shorts" to shortArrayOf(6), "doubles" to doubleArrayOf(7.0),
                "bools" to booleanArrayOf(true), "chars seq" to SpannableString("cs"), "user" to user, "date" to date,
                "strings" to arrayOf("a", "b")))
        with(intent) {
            assertEquals(1, getIntExtra("int", 0))
            assertEquals(2.toByte(), getByteExtra("byte", 0))
            assertEquals('c', getCharExtra("char", ' '))
            assertEquals(4L, getLongExtra("long", 0))
            assertEquals(5f, getFloatExtra("float", 0f))
            assertEquals(6.toShort(), getShortExtra("short", 0))
            assertEquals(7.0, getDoubleExtra("double", 0.0), 0.0)
            assertTrue(getBooleanExtra("bool", false))
            // A null value still creates its key.
            assertTrue(hasExtra("none"))
            assertEquals("x", getBundleExtra("bundle")!!.getString("inner"))
            assertEquals("s", getStringExtra("string"))
            assertArrayEquals(intArrayOf(1), getIntArrayExtra("ints"))
            assertArrayEquals(byteArrayOf(2), getByteArrayExtra("bytes"))
            assertArrayEquals(charArrayOf('c'), getCharArrayExtra("chars"))
            assertArrayEquals(longArrayOf(4), getLongArrayExtra("longs"))
            assertArrayEquals(floatArrayOf(5f), getFloatArrayExtra("floats"), 0f)
            assertArrayEquals(shortArrayOf(6), getShortArrayExtra("shorts"))
            assertArrayEquals(doubleArrayOf(7.0), getDoubleArrayExtra("doubles"), 0.0)
            assertArrayEquals(booleanArrayOf(true), getBooleanArrayExtra("bools"))
            assertEquals("cs", getCharSequenceExtra("chars seq").toString())
            assertEquals(user, getParcelableExtra<User>("user"))
            assertEquals(date, getSerializableExtra("date"))
            // The String array is read back through getSerializableExtra and compared element by
            // element.
            assertArrayEquals(arrayOf("a", "b"), getSerializableExtra("strings") as Array<*>)
        }
        // A value of a type with no matching putExtra makes routeIntent throw
        // UnsupportedOperationException.
        assertTrue(runCatching { routeIntent("MEME_SCREEN", mapOf("any" to Any())) }.exceptionOrNull() is UnsupportedOperationException)
    }

    @Test
    fun closeUpLoginAndResultVariants() {
        val closing = host()
        // navigateToAndClose starts the main screen and finishes the caller.
        closing.navigateToAndClose("MAIN_SCREEN")
        assertTrue(closing.isFinishing)
        assertEquals(MainActivity::class.java.name, closing.started()!!.component!!.className)

        val up = host()
        up.navigateUpTo("MAIN_SCREEN")
        // Calls started() until it returns null and keeps the last intent, which must be the main
        // screen carrying exactly the new-task, clear-task and clear-top flags.
        val main = generateSequence { up.started() }.last()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, main.flags)
        assertTrue(up.isFinishing)

        val inside = host()
        // navigateToLogin opens login with logged_in set to true.
        inside.navigateToLogin()
        val login = inside.started()!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("logged_in", false))

        val picker = host()
        // setResult finishes the activity with RESULT_OK and puts the map's entries into the
        // result intent as extras.
        picker.setResult(mapOf("pic_url" to "file:///a.png"))
        assertTrue(picker.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("file:///a.png", shadowOf(picker).resultIntent.getStringExtra("pic_url"))
    }
}
