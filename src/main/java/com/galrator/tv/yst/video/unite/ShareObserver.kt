/*
 * LiveData observer that acts on each non-null value while the player fragment is resumed. It
 * copies the fragment's share data into a DanmakuQrParam and asks chronos to open the share view.
 * It passes itself as the controller, so hideWidget from that view is forwarded to the fragment.
 * The factory fixes the type to Long, and the value is only checked for null, never read.
 */
package com.galrator.tv.yst.video.unite

import androidx.lifecycle.Observer
import tv.danmaku.biliplayerv2.service.chronos.DanmakuQrParam
import tv.danmaku.biliplayerv2.service.chronos.IChronosVc

class ShareObserver<T> private constructor(private val c: PlayerFragment) : Observer<T>, IChronosVc {
    companion object {
        fun create(playerFragment: PlayerFragment): ShareObserver<Long> {
            return ShareObserver(playerFragment)
        }
    }

    override fun onChanged(t: T) {
        if (t == null) {
            return
        }
        if (c.isResumed) {
            var p: DanmakuQrParam? = null
            val shareText = c.data
            if (shareText != null) {
                p = DanmakuQrParam()
                p.share_login = shareText.shareToPhone
                p.title = shareText.title
                p.qr_title = shareText.qrTitle
                p.qr_url = shareText.qrUrl
                p.qr_img = shareText.qrImg
                p.user_name = shareText.userName
                p.user_face = shareText.userFace
                p.share_style = shareText.shareStyle
                p.share_login_tip = shareText.shareLoginTip
                p.text = shareText.text
            }

            // p stays null when the fragment has no share data, and that null is still passed to
            // chronos.
            c.chronos?.openShareViewController(p, this)
        }
    }

    override fun hideWidget() {
        c.hideWidget()
    }
}
