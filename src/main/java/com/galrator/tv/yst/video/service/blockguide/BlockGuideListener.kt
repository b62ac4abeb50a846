/*
 * Contract through which the login-guide observer asks its host to show, dismiss or report the
 * guide.
 */
package com.galrator.tv.yst.video.service.blockguide

import com.galrator.tv.yst.api.interactiondb.GuideData

interface BlockGuideListener {
    fun tryShowGuide(data: GuideData.BufferLoginGuide): Boolean
    fun dismissGuide()
    fun isShowing(): Boolean
    fun onDismiss()
}
