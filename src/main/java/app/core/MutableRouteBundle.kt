/*
 * A route bundle contract that switches between read-only and mutable views, merges Bundles in and
 * exposes snapshots.
 */
package app.core

import android.os.Bundle
import com.bilibili.lib.blrouter.MutableBundleLike

interface MutableRouteBundle : MutableBundleLike {
    val rawBundle: Bundle

    fun toReadOnly(): MutableRouteBundle

    fun toMutable(): MutableRouteBundle

    fun merge(bundle: Bundle)

    fun snapshotBundle(): Bundle
}
