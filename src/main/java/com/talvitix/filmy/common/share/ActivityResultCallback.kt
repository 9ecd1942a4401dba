package com.talvitix.filmy.common.share

import android.content.Intent

/**
 * Receives the result of an activity started with startActivityForResult.
 */
interface ActivityResultCallback {
    fun onActivityResult(resultCode: Int, data: Intent?)
}
