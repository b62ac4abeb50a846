/*
 * Function object that passes each widget token it receives to the controller's
 * releaseKidPlaylistResumeOwnership.
 */
package com.galrator.tv.yst.video.unite

import tv.danmaku.biliplayerv2.service.FunctionWidgetToken

private class KidPlaylistReleaseReference(
    private val receiver: UniteController,
) : (FunctionWidgetToken) -> Unit {
    override fun invoke(token: FunctionWidgetToken) {
        receiver.releaseKidPlaylistResumeOwnership(token)
    }
}
