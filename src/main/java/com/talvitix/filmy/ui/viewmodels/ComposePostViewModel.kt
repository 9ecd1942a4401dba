/*
 * Turns clicks on the post-composing screen into one-shot events and holds that screen's post
 * state. Each click method fires the matching SingleLiveEvent, so an observer reacts once per
 * click. The save-progress, save-result, meme flag and image Uri fields carry no logic here.
 */
package com.talvitix.filmy.ui.viewmodels

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvitix.filmy.common.architecture.SingleLiveEvent

class ComposePostViewModel : ViewModel() {

    val undoClickEvent = SingleLiveEvent<Void>()
    val redoClickEvent = SingleLiveEvent<Void>()
    val closeClickEvent = SingleLiveEvent<Void>()
    val galleryClickEvent = SingleLiveEvent<Void>()
    val cameraClickEvent = SingleLiveEvent<Void>()
    val colorChangerClickEvent = SingleLiveEvent<Void>()
    val bgImageChangeClickEvent = SingleLiveEvent<Void>()
    val isMemePost = MutableLiveData<Boolean>()

    /**
     * Starts as false, so an observer sees "not saving" before any save begins.
     */
    val savePostInProgress = MutableLiveData<Boolean>(false)
    val savePostSuccessEvent = SingleLiveEvent<Void>()
    /**
     * A plain MutableLiveData keeps its last message and hands it again to any new observer,
     * unlike the one-shot events above.
     */
    val savePostFailureEvent = MutableLiveData<String>()

    var imageUri: Uri? = null

    fun undoButtonClickEvent() {
        undoClickEvent.call()
    }

    fun redoButtonClickEvent() {
        redoClickEvent.call()
    }

    fun closeButtonClickEvent() {
        closeClickEvent.call()
    }

    fun galleryButtonClickEvent() {
        galleryClickEvent.call()
    }

    fun cameraButtonClickEvent() {
        cameraClickEvent.call()
    }

    /**
     * Kotlin allows this method to share the name of the property it fires, because functions and
     * properties are looked up separately.
     */
    fun colorChangerClickEvent() {
        colorChangerClickEvent.call()
    }

    fun bgImageChangeClickEvent() {
        bgImageChangeClickEvent.call()
    }
}
