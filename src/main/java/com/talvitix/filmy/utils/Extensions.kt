/*
 * Gathers Kotlin extension helpers for views, activities and Firebase reads: layout and
 * data-binding inflation, Glide image loading, visibility toggles, fragment transactions, keyboard
 * control, a search field and several view animations. Most helpers act only on their receiver and
 * keep no state between calls. The debounced text watcher is the exception: it keeps the last
 * input and the pending job in its own closure. Firebase reads are turned into a Play services
 * Task through a TaskCompletionSource, so callers attach one success or failure handler. Several
 * animation helpers chain their stages through end listeners, so each stage starts only after the
 * one before it finishes.
 */
package com.talvitix.filmy.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Environment
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dinuscxj.refresh.RecyclerRefreshLayout
import com.talvitix.filmy.R
import com.talvitix.filmy.ui.callbacks.AnimationListener
import com.talvitix.filmy.ui.callbacks.AnimatorListener
import com.talvitix.filmy.ui.widgets.ProgressImageView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.volokh.danylo.hashtaghelper.HashTagHelper

import java.io.File
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Passing the receiver as parent gives the inflated root layout params from this ViewGroup. When
 * attachToRoot is true, inflate returns the parent itself rather than the new view.
 */
fun ViewGroup.legacyInflate(layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * Never attaches, so the caller must add the binding's root itself. The caller chooses T, and it
 * must match the binding class generated for layoutRes.
 */
fun <T: ViewDataBinding> ViewGroup.inflate(layoutRes: Int): T {
    return DataBindingUtil.inflate(LayoutInflater.from(context), layoutRes, this, false)
}

/**
 * The thumbnail multiplier first shows a copy at 5% of the target size while the full image loads,
 * e.g. about 20 px wide for a 400 px view. Every load overload shows ic_image_error when loading
 * fails.
 */
fun ImageView.load(url: Any?,
                   placeholder: Int = R.drawable.ic_placeholder) {
    Glide.with(this.context)
            .setDefaultRequestOptions(RequestOptions().placeholder(placeholder))
            .load(url)
            .thumbnail(0.05f)
            .error(R.drawable.ic_image_error)
            .into(this)
}

/**
 * Same request as the overload above, but with a ready Drawable as placeholder and a non-null url.
 */
fun ImageView.load(url: Any,
                   placeholder: Drawable) {
    Glide.with(context)
            .setDefaultRequestOptions(RequestOptions().placeholder(placeholder))
            .load(url).thumbnail(0.05f)
            .error(R.drawable.ic_image_error)
            .into(this)
}

/**
 * Rather than a scaled copy of url, a separate thumbnail URL is loaded as the preview. That
 * preview request itself asks for a copy at 10% size first.
 */
fun ImageView.load(url: Any, placeholder: Int, thumbnail: String) {
    Glide.with(context)
            .setDefaultRequestOptions(RequestOptions().placeholder(placeholder))
            .load(url)
            .error(R.drawable.ic_image_error)
            .thumbnail(Glide.with(context).asDrawable().load(thumbnail).thumbnail(0.1f))
            .into(this)
}

/**
 * Drawable-placeholder variant of the thumbnail-URL overload above.
 */
fun ImageView.load(url: Any, placeholder: Drawable, thumbnail: String) {
    Glide.with(context)
            .setDefaultRequestOptions(RequestOptions().placeholder(placeholder))
            .load(url)
            .error(R.drawable.ic_image_error)
            .thumbnail(Glide.with(context).asDrawable().load(thumbnail).thumbnail(0.1f))
            .into(this)
}

/**
 * Hands off to ProgressImageView's own loadImage, with no thumbnail unless one is given.
 */
fun ProgressImageView.load(url: Any, thumbnail: String? = null) {
    loadImage(url, thumbnail)
}

/**
 * Sets only the left drawable and clears the other three, sizing the icon to its intrinsic bounds.
 */
fun TextView.setDrawable(icon: Drawable) {
    setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
}

/**
 * Replaces all four compound drawables with just the right one, so a left icon set earlier is
 * removed.
 */
fun TextView.setRightDrawable(icon: Drawable) {
    setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
}

/**
 * isShown is false when an ancestor is hidden or the view is detached. In those cases VISIBLE is
 * written even if it is already set; the check only skips the write for a view already on screen.
 */
fun View.showView() {
    if (!isShown) visibility = View.VISIBLE
}

fun View.hideView() {
    // Its own visibility is checked, so this also hides a view whose ancestor is hidden or that is
    // detached.
    if (visibility != View.GONE) visibility = View.GONE
}

/**
 * Applies showView to each argument in order; with no arguments nothing happens.
 */
fun showViews(vararg views: View) {
    views.forEach { it.showView() }
}

fun hideViews(vararg views: View) {
    views.forEach { it.hideView() }
}

/**
 * Kotlin picks this overload for EditText receivers because it is more specific; it behaves like
 * TextView.setDrawable.
 */
fun EditText.setDrawable(icon: Drawable) {
    setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
}

/**
 * func must return the transaction, as the FragmentTransaction builder methods do, and commit runs
 * on that returned value. commit only schedules the change, and it throws if called after the
 * activity has saved its state.
 */
inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
    beginTransaction().func().commit()
}

