/*
 * Adapts a Bundle into a router callback that stores it under BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE
 * in the received MutableBundleLike.
 */
package com.vallevan.projection.direct

import android.os.Bundle
import com.bilibili.lib.blrouter.MutableBundleLike
import com.vallevan.lib.BundleUtil

internal class BundleExtrasAction(
    private val bundle: Bundle
) : (MutableBundleLike) -> Unit {

    override fun invoke(mutableBundle: MutableBundleLike) {
        mutableBundle.put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
    }
}
