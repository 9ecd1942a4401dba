/*
 * Gives each Animator.AnimatorListener callback an empty default body, so implementers override
 * just the events they care about, such as the end.
 */
package com.talvitix.filmy.ui.callbacks

import android.animation.Animator

interface AnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {}
    override fun onAnimationEnd(animation: Animator?) {}
    override fun onAnimationCancel(animation: Animator?) {}
    override fun onAnimationStart(animation: Animator?) {}
}