/**
 * Adds without removing anything, so two calls with the same frameId stack both fragments in that
 * container.
 */
fun AppCompatActivity.addFragment(fragment: Fragment, frameId: Int) {
    supportFragmentManager.inTransaction { add(frameId, fragment) }
}

/**
 * The back stack entry is named by fragment.tag, read before the transaction runs. For a fragment
 * not yet added that tag is null, so the entry has no name.
 */
fun AppCompatActivity.replaceFragment(
        fragment: Fragment, frameId: Int, addToBackStack: Boolean = false) {
    supportFragmentManager.inTransaction {
        replace(frameId, fragment).apply {
            if (addToBackStack) {
                addToBackStack(fragment.tag)
            }
        }
    }
}

/**
 * A Handler created with no Looper argument binds to the calling thread's Looper. This must
 * therefore run on a thread with a Looper, and function later runs on that same thread.
 */
fun runDelayed(millis: Long, function: () -> Unit) {
    Handler().postDelayed(function, millis)
}

/**
 * A single-value listener is removed after its first event, so the task completes once. A
 * cancelled read fails with the DatabaseError's exception. A snapshot with no data fails with a
 * plain "Not found" exception instead of succeeding, so callers handle absence in their failure
 * branch.
 */
fun DatabaseReference.get(): Task<DataSnapshot> {
    val taskSource = TaskCompletionSource<DataSnapshot>()
    this.addListenerForSingleValueEvent(object : ValueEventListener {
        override fun onCancelled(p0: DatabaseError) {
            taskSource.setException(p0.toException())
        }

        override fun onDataChange(p0: DataSnapshot) {
            if (p0.exists()) taskSource.setResult(p0)
            else taskSource.setException(Exception("Not found"))
        }
    })
    return taskSource.task
}

/**
 * Integer division truncates, so 1500 gives "1K", 150000 gives "150K" and 2500000 gives "2M".
 * Anything outside the three ranges, including 0, negatives and exactly 1000, is printed as plain
 * digits.
 */
fun Int.toCount(): String = when (this) {
    in 1001..999999 -> "${div(1000)}K"
    in 1000000 .. 999999999 -> "${div(1000000)}M"
    in 1000000000 .. Int.MAX_VALUE -> "${div(1000000000)}B"
    else -> this.toString()
}

/**
 * Four stages chained by end listeners, each scaling about the centre: grow from 0 to 0.95 while
 * fading in (180 ms), shrink to 0.8 (220 ms), settle at 0.84 (100 ms), then wait 180 ms and shrink
 * to 0 while fading out (150 ms). That is about 830 ms in all. Each stage starts from the previous
 * stage's end values, so nothing jumps. fillAfter on the last stage leaves the view drawn at scale
 * 0, while its visibility property stays unchanged.
 */
