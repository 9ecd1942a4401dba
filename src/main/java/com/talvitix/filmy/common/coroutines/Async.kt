package com.talvitix.filmy.common.coroutines

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs blocking work off the main thread.
 */
fun doAsync(task: () -> Unit): Job = GlobalScope.launch(Dispatchers.IO) { task() }

/**
 * Runs the block on the main thread.
 */
fun uiThread(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}
