/*
 * Turns taps on the chooser's dialogue and meme buttons into one-shot events; each method fires
 * the property of the same name.
 */
package com.talvitix.filmy.ui.viewmodels

import androidx.lifecycle.ViewModel
import com.talvitix.filmy.common.architecture.SingleLiveEvent

class CreatePostChooserViewModel : ViewModel() {

    val dialogueButtonClickEvent = SingleLiveEvent<Void>()
    val memeButtonClickEvent = SingleLiveEvent<Void>()

    fun dialogueButtonClickEvent() {
        dialogueButtonClickEvent.call()
    }

    fun memeButtonClickEvent() {
        memeButtonClickEvent.call()
    }
}
