/*
 * Finds the activity behind a Context by walking its ContextWrapper chain through baseContext
 * until a wrapper is an instance of the requested class. The find variants return null when the
 * receiver is null or the chain ends without a match. The require variants throw
 * IllegalArgumentException instead.
 */
package com.bilibili.base.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

inline fun <reified T : Activity> Context?.findTypedActivityOrNull(): T? =
        this?.findTypedActivityOrNull(T::class.java)

inline fun <reified T : Activity> Context.requireTypedActivity(): T =
        requireTypedActivity(T::class.java)

fun <T : Activity> Context?.findTypedActivityOrNull(clazz: Class<T>): T? {
    var context = this
    // The walk stops at the first Context that is not a ContextWrapper, because only wrappers have
    // a baseContext.
    while (context is ContextWrapper) {
        if (clazz.isInstance(context)) return clazz.cast(context)
        context = context.baseContext
    }
    return null
}

fun <T : Activity> Context.requireTypedActivity(clazz: Class<T>): T =
        this.findTypedActivityOrNull(clazz)
            ?: throw IllegalArgumentException("$this does not wrap a ${clazz.name}")

fun Context?.findActivityOrNull(): Activity? = this?.findTypedActivityOrNull(Activity::class.java)

fun Context?.findFragmentActivityOrNull(): FragmentActivity? =
        this?.findTypedActivityOrNull(FragmentActivity::class.java)

fun Context.requireActivity(): Activity = requireTypedActivity(Activity::class.java)

fun Context.requireFragmentActivity(): FragmentActivity = requireTypedActivity(FragmentActivity::class.java)
