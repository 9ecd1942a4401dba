/*
 * Keeps the signed-in user's profile, the login and first-launch flags, the theme mode and the
 * new-content flags in one preferences store, read and written through the Preferences helper.
 * saveUser writes the whole profile and marks the session as logged in. The getters each read one
 * value back with their own default, and getUser rebuilds a User from them. clearSession wipes the
 * store, so later reads fall back to the defaults passed in.
 */
package com.talvitix.filmy.utils

import android.content.Context

import com.talvitix.filmy.data.models.User

import timber.log.Timber

class SessionManager(context: Context) {

  /**
   * All reads and writes in this class go through this one preferences object, so values saved
   * here are what the getters below return.
   */
  private val prefs = Preferences.defaultPrefs(context)

  fun saveUser(user: User) {
    Preferences.set(prefs, KEY_USERNAME, user.userName)
    Preferences.set(prefs, KEY_EMAIL, user.userEmail)
    Preferences.set(prefs, KEY_AVATAR, user.userAvatar)
    Preferences.set(prefs, KEY_USER_ID, user.userId)
    Preferences.set(prefs, KEY_BIO, user.userBio)
    // Saving a user also sets the session flags: afterwards isLoggedIn returns true and
    // isFirstLaunch returns false.
    Preferences.set(prefs, KEY_LOGGED_IN, true)
    Preferences.set(prefs, IS_FIRST_LAUNCH, false)
    Preferences.set(prefs, ADMIN_STATUS, user.admin)
    Preferences.set(prefs, KEY_NOTIFICATIONS, user.notificationsAllowed)
  }

  fun isNotificationAllowed(): Boolean {
    return Preferences.get(prefs, KEY_NOTIFICATIONS, true)
  }

  fun isLoggedIn(): Boolean {
    return Preferences.get(prefs, KEY_LOGGED_IN, false)
  }

  fun isFirstLaunch(): Boolean {
    return Preferences.get(prefs, IS_FIRST_LAUNCH, true)
  }

  fun getUserId(): String {
    return Preferences.get(prefs, KEY_USER_ID, "")
  }

  fun getUsername(): String {
    return Preferences.get(prefs, KEY_USERNAME, "")
  }

  fun getEmail(): String? {
    return Preferences.get(prefs, KEY_EMAIL, "")
  }

  fun getBio(): String? {
    return Preferences.get(prefs, KEY_BIO, "")
  }

  fun getUserAvatar(): String? {
    return Preferences.get(prefs, KEY_AVATAR, "")
  }

  fun getAdminStatus(): Int {
    return Preferences.get(prefs, ADMIN_STATUS, 0)
  }

  /**
   * Admin status is not copied into the rebuilt User; callers read it through getAdminStatus.
   */
  fun getUser(): User {
    val user = User()
    user.userId = Preferences.get(prefs, KEY_USER_ID, "")
    user.userName = Preferences.get(prefs, KEY_USERNAME, "")
    user.userAvatar = Preferences.get(prefs, KEY_AVATAR, "")
    user.userEmail = Preferences.get(prefs, KEY_EMAIL, "")
    user.userBio = Preferences.get(prefs, KEY_BIO, "")
    user.notificationsAllowed = Preferences.get(prefs, KEY_NOTIFICATIONS, true)
    return user
  }

  /**
   * Writes any key as a string; the key constants are private, so callers pass the raw string, for
   * example "userBio" to change the bio.
   */
  fun updateUser(key: String, value: String) {
    Preferences.set(prefs, key, value)
  }

  fun setDarkMode(mode: Int) {
    Timber.e("Setting Dark Mode: $mode")
    Preferences.set(prefs, DARK_MODE, mode)
  }

  // Theme mode 2 is the dark theme
  fun isDarkMode(): Boolean {
    return themeMode() == 2
  }

  /**
   * With nothing stored this returns 1, so isDarkMode stays false until setDarkMode(2) is called.
   */
  fun themeMode(): Int {
    return Preferences.get(prefs, DARK_MODE, 1)
  }

  fun hasNewPost(): Boolean {
    return Preferences.get(prefs, HAS_NEW_POST, false)
  }

  fun hasNewTemplate(): Boolean {
    return Preferences.get(prefs, HAS_NEW_TEMPLATE, false)
  }

  /**
   * This overload stores the flag, while the no-argument hasNewPost reads it.
   */
  fun hasNewPost(freshContent: Boolean) {
    Preferences.set(prefs, HAS_NEW_POST, freshContent)
  }

  fun hasNewTemplate(freshContent: Boolean) {
    Preferences.set(prefs, HAS_NEW_TEMPLATE, freshContent)
  }

  fun clearSession() {
    // Removes every key, including theme and first-launch: afterwards themeMode returns 1 and
    // isFirstLaunch returns true again.
    prefs.edit().clear().apply()
  }

  companion object {
    /**
     * Values are stored under these strings, so changing one leaves data saved under the old
     * string unread.
     */
    private const val KEY_USERNAME = "username"
    private const val KEY_EMAIL = "email"
    private const val KEY_AVATAR = "avatar"
    private const val KEY_USER_ID = "user_id"
    private const val KEY_BIO = "userBio"
    private const val KEY_LOGGED_IN = "logged_in"
    private const val IS_FIRST_LAUNCH = "is_first_launch"
    private const val ADMIN_STATUS = "admin_status"
    private const val KEY_NOTIFICATIONS = "notifications_allowed"
    private const val DARK_MODE = "dark_mode"
    private const val HAS_NEW_POST = "has_new_post"
    private const val HAS_NEW_TEMPLATE = "has_new_template"
  }
}
