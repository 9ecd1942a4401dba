/*
 * Checks the signed-in user's own profile inside MainActivity: the profile tab, its grid, and the
 * bottom sheet opened from the toolbar's profile item. The grid holds a header row and then only
 * the user's posts. Both tests reach the page through profilePage() before reading anything on it.
 * Started screens are read from the application's shadow.
 */
package com.talvitix.filmy

import android.content.Intent
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.ui.activities.AboutActivity
import com.talvitix.filmy.ui.activities.EditProfileActivity
import com.talvitix.filmy.ui.activities.FavoriteActivity
import com.talvitix.filmy.ui.activities.MainActivity
import com.talvitix.filmy.ui.activities.MemeActivity
import com.talvitix.filmy.ui.fragments.NotificationsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 7: the own profile page and the profile bottom sheet. */
class ProfilePageTest : AppTest() {

    /**
     * Tapping nav_profile switches the pager, and idle() runs the posted work so the page and
     * toolbar title are current before anything is checked.
     */
    private fun MainActivity.profilePage() {
        findViewById<View>(R.id.nav_profile).performClick()
        idle()
    }

    @Test
    fun showsMyHeaderAndOnlyMyPostsAndATapOpensThePost() {
        val me = signIn("Max")
        // The bio is written straight to the back end after sign-in, so the header shows it only
        // if it reads the stored document.
        firestore.collection("users").document(me.userId!!).update("userBio", "film buff")
        val mine = seedPost(me, "mine")
        seedPost(someone("Pat"), "not mine")
        val main = launch(MainActivity::class.java).get()
        main.profilePage()
        // The profile page is item 4 of the main pager.
        assertEquals(4, main.findViewById<ViewPager>(R.id.mainViewPager).currentItem)
        assertEquals(main.getString(R.string.fragment_profile), main.findViewById<TextView>(R.id.toolbarTitle).text.toString())

        val grid = main.list(R.id.profileRv)
        // The grid fills from background work, so await drives the looper until more than the
        // header's id is present.
        await { grid.ids().size > 1 }
        val ids = grid.ids()
        // The first id is the user's own id and keys the header row. Each later id is a post whose
        // stored posterId must be the user's, which rules out Pat's post.
        assertEquals(me.userId, ids.first())
        assertTrue(mine.id in ids)
        ids.drop(1).forEach { assertEquals(me.userId, firestore.collection("posts").document(it!!).get().result!!.toObject(Post::class.java)!!.posterId) }
        val header = row(grid, me.userId!!)
        assertEquals("Max", header.findViewById<TextView>(R.id.profileName).text.toString())
        assertEquals("film buff", header.findViewById<TextView>(R.id.profileBio).text.toString())

        row(grid, mine.id!!).performClick()
        val post = shadowOf(app).nextStartedActivity
        assertEquals(MemeActivity::class.java.name, post.component!!.className)
        assertEquals(mine.id, post.getStringExtra("post_id"))
    }

    @Test
    fun bottomSheetItemsOpenTheirScreensMailRatingAndInvite() {
        signIn("Max")
        val main = launch(MainActivity::class.java).get()
        main.profilePage()
        // Each call reopens the sheet from the toolbar, chooses one item and returns the next
        // intent started from the application, or null.
        fun pick(item: Int): Intent? {
            main.tapMenu(R.id.mainToolbar, R.id.menu_profile)
            pickSheetItem(item)
            return shadowOf(app).nextStartedActivity
        }
        // The four plain items each start one screen, checked by class name.
        mapOf(R.id.bs_about to AboutActivity::class.java, R.id.bs_edit_profile to EditProfileActivity::class.java,
                R.id.bs_favorites to FavoriteActivity::class.java, R.id.bs_notifications to NotificationsActivity::class.java)
                .forEach { (item, screen) -> assertEquals(screen.name, pick(item)!!.component!!.className) }

        // Here the started intent carries the real one in EXTRA_INTENT, as a chooser does. For the
        // feature request that real intent is a SENDTO with a mailto address.
        val mail = pick(R.id.bs_feature_request)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)

        val invite = pick(R.id.bs_share_app)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, invite.action)
        // The invite text begins with the signed-in user's name, Max.
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Max invites you"))

        // Rate opens a dialog, not a screen. Giving it 5 stars through its listener must open the
        // app's store page.
        pick(R.id.bs_rate_app)
        val stars = ShadowDialog.getLatestDialog().window!!.decorView.first<RatingBar>()!!
        stars.onRatingBarChangeListener.onRatingChanged(stars, 5f, true)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
    }
}
