/*
 * Reads and writes int and boolean settings by key in the app's default shared preferences, where
 * a missing key reads as 0 or false. Writes go through apply, so later reads see the new value at
 * once while the disk write happens in the background.
 */
package com.example.hdcamerav1

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** The app's settings, kept in its default SharedPreferences. */
class TinyDB(context: Context) {

    /**
     * The application context is used, so holding a TinyDB does not keep an activity alive.
     */
    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    fun getInt(key: String): Int = preferences.getInt(key, 0)

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
