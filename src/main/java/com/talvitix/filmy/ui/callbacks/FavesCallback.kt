/*
 * Reports a tap on a favourite's RoundedImageView, with longClick marking long presses.
 */
package com.talvitix.filmy.ui.callbacks

import com.talvitix.filmy.data.models.Favourite
import com.makeramen.roundedimageview.RoundedImageView

interface FavesCallback {
    fun onFaveClick(view: RoundedImageView, meme: Favourite, longClick: Boolean)
}
