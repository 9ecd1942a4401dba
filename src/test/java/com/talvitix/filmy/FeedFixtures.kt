package com.talvitix.filmy

import android.os.SystemClock
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.models.Template
import com.talvitix.filmy.data.wrappers.ItemViewModel
import com.talvitix.filmy.ui.activities.MainActivity
import org.robolectric.shadows.ShadowDialog

/** The main screen as the launcher opens it, with its first feed page loaded. */
fun AppTest.mainScreen(): MainActivity = launch(MainActivity::class.java).get().also { main -> await { main.list(R.id.homeRv).ids().isNotEmpty() } }

fun MainActivity.list(id: Int): RecyclerView = findViewById(id)

/** The ids of the items the list holds, in order. */
fun RecyclerView.ids(): List<String?> = (adapter as PagedListAdapter<*, *>).currentList.orEmpty().map {
    when (it) {
        is ItemViewModel -> it.id
        is Post -> it.id
        else -> (it as Template).id
    }
}

/** The bound row of the item [id], scrolled to as the screen shows it. */
fun AppTest.row(list: RecyclerView, id: String): View {
    val position = list.ids().indexOf(id)
    check(position >= 0) { "$id is not in the list" }
    list.scrollToPosition(position)
    idle()
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** This view and the views inside it, depth first. */
fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

inline fun <reified T : View> View.first(): T? = all().filterIsInstance<T>().firstOrNull()

/** Taps [itemId] on the bottom sheet showing now. */
fun AppTest.pickSheetItem(itemId: Int) {
    val grid = ShadowDialog.getLatestDialog().window!!.decorView.first<GridView>()!!
    val position = (0 until grid.adapter.count).first { (grid.adapter.getItem(it) as? MenuItem)?.itemId == itemId }
    grid.performItemClick(null, position, grid.adapter.getItemId(position))
    idle()
}

/** Two quick taps on [view], as a finger makes them. */
fun doubleTap(view: View) {
    val start = SystemClock.uptimeMillis()
    listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP)
            .forEach { (at, action) ->
                val down = if (at < 100) start else start + 150
                view.dispatchTouchEvent(MotionEvent.obtain(down, start + at, action, 10f, 10f, 0))
            }
}