fun View.postLikeAnimation() {
    val scaleUp = ScaleAnimation(0f, 0.95f, 0f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    val fadeIn = AlphaAnimation(0.5f, 1.0f)
    // false lets each child keep its own interpolator. The set's 180 ms duration is pushed down to
    // both children.
    val initialAnimation = AnimationSet(false).apply {
        addAnimation(scaleUp)
        addAnimation(fadeIn)
        duration = 180
        fillAfter = true
    }

    startAnimation(initialAnimation)
    // The listener is set just after startAnimation and still catches the end, because the
    // animation only advances when the view is next drawn.
    initialAnimation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) { }

        override fun onAnimationStart(animation: Animation) { }

        override fun onAnimationEnd(animation: Animation) {
            val smallAnimation = ScaleAnimation(0.95f, 0.8f, 0.95f, 0.8f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            smallAnimation.duration = 220

            startAnimation(smallAnimation)
            smallAnimation.setAnimationListener(object : Animation.AnimationListener {

                override fun onAnimationRepeat(animation: Animation) { }

                override fun onAnimationStart(animation: Animation) { }

                override fun onAnimationEnd(animation: Animation) {
                    val laterAnimation = ScaleAnimation(0.8f, 0.84f, 0.8f, 0.84f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                        duration = 100
                        fillAfter = true
                    }

                    startAnimation(laterAnimation)
                    laterAnimation.setAnimationListener(object : Animation.AnimationListener {

                        override fun onAnimationRepeat(animation: Animation) { }

                        override fun onAnimationStart(animation: Animation) { }

                        override fun onAnimationEnd(animation: Animation) {

                            val disappearScale = ScaleAnimation(0.84f, 0f,
                                    0.84f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                            val disappearFade = AlphaAnimation(1f, 0f)
                            // true makes both children share the set's interpolator. startOffset
                            // holds the settled size for 180 ms before it vanishes.
                            val disappearAnimation = AnimationSet(true).apply {
                                addAnimation(disappearScale)
                                addAnimation(disappearFade)
                                duration = 150
                                fillAfter = true
                                startOffset = 180
                            }

                            startAnimation(disappearAnimation)
                        }
                    })
                }
            })

        }
    })
}

/**
 * Returns the receiver so setup can be chained where the layout is first obtained.
 */
fun RecyclerRefreshLayout.setup(): RecyclerRefreshLayout {
    setRefreshInitialOffset(20f)
    setAnimateToRefreshInterpolator(AccelerateDecelerateInterpolator())
    setAnimateToStartInterpolator(DecelerateInterpolator())
    setRefreshStyle(RecyclerRefreshLayout.RefreshStyle.PINNED)
    return this
}

/**
 * MyBounceInterpolator and duration override whatever interpolator and duration the R.anim.bounce
 * resource declares. callback runs once, when the animation ends.
 */
fun View.bounce(amplitude: Double = 0.2,
                frequency: Double = 10.0, duration: Long = 500, callback: (() -> Unit)? = null) {

    val anim = AnimationUtils.loadAnimation(context, R.anim.bounce)
    val interpolator = MyBounceInterpolator(amplitude, frequency)
    anim.interpolator = interpolator
    anim.duration = duration
    anim.setAnimationListener(object : AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {
            if (callback != null) callback()
        }
    })
    startAnimation(anim)

}

fun Context.toast(message: CharSequence) =
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/**
 * toHexString of an ARGB int with non-zero alpha gives eight digits, and substring(2) drops the
 * alpha pair, e.g. 0xFFFF5722 gives "FF5722". The current title is turned into a plain string
 * inside a font tag, so earlier spans are dropped. Calling this again recolours the title rather
 * than nesting tags.
 */
fun MenuItem.setTitleColor(color: Int) {
    val hexColor = Integer.toHexString(color).toUpperCase(Locale.getDefault()).substring(2)
    title = HtmlCompat.fromHtml("<font color='#$hexColor'>${title}</font>", HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)

}

/**
 * Replaces any listener already set on this animator with one that forwards only the end event.
 * Animator also reports an end after a cancel. A view's animate() returns the same animator each
 * time, so this listener stays for later animations until it is replaced.
 */
fun ViewPropertyAnimator.doOnComplete(listener: (animation: Animator?) -> Unit): ViewPropertyAnimator {

    setListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
            listener(animation)
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
        }

    })
    return this
}

