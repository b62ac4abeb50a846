package com.galrator.tv.yst.util

import android.app.Activity
import android.content.Context
import android.view.View
import com.galrator.tv.yst.support.TvUtils

/**
 * The activity a view or context belongs to, unwrapping ContextWrappers; null when there is none.
 */
fun getActivityFromContext(context: Context?): Activity? = TvUtils.getWrapperActivity(context)

fun getActivityFromView(view: View?): Activity? = getActivityFromContext(view?.context)

@JvmName("activityOfView")
fun View?.getActivityFromView(): Activity? = getActivityFromView(this)
