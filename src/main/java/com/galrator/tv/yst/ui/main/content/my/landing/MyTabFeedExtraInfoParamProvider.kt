/*
 * File-private factory that builds a fresh default PlayerExtraInfoParam each time it is invoked.
 */
package com.galrator.tv.yst.ui.main.content.my.landing

import com.galrator.tv.yst.api.video.PlayerExtraInfoParam

private object MyTabFeedExtraInfoParamProvider : () -> PlayerExtraInfoParam {
    override fun invoke(): PlayerExtraInfoParam {
        return PlayerExtraInfoParam()
    }
}