/**
 * Both branches use the same colour; only the click listener differs. A null callback means tags
 * are highlighted but clicks are not reported.
 */
fun TextView.asHashTag(callback: ((String) -> Unit)? = null) {
    if (callback == null) {
        HashTagHelper.Creator.create(ContextCompat.getColor(context, R.color.color_hash_tag), null).handle(this)
    } else {
        HashTagHelper.Creator.create(ContextCompat.getColor(context, R.color.color_hash_tag),
                HashTagHelper.OnHashTagClickListener { callback(it) }).handle(this)
    }
}

/**
 * The search icon always stays on the left, and afterTextChanged keeps a clear icon on the right
 * in step with the text. Clearing by touch fires that watcher again, which removes the clear icon.
 */
fun EditText.asSearchView() {

    this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0)
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, position: Int, before: Int, count: Int) {}

        override fun onTextChanged(text: CharSequence?, position: Int, before: Int, count: Int) {}

        override fun afterTextChanged(text: Editable?) {
            // Show the clear button only while there is text
            var clearDrawable = 0
            if (text != null && text.isNotEmpty()) clearDrawable = R.drawable.ic_close
            this@asSearchView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0,
                    clearDrawable, 0)
        }
    })
    this.setOnTouchListener(object : View.OnTouchListener {

        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            // The tested area is the strip from right - compoundPaddingRight outward, which holds
            // the right drawable. Returning true consumes the release, so no click or cursor move
            // follows; every other event falls through to normal EditText handling.
            if (event.action == MotionEvent.ACTION_UP && event.rawX >= right - compoundPaddingRight) {
                setText("")
                return true
            }
            return false
        }
    })

}

/**
 * The circle is centred on the midpoint of the right edge (cx = width, cy = height / 2) and grows
 * from radius 0 to width, so a 600 px field is revealed from the right over 300 ms. showView runs
 * before start so the revealed content is actually visible. The field must already be laid out,
 * since a width of 0 gives a zero radius.
 */
fun EditText.openSearchView(callback: ((EditText) -> Unit)? = null) {
    val cx: Int = width
    val cy: Int = height / 2

    val anim = ViewAnimationUtils
            .createCircularReveal(this, cx, cy, 0f, cx.toFloat())

    anim.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            if (callback != null) callback(this@openSearchView)
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationStart(animator: Animator) {
        }
    })

    anim.duration = 300
    showView()

    anim.start()
}

/**
 * Mirror of openSearchView: the radius shrinks from width to 0 toward the right edge. hideView
 * sets GONE only at the end, so the field stays visible during the shrink, and the callback runs
 * after the hide.
 */
fun EditText.closeSearchView(callback: ((EditText) -> Unit)? = null) {
    val cx: Int = width
    val cy: Int = height / 2

    val anim = ViewAnimationUtils.createCircularReveal(this, cx, cy, width.toFloat(), 0f)

    anim.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            hideView()
            if (callback != null) callback(this@closeSearchView)
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationStart(animator: Animator) {
        }
    })

    anim.duration = 300

    anim.start()
}

fun EditText.clear() {
    setText("")
}

/**
 * Each call installs its own watcher, with its own debounceJob, lastInput and scope in this
 * closure. The callback fires only if the text is unchanged once the delay expires. For example,
 * typing "a" then "b" quickly with delayMillis 300 posts two delayed checks: the first sees
 * lastInput "ab", not "a", and stays silent, and the second reports "ab".
 */
