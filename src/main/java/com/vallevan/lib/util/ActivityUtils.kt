/*
 * Top-level helpers, visible to Java as ActivityUtils, replace the fragment in a container through
 * either an activity or a given FragmentManager. Both return null if the host or fragment is null;
 * otherwise they commit and return the tag used.
 */
@file:JvmName("ActivityUtils")

package com.vallevan.lib.util

import android.os.SystemClock
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

var isColdLaunch = true

fun replaceFragment(
    activity: AppCompatActivity?,
    @IdRes containerId: Int,
    fragment: Fragment?,
    fragmentTag: String? = "${fragment?.javaClass?.canonicalName ?: ""}-${SystemClock.elapsedRealtime()}"
): String? {
    if (activity == null) {
        return null
    }
    fragment ?: return null
    activity.supportFragmentManager.beginTransaction()
        .replace(containerId, fragment, fragmentTag)
        .commitAllowingStateLoss()
    return fragmentTag
}

fun replaceFragment(
    fragmentManager: FragmentManager?,
    @IdRes containerId: Int,
    fragment: Fragment?,
    fragmentTag: String? = "${fragment?.javaClass?.canonicalName ?: ""}-${SystemClock.elapsedRealtime()}"
): String? {
    if (fragmentManager == null) {
        return null
    }
    fragment ?: return null
    fragmentManager.beginTransaction()
        .replace(containerId, fragment, fragmentTag.orEmpty())
        .commitAllowingStateLoss()
    return fragmentTag
}
