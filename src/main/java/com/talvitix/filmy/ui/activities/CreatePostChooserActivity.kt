/*
 * Shows a screen for choosing one of two post kinds. It opens with a circular reveal growing from
 * the bottom centre of the root layout while two button-and-label pairs fly up and outward.
 * Tapping a choice, observed as a view-model event, runs the reverse reveal and then opens the
 * compose screen with that type. The vertical travel distance is measured from the laid-out root,
 * so both animation paths depend on the doOnLayout block having run first.
 */
package com.talvitix.filmy.ui.activities

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.talvitix.filmy.R
import com.talvitix.filmy.data.models.PostType
import com.talvitix.filmy.databinding.ActivityCreatePostChooserBinding
import com.talvitix.filmy.ui.base.BaseActivity
import com.talvitix.filmy.ui.viewmodels.CreatePostChooserViewModel
import com.talvitix.filmy.utils.hideView
import com.talvitix.filmy.utils.showView
import com.talvitix.filmy.utils.slideRight
import kotlinx.android.synthetic.main.activity_create_post_chooser.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CreatePostChooserActivity : BaseActivity() {
    private val postChooserViewModel by lazy {
        getViewModel<CreatePostChooserViewModel>()
    }

    /**
     * Shared by animateView and hideView, so both move the same vertical distance; replaced after
     * layout with a quarter of the root height, e.g. 1600 px gives 400f.
     */
    private var translationY = TRANS_Y

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the stay animation for both enter and exit leaves the circular reveal as the
        // only visible entrance effect.
        overridePendingTransition(R.anim.anim_stay, R.anim.anim_stay)
        val binding: ActivityCreatePostChooserBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_create_post_chooser
        )
        binding.viewModel = postChooserViewModel
        binding.lifecycleOwner = this
        setSupportActionBar(findViewById(R.id.postChooserToolbar))
        supportActionBar?.apply {
            this.title = ""
            this.setDisplayHomeAsUpEnabled(true)
            this.setDisplayShowHomeEnabled(true)
        }
        // createCircularReveal needs a measured, attached view, so the reveal waits until the root
        // has nonzero size; if it is already laid out the block runs at once.
        rootLayout.doOnLayout {
            translationY = (it.height / 4).toFloat()
            startActivityAnimation()
        }
        initObservers()
    }

    private fun initObservers() {
        postChooserViewModel.dialogueButtonClickEvent.observe(this, Observer {
            closeActivityAnimation {
                Intent(
                    this,
                    ComposePostActivity::class.java
                ).apply {
                    // The enum ordinal is sent as an Int under "post_type", so reordering PostType
                    // changes which type the compose screen receives.
                    this.putExtra("post_type", PostType.DIALOGUE.ordinal)
                }.also {
                    startActivity(it)
                    // The overridden finish applies the stay transition first, and slideRight is
                    // called after it.
                    finish()
                    slideRight()
                }
            }
        })
        postChooserViewModel.memeButtonClickEvent.observe(this, Observer {
            closeActivityAnimation {
                Intent(
                    this,
                    ComposePostActivity::class.java
                ).apply {
                    this.putExtra("post_type", PostType.MEME.ordinal)
                }.also {
                    startActivity(it)
                    finish()
                    slideRight()
                }
            }
        })
    }

    private fun startActivityAnimation() {
        // The circle is centred at the bottom middle: for a 1080x1920 root, cx is 540, cy is 1920
        // and the radius is 1920.
        val cx: Int = rootLayout.width / 2
        val cy: Int = rootLayout.height
        // get the final radius for the clipping circle
        val finalRadius: Float = maxOf(rootLayout.width, rootLayout.height).toFloat()
        val startAnimation = ViewAnimationUtils.createCircularReveal(rootLayout, cx, cy, 0f, finalRadius)
        startAnimation.duration = TOTAL_DURATION
        // The root is shown just before the reveal starts, so it appears only through the growing
        // circle.
        rootLayout.showView()
        startAnimation.start()
        animateView()
    }

    /**
     * The callback runs only from onAnimationEnd. The unqualified hideView() call resolves to this
     * class's private method, not the rootLayout extension, so the buttons retreat while the
     * circle shrinks.
     */
    fun closeActivityAnimation(callback: (() -> Unit)? = null) {
        val cx: Int = rootLayout.width / 2
        val cy: Int = rootLayout.height
        // get the initial radius for the clipping circle
        val finalRadius: Float = maxOf(rootLayout.width, rootLayout.height).toFloat()
        val closeAnimation = ViewAnimationUtils.createCircularReveal(rootLayout, cx, cy, finalRadius, 0f)
        closeAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                // Hiding after the circle reaches zero keeps the layout from popping back at full
                // size when the reveal ends.
                rootLayout.hideView()
                callback?.invoke()
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {

            }

        })
        closeAnimation.duration = TOTAL_DURATION
        closeAnimation.start()
        hideView()
    }

    private fun animateView() {
        // Translations and rotation are absolute targets: meme moves right and up, dialogue left
        // and up, starting 200 ms after the reveal and finishing about 700 ms after it.
        fabMeme.animate().translationX(TRANS_X).translationY(-translationY).rotation(ROTATION_DEGREES)
            .setStartDelay(
                START_AFTER
            ).setDuration(TOTAL_DURATION).setInterpolator(
                BetterBounceInterpolator()
            ).start()
        tvMeme.animate().translationX(TRANS_X).translationY(-translationY).setStartDelay(START_AFTER)
            .setDuration(TOTAL_DURATION).setInterpolator(AccelerateDecelerateInterpolator()).start()
        fabDialogue.animate().translationX(-TRANS_X).translationY(-translationY).rotation(ROTATION_DEGREES)
            .setStartDelay(
                START_AFTER
            ).setDuration(TOTAL_DURATION).setInterpolator(
                BetterBounceInterpolator()
            ).start()
        tvDialogue.animate().translationX(-TRANS_X).translationY(-translationY).setStartDelay(START_AFTER)
            .setDuration(TOTAL_DURATION).setInterpolator(AccelerateDecelerateInterpolator()).start()
    }

    private fun hideView() {
        // The targets are again absolute, so the meme button goes from (200, -h/4) to (-200,
        // +h/4); rotation is already 360, so it does not turn again.
        fabMeme.animate().translationX(-TRANS_X).translationY(+translationY).rotation(ROTATION_DEGREES)
            .setDuration(TOTAL_DURATION).setInterpolator(
                BetterBounceInterpolator()
            ).start()
        tvMeme.animate().translationX(-TRANS_X).translationY(+translationY).setDuration(TOTAL_DURATION).start()
        fabDialogue.animate().translationX(TRANS_X).translationY(+translationY).rotation(ROTATION_DEGREES)
            .setDuration(TOTAL_DURATION).setInterpolator(
                BetterBounceInterpolator()
            ).start()
        tvDialogue.animate().translationX(TRANS_X).translationY(+translationY).setDuration(TOTAL_DURATION).start()
    }

    override fun onBackPressed() {
        // Default back handling is deferred until the closing reveal has finished.
        closeActivityAnimation {
            super.onBackPressed()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_stay, R.anim.anim_stay)
    }

    inner class BetterBounceInterpolator(
        private val bounces: Int = 1,
        private val energy: Double = 1.0
    ) : Interpolator {
        override fun getInterpolation(x: Float): Float {
            // Interpolation goes from 0 at x=0 to 1 at x=1. At x=0.5 with the defaults, |cos(5/π)|
            // ≈ 0.0207 times an envelope of 0.25 gives about 0.995.
            return (-1.0 * Math.abs(Math.cos(10 * x * bounces / Math.PI)) * getCurveAdjustment(x) + 1.0).toFloat()
        }

        private fun getCurveAdjustment(x: Float): Double {
            // With energy 1, this reduces to (1-x)², an envelope that shrinks the cosine swings to
            // zero at the end.
            return -(energy * 2 * (1 - x).toDouble() * x + x * x) + 1
        }
    }
}

/**
 * These are pixel values; TRANS_Y only applies until the layout sets the measured distance.
 */
private const val TRANS_Y = 350f
private const val TRANS_X = 200f
private const val ROTATION_DEGREES = 360f
private const val START_AFTER = 200L
private const val TOTAL_DURATION = 500L
