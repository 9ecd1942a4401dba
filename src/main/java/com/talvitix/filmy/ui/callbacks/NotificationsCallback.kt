/*
 * Passes a tapped notification and its view to the implementer.
 */
package com.talvitix.filmy.ui.callbacks

import android.view.View

import com.talvitix.filmy.data.models.Notification

interface NotificationsCallback {
    fun onNotificationClicked(view: View, notification: Notification)
}
