package com.talvitix.filmy

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start in its host (README: `mvn -q -Pstart test`; not part of the test run). Launches the
 * manifest's launcher activity as a phone would, lets the app run until it settles, and for each
 * screen it reaches prints the activity and the texts it shows and writes a PNG under target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
        var intent: Intent? = launcher
        var screen = 0
        var steps = 0
        while (intent != null && steps++ < 10) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            // As on a phone, an activity that finishes in onCreate is never shown.
            val controller = Robolectric.buildActivity(cls, intent).create()
            val activity = controller.get()
            if (!activity.isFinishing) controller.start().postCreate(null).resume().visible().windowFocusChanged(true)
            settle()
            if (!activity.isFinishing) show(activity, File(out, "${++screen}-${cls.simpleName}.png"))
            intent = shadowOf(app).nextStartedActivity
        }
    }

    private fun settle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }
    }

    private fun show(activity: Activity, png: File) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("SCREEN ${activity.javaClass.simpleName}: ${texts.joinToString(" | ")}")
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  -> ${png.path}")
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
