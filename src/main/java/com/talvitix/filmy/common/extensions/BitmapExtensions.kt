package com.talvitix.filmy.common.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.ColorInt

/**
 * Decodes the image at [uri], subsampled so neither side exceeds [maxSize] by more than twice.
 * Null when it cannot be read.
 */
fun Context.loadScaledBitmap(uri: Uri, maxSize: Int = 1024): Bitmap? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    var sampleSize = 1
    while (bounds.outWidth / (sampleSize * 2) >= maxSize || bounds.outHeight / (sampleSize * 2) >= maxSize) sampleSize *= 2
    val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
    return contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
}

/**
 * Shows a bitmap of one solid colour, the size of the view (a 1080 px square before layout).
 */
fun ImageView.setColoredBitmap(@ColorInt color: Int) {
    val size = if (width > 0 && height > 0) width to height else 1080 to 1080
    setImageBitmap(Bitmap.createBitmap(size.first, size.second, Bitmap.Config.ARGB_8888).apply { eraseColor(color) })
}
