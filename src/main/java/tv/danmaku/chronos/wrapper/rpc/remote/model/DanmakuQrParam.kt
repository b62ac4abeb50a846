/*
 * Plain mutable holder of nullable string, Boolean and Int fields, all null until assigned.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinkers from removing or renaming these snake_case fields.
 */
@Keep
class DanmakuQrParam {
    var qr_img: String? = null
    var user_face: String? = null
    var user_name: String? = null
    var qr_url: String? = null
    var title: String? = null
    var qr_title: String? = null
    var share_login: Boolean? = null
    var share_style: Int? = null
    var share_login_tip: String? = null
}
