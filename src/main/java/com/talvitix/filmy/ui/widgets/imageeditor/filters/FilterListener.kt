/*
 * The callback through which FilterViewAdapter reports the PhotoFilter a user taps.
 */
package com.talvitix.filmy.ui.widgets.imageeditor.filters

import ja.burhanrashid52.photoeditor.PhotoFilter

interface FilterListener {
    fun onFilterSelected(photoFilter: PhotoFilter)
}
