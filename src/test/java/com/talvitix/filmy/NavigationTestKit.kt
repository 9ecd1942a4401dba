package com.talvitix.filmy

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.common.navigation.navigateTo
import com.talvitix.filmy.ui.activities.AboutActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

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

/** The intent the screen started last, or null. */
fun Activity.started(): Intent? = shadowOf(this).nextStartedActivity

/** Every visible text under this view. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The row view at [position], laid out. */
fun RecyclerView.row(position: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 720, 4000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}
