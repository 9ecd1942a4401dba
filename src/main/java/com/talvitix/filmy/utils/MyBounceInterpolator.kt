package com.talvitix.filmy.utils

import android.view.animation.Interpolator
import kotlin.math.E
import kotlin.math.cos
import kotlin.math.pow

/**
 * Damped oscillation ending at 1: [amplitude] sets how slowly the bounce dies out, [frequency]
 * how many times it swings.
 */
class MyBounceInterpolator(private val amplitude: Double, private val frequency: Double) : Interpolator {

    override fun getInterpolation(time: Float): Float =
        (-1 * E.pow(-time / amplitude) * cos(frequency * time) + 1).toFloat()
}
