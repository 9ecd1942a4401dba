package com.talvitix.filmy.common.architecture

import android.os.SystemClock
import android.view.View

/**
 * Click listener that drops clicks coming within [interval] ms of the last handled one, so a
 * double tap does not run the action twice.
 */
fun View.singleClickEvent(interval: Long = 600, action: (View) -> Unit) {
    var lastClick = -interval
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= interval) {
            lastClick = now
            action(it)
        }
    }
}
