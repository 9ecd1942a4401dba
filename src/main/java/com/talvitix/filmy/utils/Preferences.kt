package com.talvitix.filmy.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * Typed access to the app's default shared preferences.
 */
object Preferences {

    fun defaultPrefs(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * A null value removes the key.
     */
    fun set(prefs: SharedPreferences, key: String, value: Any?) {
        prefs.edit().apply {
            when (value) {
                null -> remove(key)
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> throw UnsupportedOperationException("$value cannot be stored in preferences")
            }
        }.apply()
    }

    /**
     * The stored value under [key], of the default's type, or [default] when none is stored.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(prefs: SharedPreferences, key: String, default: T): T = when (default) {
        is Boolean -> prefs.getBoolean(key, default)
        is Int -> prefs.getInt(key, default)
        is Long -> prefs.getLong(key, default)
        is Float -> prefs.getFloat(key, default)
        else -> prefs.getString(key, default as String?)
    } as T
}
