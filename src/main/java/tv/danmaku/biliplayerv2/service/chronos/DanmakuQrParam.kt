/*
 * Mutable holder of QR, title, text, user and share-login fields, each nullable and null by
 * default; @Keep stops shrinkers from removing or renaming it.
 */
package tv.danmaku.biliplayerv2.service.chronos

import androidx.annotation.Keep

@Keep
class DanmakuQrParam {
    var qr_img: String? = null
    var qr_url: String? = null
    var qr_title: String? = null
    var title: String? = null
    var text: String? = null
    var user_name: String? = null
    var user_face: String? = null
    var share_style: Int? = null
    var share_login_tip: String? = null
    var share_login: Boolean? = null
}
