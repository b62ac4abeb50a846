/*
 * Turns a non-null emission into a share QR request. It copies the host's share data into a
 * DanmakuQrParam and asks the host's interact service to open the share view controller, with
 * itself as the IChronosVc callback. hideWidget sends the close request back to the host.
 */
package com.galrator.tv.yst.video.unite

import androidx.lifecycle.Observer
import app.core.PlayerShareHost
import tv.danmaku.biliplayerv2.service.chronos.DanmakuQrParam
import tv.danmaku.biliplayerv2.service.chronos.IChronosVc

class DynamicShareObserver<T> private constructor(private val playerFragment: PlayerShareHost) : Observer<T>, IChronosVc {

    override fun onChanged(o: T?) {
        // A null emission is ignored. Any other value triggers the share, whatever it holds.
        o ?: return
        // Emissions that arrive while the host is not resumed are dropped, not replayed on resume.
        if (playerFragment.isResumed) {
            playerFragment.getData()?.let {
                DanmakuQrParam().apply {
                    share_login = it.shareToPhone
                    title = it.title
                    qr_title = it.qrTitle
                    qr_url = it.qrUrl
                    qr_img = it.qrImg
                    user_name = it.userName
                    user_face = it.userFace
                    share_style = it.shareStyle
                    share_login_tip = it.shareLoginTip
                    text = it.text
                }
            }.let {
               // The controller is opened even without share data
               playerFragment.getInteractService()?.openShareViewController(it, this@DynamicShareObserver)
            }
        }
    }

    override fun hideWidget() {
        playerFragment.hideWidget()
    }

    companion object {
        /**
         * The private constructor makes this the only entry point, and it fixes T to Long.
         */
        fun create(playerFragment: PlayerShareHost): DynamicShareObserver<Long> {
            return DynamicShareObserver(playerFragment)
        }
    }

}
