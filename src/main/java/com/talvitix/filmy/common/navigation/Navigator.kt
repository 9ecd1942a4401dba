/*
 * Maps string route keys to Activity classes and starts those activities with intents whose extras
 * come from a key-value map. Every lookup first runs initializeNavigationMap, then throws
 * NullPointerException for an unregistered key. Fragment variants forward to the host activity and
 * do nothing while the fragment is detached. The replace and popBackStack helpers wrap
 * FragmentManager transactions, and popBackStack on a fragment falls back to its activity.
 */
package com.talvitix.filmy.common.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.talvitix.filmy.utils.slideLeft
import com.talvitix.filmy.utils.slideRight
import java.io.Serializable

/**
 * Initialize the navigation map object by [Routes]
 */
private lateinit var navigationMap: Map<String, Class<*>>

/**
 * Copies Routes.navigationMap on the first call only, so later calls keep the same map.
 */
fun initializeNavigationMap() {
    if (!::navigationMap.isInitialized) {
        navigationMap = Routes.navigationMap
    }
}

fun Activity.navigateToLogin() = navigateTo(Routes.LOGIN_SCREEN,
    mapOf(
        "logged_in" to true,
    ))

fun Activity.navigateUpTo(
    target: String,
) {
    initializeNavigationMap()
    val targetClass = navigationMap.get(target) ?: throw NullPointerException("$target is not registered in navigation map!")
    // Finish all activities that are related to current task
    navigateUpTo(Intent(this, targetClass))
    val intent = Intent(this, targetClass)
    // CLEAR_TASK with NEW_TASK clears the existing task, so the target starts as the root of a
    // fresh one and Back cannot return to screens behind it.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
    finish()
    slideLeft()
}

@JvmOverloads
fun Activity.navigateTo(target: String, data: Map<String, Any?>? = null) {
    initializeNavigationMap()
    val targetClass = navigationMap.get(target) ?: throw NullPointerException("$target is not registered in navigation map!")
    val intent = Intent(this, targetClass)
    fillIntentExtra(intent, data)
    startActivity(intent)
    slideRight()
}

private fun fillIntentExtra(intent: Intent, data: Map<String, Any?>?) {
    data?.forEach {
        when (val value = it.value) {
            // Boxed primitives and null use the Serializable overload, and the cast lets null be
            // stored as an extra. Branch order decides the overload: a String matches before
            // CharSequence, and a value that is both Parcelable and Serializable is stored as
            // Parcelable. Any other type throws.
            null, is Int, is Byte, is Char, is Long, is Float, is Short, is Double, is Boolean -> intent.putExtra(it.key, value as Serializable?)
            is Bundle -> intent.putExtra(it.key, value)
            is String -> intent.putExtra(it.key, value)
            is IntArray -> intent.putExtra(it.key, value)
            is ByteArray -> intent.putExtra(it.key, value)
            is CharArray -> intent.putExtra(it.key, value)
            is LongArray -> intent.putExtra(it.key, value)
            is FloatArray -> intent.putExtra(it.key, value)
            is ShortArray -> intent.putExtra(it.key, value)
            is DoubleArray -> intent.putExtra(it.key, value)
            is BooleanArray -> intent.putExtra(it.key, value)
            is CharSequence -> intent.putExtra(it.key, value)
            is Parcelable -> intent.putExtra(it.key, value)
            is Serializable -> intent.putExtra(it.key, value)
            is Array<*> -> intent.putExtra(it.key, value as Serializable)
            else -> throw UnsupportedOperationException("$value is not supported for intent")
        }
    }
}

@JvmOverloads
fun Activity.navigateToAndClose(target: String, data: Map<String, Any?>? = null) {
    // navigateTo starts the target before this activity is finished, so the new screen replaces
    // the caller instead of stacking on top of it.
    navigateTo(target, data)
    finish()
    slideRight()
}

/**
 * With the default requestId of -1, startActivityForResult delivers no onActivityResult callback,
 * because only codes of 0 or above are returned.
 */
fun Activity.navigateForResult(target: String, requestId: Int = -1, data: Map<String, Any?>? = null) {
    initializeNavigationMap()
    val targetClass = navigationMap.get(target) ?: throw NullPointerException("$target is not registered in navigation map!")
    val intent = Intent(this, targetClass)
    fillIntentExtra(intent, data)
    startActivityForResult(intent, requestId)
}

/**
 * Returns RESULT_OK with the given extras and closes the activity. A null map still sends an empty
 * Intent.
 */
fun Activity.setResult(data: Map<String, Any?>? = null) {
    val intent = Intent()
    fillIntentExtra(intent, data)
    setResult(Activity.RESULT_OK, intent)
    finish()
}

/**
 * A two-argument call resolves to this overload rather than the defaulted one, and it forwards a
 * null data map.
 */
fun Activity.navigateToPicker(target: String, requestId: Int = -1) {
    navigateToPicker(target, requestId, null)
}

fun Activity.navigateToPicker(target: String, requestId: Int = -1, data: Map<String, Any?>? = null) {
    initializeNavigationMap()
    val targetClass = navigationMap.get(target) ?: throw NullPointerException("$target is not registered in navigation map!")
    val intent = Intent(this, targetClass)
    fillIntentExtra(intent, data)
    startActivityForResult(intent, requestId)
}

@JvmOverloads
fun Fragment.navigateTo(target: String, data: Map<String, Any?>? = null) {
    // activity is null when the fragment is not attached, and then the call is silently skipped.
    activity?.navigateTo(target, data)
}

@JvmOverloads
fun Fragment.navigateToAndClose(target: String, data: Map<String, Any?>? = null) {
    activity?.navigateToAndClose(target, data)
}

fun Fragment.navigateToPicker(target: String, requestId: Int = -1) {
    activity?.navigateToPicker(target, requestId)
}

fun Fragment.navigateForResult(target: String, requestId: Int = -1, data: Map<String, Any?>? = null) {
    activity?.navigateForResult(target, requestId, data)
}

/**
 * Only a non-null tag adds the transaction to the back stack, so popBackStack can restore the
 * previous fragment. Without a tag the replaced fragment cannot be brought back by popping.
 */
fun FragmentActivity.replace(containerId: Int, fragment: Fragment, tag: String? = null) {
    if (tag == null)
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    else
        supportFragmentManager.beginTransaction().replace(containerId, fragment).addToBackStack(tag).commit()
}

/**
 * Uses the child manager, so containerId must be inside this fragment's own view.
 */
fun Fragment.replace(containerId: Int, fragment: Fragment, tag: String? = null) {
    if (tag == null)
        childFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    else
        childFragmentManager.beginTransaction().replace(containerId, fragment).addToBackStack(tag).commit()
}

fun FragmentActivity.popBackStack() {
    supportFragmentManager.popBackStack()
}

fun Fragment.popBackStack() {
    // This checks whether any child fragment exists, not the back-stack count. A fragment holding
    // children pops its own stack, even an empty one, and never reaches the activity.
    if (childFragmentManager.fragments.size > 0)
        childFragmentManager.popBackStack()
    else
        activity?.popBackStack()
}
