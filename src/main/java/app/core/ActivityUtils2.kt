package app.core

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import bl.ActivityUtils

/**
 * The player widgets' lookups of the activity behind a context, on top of bl.ActivityUtils.
 */
object ActivityUtils2 {

    @JvmStatic
    fun findActivity(context: Context?): Activity? = ActivityUtils.getActivity(context)

    @JvmStatic
    fun actAsActivity(context: Context?): Activity? = ActivityUtils.getActivity(context)

    /** The activity behind the context when it is a FragmentActivity, else null. */
    @JvmStatic
    fun getActivity(context: Context?): FragmentActivity? = ActivityUtils.getActivity(context) as? FragmentActivity

    @JvmStatic
    fun findFragmentActivity(context: Context?): FragmentActivity? = getActivity(context)

    @JvmStatic
    fun getFragmentActivity(context: Context?): FragmentActivity? = getActivity(context)
}
