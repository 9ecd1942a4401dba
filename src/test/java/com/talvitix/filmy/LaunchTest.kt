/*
 * Checks where SplashActivity sends the user. Without a sign-in it finishes during create and
 * opens login. After signIn, gaining window focus and two seconds of idle lead it to finish and
 * open the main screen.
 */
package com.talvitix.filmy

import com.talvitix.filmy.ui.activities.LoginActivity
import com.talvitix.filmy.ui.activities.MainActivity
import com.talvitix.filmy.ui.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Job 1: the launcher. */
class LaunchTest : AppTest() {

    @Test
    fun firstLaunchGoesStraightToLogin() {
        // Only create is run, so the redirect to login happens before the window ever gains focus.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        assertTrue(splash.isFinishing)
        assertEquals(LoginActivity::class.java, nextScreen())
    }

    @Test
    fun laterLaunchBouncesTheLogoThenOpensMainWhenLoggedIn() {
        signIn()
        val splash = launch(SplashActivity::class.java).windowFocusChanged(true).get()
        idle(2000)
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java, nextScreen())
    }
}
