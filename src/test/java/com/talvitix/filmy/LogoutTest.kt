/*
 * Opens the profile tab of the main screen, taps the profile menu item and picks logout from the
 * sheet twice. Declining the dialog keeps the session and the screen. Confirming empties the
 * session user id, leaves no FirebaseAuth user, opens login and finishes the main screen.
 */
package com.talvitix.filmy

import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.talvitix.filmy.ui.activities.LoginActivity
import com.talvitix.filmy.ui.activities.MainActivity
import com.talvitix.filmy.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 3: log out from the profile bottom sheet. */
class LogoutTest : AppTest() {

    @Test
    fun confirmedLogoutClearsTheSessionAndOpensLoginWhileCancelKeepsIt() {
        signIn("Max")
        FirebaseAuth.getInstance().signInAnonymously()
        val main = launch(MainActivity::class.java).get()
        main.findViewById<View>(R.id.nav_profile).performClick()
        idle()

        main.tapMenu(R.id.mainToolbar, R.id.menu_profile)
        pickSheetItem(R.id.bs_logout)
        answer(false)
        idle()
        assertTrue(SessionManager(app).isLoggedIn())
        assertFalse(main.isFinishing)

        main.tapMenu(R.id.mainToolbar, R.id.menu_profile)
        pickSheetItem(R.id.bs_logout)
        answer(true)
        // idle(1000) gives the logout a second of idle time before its results are checked.
        idle(1000)
        assertFalse(SessionManager(app).isLoggedIn())
        assertEquals("", SessionManager(app).getUserId())
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(LoginActivity::class.java, nextScreen())
        assertTrue(main.isFinishing)
    }
}
