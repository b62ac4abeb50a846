/*
 * Same as LaterViewExtras, but it also sets bundle_focus_default_fold to "false". The caller's
 * bundle goes under the authority key.
 */
package com.galrator.tv.yst.ui.personal

import android.os.Bundle
import com.bilibili.lib.blrouter.MutableBundleLike

class ShowAuthorityExtras(private val bundle: Bundle) : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_extra_show_authority", bundle)
        extras.put("bundle_later_view", "true")
        extras.put("bundle_focus_default_fold", "false")
        extras.put("from_spmid", "ott-platform.ott-me.0.0")
    }
}
