/*
 * Drives the edit-profile screen opened by its route and checks that saved values land both in the
 * Firestore users document and in SessionManager. The first test seeds a bio in both places and
 * picks an avatar through a content URI served by the shadow resolver. It then edits both fields
 * and saves. The second test checks that a blank name is refused and that saving without a picked
 * image keeps the stored avatar. Stored values are read only after idle().
 */
package com.talvitix.filmy

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.talvitix.filmy.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 15: edit profile. */
class EditProfileTest : AppTest() {

    /**
     * Finds an EditText by id on any activity; both tests read and write the name and bio fields
     * through it.
     */
    private fun Activity.field(id: Int) = findViewById<EditText>(id)

    @Test
    fun savesNameBioAndAvatarToTheUserAndTheSessionAndShowsThemBack() {
        val me = signIn("Ada")
        // The bio goes to Firestore and to the session separately, so the bio pre-filled on the
        // screen can be checked before any edit.
        firestore.collection("users").document(me.userId!!).update("userBio", "old bio")
        SessionManager(app).updateUser("userBio", "old bio")
        val screen = open("EDIT_PROFILE_SCREEN").get()
        assertEquals("Ada", screen.field(R.id.editProfileName).text.toString())
        assertEquals("old bio", screen.field(R.id.editProfileBio).text.toString())

        screen.findViewById<android.view.View>(R.id.editProfilePickImage).performClick()
        val picked = Uri.parse("content://gallery/${newId()}")
        // The picked URI carries a fresh id, and the shadow resolver serves fixed bytes for it, so
        // the saved avatar file can later be compared with that text.
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { "avatar bytes".byteInputStream() }
        // Answers the activity that the pick click started for result with RESULT_OK and the URI
        // as its data.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().setData(picked))
        // The spaces around the name are expected to be trimmed, because the stored name checked
        // below is "Annie".
        screen.field(R.id.editProfileName).setText(" Annie ")
        screen.field(R.id.editProfileBio).setText("new bio")
        screen.findViewById<android.view.View>(R.id.editProfileButton).performClick()
        idle()

        assertTrue(screen.isFinishing)
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast())
        val saved = stored(me.userId!!)
        assertEquals("Annie", saved.userName)
        assertEquals("new bio", saved.userBio)
        // The stored avatar must be a local file path that holds the picked bytes, not the content
        // URI itself.
        assertEquals("avatar bytes", File(Uri.parse(saved.userAvatar).path!!).readText())
        assertEquals(saved.userAvatar, SessionManager(app).getUserAvatar())
        // Reopening the screen must show the values that were saved.
        val again = open("EDIT_PROFILE_SCREEN").get()
        assertEquals("Annie", again.field(R.id.editProfileName).text.toString())
        assertEquals("new bio", again.field(R.id.editProfileBio).text.toString())
    }

    @Test
    fun aNameIsRequiredAndWithoutANewPictureTheOldAvatarStays() {
        val me = signIn("Ada")
        firestore.collection("users").document(me.userId!!).update("userAvatar", "file:///old.png")
        val screen = open("EDIT_PROFILE_SCREEN").get()
        // A name made only of spaces counts as empty. The save is refused with a toast, the screen
        // stays open and the stored name is unchanged.
        screen.field(R.id.editProfileName).setText("  ")
        screen.findViewById<android.view.View>(R.id.editProfileButton).performClick()
        idle()
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast())
        assertEquals(false, screen.isFinishing)
        assertEquals("Ada", stored(me.userId!!).userName)

        // No image is picked in this test, so the avatar written directly to Firestore above must
        // survive the save.
        screen.field(R.id.editProfileName).setText("Bea")
        screen.findViewById<android.view.View>(R.id.editProfileButton).performClick()
        idle()
        assertTrue(screen.isFinishing)
        assertEquals("Bea", stored(me.userId!!).userName)
        assertEquals("file:///old.png", stored(me.userId!!).userAvatar)
        assertEquals("Bea", SessionManager(app).getUsername())
    }
}
