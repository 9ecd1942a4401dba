/*
 * Receives the exception thrown when an activity cannot be started.
 */
package com.talvitix.filmy.common.share

interface FailCallback {
    fun onActivityStartError(exc: Exception)
}
