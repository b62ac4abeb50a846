/*
 * Process-wide slot holding one NormalLiveDetail, readable and replaceable from anywhere.
 */
package com.vallevan.lib.route

import com.galrator.tv.yst.api.eg.NormalLiveDetail

object LiveJumpTemp {
    var liveDetail: NormalLiveDetail? = null
}
