package com.talvitix.filmy

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.models.Report
import com.talvitix.filmy.data.models.User
import com.talvitix.filmy.ui.activities.*
import com.talvitix.filmy.utils.SessionManager
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensScratchTest {
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }
    private val session get() = SessionManager(RuntimeEnvironment.getApplication())
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): MutableList<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out += "${v.resources.getResourceEntryName(v.id.takeIf { it > 0 } ?: android.R.id.text1)}=${v.text}"
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    @Test fun login() {
        com.facebook.FacebookSdk.setApplicationId("123")
        val app = RuntimeEnvironment.getApplication()
        val ai = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo
        if (ai.metaData == null) ai.metaData = android.os.Bundle()
        ai.metaData.putInt("com.google.android.gms.version", 12451000)
        app.applicationInfo.metaData = ai.metaData
        val c = Robolectric.buildActivity(LoginActivity::class.java).setup()
        settle()
        val t = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(c.get(), com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
        settle()
        println("GSO complete=${t.isComplete} ok=${if (t.isComplete) t.isSuccessful else null} ex=${if (t.isComplete) t.exception else null}")
        c.get().findViewById<View>(R.id.loginGuest).performClick()
        settle()
        val sl = LoginActivity::class.java.getDeclaredField("socialLogin").apply { isAccessible = true }.get(c.get())
        sl.javaClass.getDeclaredMethod("loginAsGuest", android.app.Activity::class.java).apply { isAccessible = true }.invoke(sl, c.get())
        settle()
        println("LOGIN next=${shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity} loggedIn=${session.isLoggedIn()} user=${session.getUserId()}")
        val m = Robolectric.buildActivity(MainActivity::class.java).setup(); settle()
        println("MAIN ok ${m.get().isFinishing}")
    }

    @Test fun screens() {
        session.saveUser(User("u1", "Ann", null, null, "a@b", admin = 1))
        val db = FirebaseFirestore.getInstance()
        db.collection("users").document("u1").set(User("u1", "Ann", userBio = "hi"))
        db.collection("posts").document("p1").set(Post("p1", caption = "hello #world", imageUrl = "http://x/y.png", poster = "Bob", posterId = "u2", time = 1L, likesCount = 3, commentsCount = 1, shareCount = 2))
        db.collection("reports").document("r1").set(Report("r1", "p1", "u2", "u1", "http://x/y.png", "bad", 5L))
        settle()
        val meme = Robolectric.buildActivity(MemeActivity::class.java, Intent().putExtra("post_id", "p1")).setup(); settle()
        println("MEME " + texts(meme.get().window.decorView))
        meme.get().findViewById<View>(R.id.btnLike).performClick(); settle()
        println("MEME after like " + texts(meme.get().window.decorView))
        meme.get().findViewById<View>(R.id.memeFave).performClick(); settle()

        val com = Robolectric.buildActivity(CommentActivity::class.java, Intent().putExtra("post_id", "p1")).setup(); settle()
        val send = com.get().findViewById<View>(R.id.sendComment)
        println("COMMENT send enabled before=${send.isEnabled}")
        com.get().findViewById<EditText>(R.id.commentET).setText("nice one"); settle()
        println("COMMENT send enabled after=${send.isEnabled}")
        send.performClick(); settle()
        val rv = com.get().findViewById<RecyclerView>(R.id.commentsRv)
        rv.measure(0, 0); rv.layout(0, 0, 720, 1280); settle()
        println("COMMENT list count=${rv.adapter?.itemCount} " + texts(com.get().window.decorView))

        val ed = Robolectric.buildActivity(EditProfileActivity::class.java).setup(); settle()
        ed.get().findViewById<EditText>(R.id.editProfileName).setText("Annie")
        ed.get().findViewById<EditText>(R.id.editProfileBio).setText("new bio")
        ed.get().findViewById<View>(R.id.editProfileButton).performClick(); settle()
        println("EDIT session=${session.getUsername()} finishing=${ed.get().isFinishing}")

        val rep = Robolectric.buildActivity(ReportsActivity::class.java).setup(); settle()
        println("REPORTS count=${rep.get().findViewById<RecyclerView>(R.id.reportsRv).adapter?.itemCount} pending=${rep.get().findViewById<RecyclerView>(R.id.pendingRv).adapter?.itemCount}")

        val m = Robolectric.buildActivity(MainActivity::class.java).setup(); settle()
        println("MAIN " + texts(m.get().window.decorView).take(40))
    }
}
