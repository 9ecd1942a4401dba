/*
 * Covers LoginActivity's three sign-in paths and their cancellations. Guest login signs in
 * anonymously. The Google and Facebook tests click the button, take the activity the screen
 * started for result and hand back an intent carrying account extras. After success they check the
 * user document, FirebaseAuth and SessionManager, and nextScreen() must be the main screen.
 */
package com.talvitix.filmy

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.talvitix.filmy.data.models.User
import com.talvitix.filmy.ui.activities.LoginActivity
import com.talvitix.filmy.ui.activities.MainActivity
import com.talvitix.filmy.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 2: log in as guest, with Google and with Facebook. */
class LoginTest : AppTest() {

    @Test
    fun guestLoginSavesTheUserAndOpensTheMainScreen() {
        val login = launch(LoginActivity::class.java).get()
        login.findViewById<View>(R.id.loginGuest).performClick()
        idle()

        val auth = FirebaseAuth.getInstance().currentUser!!
        assertTrue(auth.isAnonymous)
        val session = SessionManager(app)
        assertTrue(session.isLoggedIn())
        assertEquals(auth.uid, session.getUserId())
        // A guest user is stored with admin set to 0.
        val saved = firestore.collection("users").document(auth.uid).get().result!!.toObject(User::class.java)!!
        assertEquals(0, saved.admin)
        assertEquals(MainActivity::class.java, nextScreen())
        assertTrue(login.isFinishing)
    }

    @Test
    fun googleAccountHandedBackIsSavedAndOpensTheMainScreen() {
        val id = newId()
        val login = launch(LoginActivity::class.java).get()
        login.findViewById<View>(R.id.loginGoogle).performClick()
        idle()
        val google = shadowOf(login).nextStartedActivityForResult
        // The result carries the id, idToken, email and displayName extras, and the saved user is
        // keyed by that id.
        shadowOf(login).receiveResult(google.intent, Activity.RESULT_OK, Intent().putExtra("id", id)
                .putExtra("idToken", "token-$id").putExtra("email", "$id@mail.test").putExtra("displayName", "Grace"))
        idle()

        val saved = firestore.collection("users").document(id).get().result!!.toObject(User::class.java)!!
        assertEquals("Grace", saved.userName)
        assertEquals("$id@mail.test", saved.userEmail)
        // Unlike a guest login, this leaves a Firebase user that is not anonymous.
        assertFalse(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
        assertEquals("Grace", SessionManager(app).getUsername())
        assertEquals(MainActivity::class.java, nextScreen())
    }

    @Test
    fun facebookAccountHandedBackIsSavedAndOneWithoutAnEmailIsRefused() {
        val login = launch(LoginActivity::class.java).get()
        // Clicks the Facebook button and answers the request it started with RESULT_OK and the
        // given account intent.
        fun facebookReturns(account: Intent) {
            login.findViewById<View>(R.id.loginFacebook).performClick()
            idle()
            val facebook = shadowOf(login).nextStartedActivityForResult
            shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, account)
            idle()
        }
        val id = newId()
        // An account without an email extra is refused: a toast mentions email, no session is
        // created and the login screen stays open.
        facebookReturns(Intent().putExtra("token", "fb-${newId()}").putExtra("id", newId()).putExtra("name", "Nomail"))
        assertTrue(ShadowToast.getTextOfLatestToast().contains("email"))
        assertFalse(SessionManager(app).isLoggedIn())
        assertFalse(login.isFinishing)

        // A full account with an email and a picture is saved with the picture as its avatar and
        // its id as the session user id.
        facebookReturns(Intent().putExtra("token", "fb-$id").putExtra("id", id).putExtra("name", "Linus")
                .putExtra("email", "$id@mail.test").putExtra("picture", "https://pics.test/$id.png"))
        val saved = firestore.collection("users").document(id).get().result!!.toObject(User::class.java)!!
        assertEquals("Linus", saved.userName)
        assertEquals("$id@mail.test", saved.userEmail)
        assertEquals("https://pics.test/$id.png", saved.userAvatar)
        assertEquals(id, SessionManager(app).getUserId())
        assertEquals(MainActivity::class.java, nextScreen())
    }

    @Test
    fun cancelledGoogleAndFacebookSignInsReportItAndStayOnLogin() {
        val login = launch(LoginActivity::class.java).get()
        login.findViewById<View>(R.id.loginGoogle).performClick()
        idle()
        val google = shadowOf(login).nextStartedActivityForResult
        // Google sign-in is started with request code 12123.
        assertEquals(12123, google.requestCode)
        shadowOf(login).receiveResult(google.intent, Activity.RESULT_CANCELED, null)
        idle()
        // A cancelled Google result shows exactly one toast; its text is not checked.
        assertEquals(1, ShadowToast.shownToastCount())

        login.findViewById<View>(R.id.loginFacebook).performClick()
        idle()
        val facebook = shadowOf(login).nextStartedActivityForResult
        // A cancelled Facebook result shows its own message and leaves the user logged out on the
        // login screen.
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals("Login Cancelled by User", ShadowToast.getTextOfLatestToast())
        assertFalse(SessionManager(app).isLoggedIn())
        assertFalse(login.isFinishing)
    }
}
