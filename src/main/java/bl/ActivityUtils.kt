package bl

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Finds the activity behind a context or a view, and reads colours from resources and theme.
 */
object ActivityUtils {
    /** The activity that [context] is, or wraps; null when there is none. */
    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var ctx = context
        while (ctx != null) {
            if (ctx is Activity) return ctx
            ctx = (ctx as? ContextWrapper)?.baseContext
        }
        return null
    }

    @JvmStatic
    fun getFragmentActivity(view: View?): FragmentActivity? = getActivity(view?.context) as? FragmentActivity

    @JvmStatic
    fun getColor(context: Context?, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context!!, colorRes)

    /** The colour that the theme attribute [attr] holds, 0 when the theme doesn't set it. */
    @JvmStatic
    fun getAttrColor(context: Context?, @AttrRes attr: Int): Int {
        val value = TypedValue()
        if (context == null || !context.theme.resolveAttribute(attr, value, true)) return 0
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    /**
     * The splash shows only when the app is opened from the launcher; an activity started any
     * other way (a deep link, another app) skips it.
     */
    @JvmStatic
    fun shouldSkipSplash(activity: Activity): Boolean {
        val intent = activity.intent ?: return true
        return !(Intent.ACTION_MAIN == intent.action && intent.hasCategory(Intent.CATEGORY_LAUNCHER))
    }
}