fun EditText.doAfterTextChange(delayMillis: Long, callback: ((String) -> Unit)? = null) {
    var debounceJob: Job? = null
    var lastInput = ""

    // Dispatchers.Main runs the launched block on the main thread. runDelayed's Handler therefore
    // binds to the main Looper, and the callback runs there.
    val uiScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    this.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(p0: CharSequence?, i: Int, p2: Int, p3: Int) {
        }

        override fun beforeTextChanged(p0: CharSequence?, i: Int, p2: Int, p3: Int) {
        }

        override fun afterTextChanged(p0: Editable?) {
            p0?.let {
                val newInput = p0.toString()

                debounceJob?.cancel()
                // Text equal to the last seen string starts no new timer, so the same string is
                // never reported twice in a row.
                if(lastInput != newInput) {
                    lastInput = newInput
                    debounceJob = uiScope.launch {
                        runDelayed(delayMillis) {
                            // A later edit in the meantime has changed lastInput, so this check
                            // drops stale inputs and only the newest text reaches the callback.
                            if(lastInput == newInput) callback?.invoke(newInput)
                        }
                    }
                }

            }

        }

    })


}

/** Animate expanding view to its target size. */
fun View.expand(targetWidth: Int, duration: Long = 300, callback: ((View) -> Unit)? = null) {
    showView()
    // Runs from the current laid-out width to targetWidth. Each frame writes the value to both
    // left and layoutParams.width, and requestLayout applies it on the next pass. With
    // DecelerateInterpolator, most of the change happens early in the duration. layoutParams must
    // be present, so the view needs a parent.
    val anim = ValueAnimator.ofInt(width, targetWidth)
    anim.addUpdateListener { valueAnimator ->
        val value = valueAnimator.animatedValue as Int
        left = value
        val layoutParams = layoutParams
        layoutParams.width = value
        requestLayout()
    }
    anim.addListener(object : AnimatorListener {
        override fun onAnimationEnd(p0: Animator?) {
            if (callback != null) callback(this@expand)
        }
    })
    anim.interpolator = DecelerateInterpolator()
    anim.duration = duration

    anim.start()
}

/**
 * Does nothing when no view in the activity has focus, since the focused view supplies the window
 * token.
 */
fun Activity.hideKeyboard() {
    this.currentFocus?.hideKeyboard()
}

/**
 * Flags 0 hide the keyboard even if it was shown explicitly; the view supplies only its context
 * and window token.
 */
fun View.hideKeyboard() {
    val m = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    m.hideSoftInputFromWindow(windowToken, 0)
}

fun Activity.showKeyboard() {
    this.currentFocus?.showKeyboard()
}

/**
 * The receiver supplies only the context. toggleSoftInput acts on the window that currently has
 * input focus, not on this view specifically.
 */
fun View.showKeyboard() {
    val m = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    m.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

/**
 * Keeps only ASCII letters, digits and the plain space, so "Café, 2!" becomes "Caf 2".
 */
fun String.removeSpecialChars(): String {
    val regex = "[^a-zA-Z0-9 ]".toRegex()
    return replace(regex, "")
}

/**
 * createTempFile inserts a unique part between "post" and ".png". If getExternalFilesDir returns
 * null, createTempFile falls back to the default temp directory.
 */
fun Context.createTempImageFile(): File {
    return File.createTempFile(
            "post", ".png", getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
    ).apply { deleteOnExit() }
}

/**
 * After a 500 ms delay, slides to translationY 50 over 250 ms and makes the view visible as the
 * movement starts. The target is absolute, so calling this again when the view is already at 50
 * moves nothing.
 */
fun View.showNewContentAvailable() {
    animate().translationY(50f)
            .setDuration(250)
            .setStartDelay(500)
            .setListener(object : AnimatorListener {
                override fun onAnimationStart(p0: Animator?) {
                    showView()
                }
            })
            .start()
}

/**
 * After 200 ms, slides up to translationY -200 over 250 ms and sets GONE only when the movement
 * ends, so the view stays visible while it moves.
 */
fun View.hideNewContentAvailable() {
    animate().translationY(-200f)
            .setDuration(250)
            .setStartDelay(200)
            .setListener(object : AnimatorListener {
                override fun onAnimationEnd(p0: Animator?) {
                    hideView()
                }
            }).start()
}

/**
 * Takes effect only when called right after startActivity or finish; slideLeft and slideRight use
 * mirrored enter and exit pairs.
 */
fun Activity.slideLeft() {
    overridePendingTransition(R.anim.enter_a, R.anim.exit_b)
}

fun Activity.slideRight() {
    overridePendingTransition(R.anim.enter_b, R.anim.exit_a)
}
