/*
 * Lets implementers override only the Animation callbacks they need, since each one here defaults
 * to doing nothing.
 */
package com.talvitix.filmy.ui.callbacks

import android.view.animation.Animation

interface AnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {}
}
