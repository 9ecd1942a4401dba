package com.talvitix.filmy

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.common.navigation.navigateTo
import com.talvitix.filmy.data.models.User
import com.talvitix.filmy.ui.activities.AboutActivity
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.concurrent.Executor

/** For paged screens: the lists' background loads and diffs run at once, so each idle() settles them. */
abstract class ScreenTest : AppTest() {

    private val diffExecutor = AsyncDifferConfig.Builder::class.java.getDeclaredField("sDiffExecutor").apply { isAccessible = true }

    @Before
    fun loadListsInPlace() {
        diffExecutor.set(null, Executor { it.run() })
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) { Handler(Looper.getMainLooper()).post(runnable) }
            override fun isMainThread() = Looper.getMainLooper().isCurrentThread
        })
    }

    @After
    fun restoreLoading() {
        diffExecutor.set(null, null)
        ArchTaskExecutor.getInstance().setDelegate(null)
    }
}

/** The intent [route] opens through the app's navigateTo, called from a running screen. */
fun AppTest.routeIntent(route: String, data: Map<String, Any?>? = null): Intent {
    val host = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
    host.navigateTo(route, data)
    return shadowOf(host).nextStartedActivity
}

/** Starts the screen [route] opens, as the user reaches it. */
@Suppress("UNCHECKED_CAST")
fun AppTest.open(route: String, data: Map<String, Any?>? = null): ActivityController<Activity> {
    val intent = routeIntent(route, data)
    return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
}

/** A user with a Firestore document, not logged in here. */
fun AppTest.someone(name: String): User =
        User(userId = newId(), userName = name).also { firestore.collection("users").document(it.userId!!).set(it) }

/** The user as the back end holds it. */
fun AppTest.stored(userId: String): User =
        firestore.collection("users").document(userId).get().result!!.toObject(User::class.java)!!

/** The next intent this screen started that the test has not taken yet, or null. */
fun Activity.started(): Intent? = shadowOf(this).nextStartedActivity

/** Every visible text under this view. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The row at [position], scrolled to and bound, as the user sees it. */
fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    return findViewHolderForAdapterPosition(position)!!.itemView
}
