/*
 * Passes the caller's authority bundle, the later-view flag and the personal page from_spmid. It
 * matches ShowAuthorityExtras except that it omits the default-fold flag.
 */
package com.galrator.tv.yst.ui.personal

import android.os.Bundle
import com.bilibili.lib.blrouter.MutableBundleLike

class LaterViewExtras(private val bundle: Bundle) : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_extra_show_authority", bundle)
        extras.put("bundle_later_view", "true")
        extras.put("from_spmid", "ott-platform.ott-me.0.0")
    }
}
