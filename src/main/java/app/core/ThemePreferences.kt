package app.core

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's theme setting: the index stored under "theme_entries_current_key" in the "bili_preference"
 * preferences (2, the default theme, when unset; 1 is the dark theme, as SearchView reads it).
 */
object ThemePreferences {
    private const val PREFS_NAME = "bili_preference"
    private const val KEY_THEME = "theme_entries_current_key"
    private const val DEFAULT_THEME = 2

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getThemeIndex(context: Context): Int = getPreferences(context).getInt(KEY_THEME, DEFAULT_THEME)
}
