/*
 * Keeps the given context for NotificationManagerCompat and caches nothing, so each call looks the
 * manager up again.
 */
package com.talvitix.filmy.utils

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class NotificationUtils(private val context: Context) {

    /**
     * Removes every notification this app shows.
     */
    fun clearNotifications() {
        NotificationManagerCompat.from(context).cancelAll()
    }
}
