/*
 * Checks what SessionManager keeps: its defaults before any save, what saveUser and updateUser
 * store, and that clearSession returns every value to its default.
 */
package com.talvitix.filmy

import com.talvitix.filmy.data.models.User
import com.talvitix.filmy.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Rules: the session's keys, defaults, updates and clearing. */
class SessionTest : AppTest() {

    /**
     * Each read of session builds a new SessionManager, so a value passes the checks only if it
     * outlives the instance that wrote it.
     */
    private val session get() = SessionManager(app)

    @Test
    fun defaultsBeforeAnyUserIsSaved() {
        with(session) {
            assertFalse(isLoggedIn())
            assertTrue(isFirstLaunch())
            assertEquals("", getUserId())
            assertEquals("", getUsername())
            assertEquals("", getUserAvatar())
            assertEquals(0, getAdminStatus())
            assertTrue(isNotificationAllowed())
            // Before anything is saved, the theme mode reads 1 and dark mode is off.
            assertEquals(1, themeMode())
            assertFalse(isDarkMode())
            assertFalse(hasNewPost())
            assertFalse(hasNewTemplate())
        }
    }

    @Test
    fun savedUserReadsBackAndUpdatesReachTheSameKeys() {
        val ada = User(userId = "u1", userName = "Ada", userAvatar = "file:///a.png", userEmail = "a@b", userBio = "bio",
                admin = 2, notificationsAllowed = false)
        session.saveUser(ada)
        with(session) {
            assertTrue(isLoggedIn())
            assertFalse(isFirstLaunch())
            assertEquals(2, getAdminStatus())
            assertFalse(isNotificationAllowed())
            // getAdminStatus() reads the saved 2, but getUser() rebuilds the user with admin 0.
            assertEquals(ada.copy(admin = 0), getUser())
        }
        // updateUser takes the keys username, userBio and avatar, and each must reach the field
        // that getUser() reads back.
        session.updateUser("username", "Annie")
        session.updateUser("userBio", "new")
        session.updateUser("avatar", "file:///b.png")
        assertEquals(ada.copy(userName = "Annie", userBio = "new", userAvatar = "file:///b.png", admin = 0), session.getUser())

        // Saving a second user with no avatar, bio or admin replaces the first user's values with
        // the defaults instead of keeping them.
        session.saveUser(User(userId = "u2", userName = "Bob"))
        assertEquals("", session.getUserAvatar())
        assertEquals("", session.getBio())
        assertEquals(0, session.getAdminStatus())
    }

    @Test
    fun clearSessionDropsEveryKey() {
        session.saveUser(User(userId = "u1", userName = "Ada", admin = 1, notificationsAllowed = false))
        // A dark mode of 2 makes isDarkMode() true.
        session.setDarkMode(2)
        session.hasNewPost(true)
        session.hasNewTemplate(true)
        assertTrue(session.isDarkMode())
        assertTrue(session.hasNewPost())
        // After clearSession every value reads its default again, including isFirstLaunch and both
        // new-content flags.
        session.clearSession()
        with(session) {
            assertFalse(isLoggedIn())
            assertTrue(isFirstLaunch())
            assertEquals("", getUserId())
            assertEquals("", getUsername())
            assertEquals(0, getAdminStatus())
            assertTrue(isNotificationAllowed())
            assertEquals(1, themeMode())
            assertFalse(hasNewPost())
            assertFalse(hasNewTemplate())
        }
    }
}
