/*
 * Single-method callback taking a result code and a nullable result intent; as a fun interface it
 * accepts a lambda.
 */
package com.talvitix.filmy.common.share

import android.content.Intent

fun interface ActivityResultCallback {
    fun onActivityResult(resultCode: Int, data: Intent?)
}
