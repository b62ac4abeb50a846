/*
 * Open helpers for fonts, colors and night mode that subclasses can override one by one.
 */
package app.core

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import androidx.core.content.ContextCompat

open class ThemeHelper {
    open fun createTypeface(context: Context, name: String?, fontWeight: Int, isItalic: Boolean): Typeface? {
        // On API 28 and up the exact weight is applied. Below that, a weight of 600 or more means
        // bold: 700 with italic gives BOLD_ITALIC, and 500 without italic gives NORMAL.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val t = Typeface.create(name, Typeface.NORMAL)
            Typeface.create(t, fontWeight, isItalic)
        } else {
            Typeface.create(name, when {
                fontWeight >= 600 && isItalic -> Typeface.BOLD_ITALIC
                fontWeight >= 600 -> Typeface.BOLD
                isItalic -> Typeface.ITALIC
                else -> Typeface.NORMAL
            })
        }
    }

    open fun resolveColor(context: Context, id: Int): Int {
        return ContextCompat.getColor(context, id)
    }

    open fun resolveColorByName(context: Context, name: String): Int {
        // Returns the resource id, not the color value. getIdentifier gives 0 when no color with
        // that name exists.
        return context.resources.getIdentifier(name, "color", context.packageName)
    }

    open fun isDarkMode(context: Context): Boolean {
        val mask = Configuration.UI_MODE_NIGHT_MASK
        // Only the night bits of uiMode are compared, so other mode flags cannot affect the
        // result.
        val nightFlag = context.resources.configuration.uiMode and mask
        return nightFlag == Configuration.UI_MODE_NIGHT_YES
    }
}
