package com.talvitix.filmy

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.google.firebase.firestore.FirebaseFirestore
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.models.PostType
import com.talvitix.filmy.data.models.User
import com.talvitix.filmy.utils.SessionManager
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.UUID

/**
 * Base of the app's tests: the app as FilmyApp starts it (Koin, Firebase) in Robolectric. The
 * in-process back end lives as long as the test run, so each test makes its own users and posts.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app: Application get() = RuntimeEnvironment.getApplication()
    val firestore: FirebaseFirestore get() = FirebaseFirestore.getInstance()

    /** A process runs Application.onCreate once; each test has a new Application. */
    @After
    fun stopApp() {
        stopKoin()
    }

    fun newId(): String = UUID.randomUUID().toString().take(12)

    /** Lets posted work and listeners run, as the main thread would. */
    fun idle(millis: Long = 500) {
        repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 4)) }
    }

    /** A user with a Firestore document, logged in on this device. */
    fun signIn(name: String = "Ada", admin: Int = 0): User {
        val user = User(userId = newId(), userName = name, userEmail = "$name@mail.test", admin = admin)
        firestore.collection("users").document(user.userId!!).set(user)
        SessionManager(app).saveUser(user)
        return user
    }

    /** A post by [poster] stored as the app stores it. */
    fun seedPost(poster: User, caption: String = "hello #world", time: Long = System.currentTimeMillis()): Post {
        val id = firestore.collection("posts").document().id
        val post = Post(id = id, type = PostType.MEME, caption = caption, imageUrl = "file:///nowhere.png",
                poster = poster.userName, posterId = poster.userId, time = time)
        firestore.collection("posts").document(id).set(post)
        return post
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): ActivityController<T> =
            Robolectric.buildActivity(cls, intent).setup().also { idle() }

    /** The next screen the app opened, by class. */
    fun nextScreen(): Class<*>? = shadowOf(app).nextStartedActivity?.component?.className?.let { Class.forName(it) }
}
