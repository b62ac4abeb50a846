/*
 * Nests the given Bundle in the router bundle under the show-authority key. It also writes two
 * fixed flags, stored as the strings "true" and "false".
 */
package com.galrator.tv.yst.topbar.view

import android.os.Bundle
import com.bilibili.lib.blrouter.MutableBundleLike

internal class ShowAuthorityExtras(private val bundle: Bundle) : (MutableBundleLike) -> Unit {
    override fun invoke(target: MutableBundleLike) {
        target.put("bundle_extra_show_authority", bundle)
        target.put("bundle_later_view", "true")
        target.put("bundle_focus_default_fold", "false")
    }
}
