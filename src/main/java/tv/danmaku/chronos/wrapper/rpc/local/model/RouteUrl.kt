/*
 * Describes a route with two scheme strings, a type code, an spmid and optional BizParams extras.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class RouteUrl {
    var scheme: String? = null
    var schemeNew: String? = null
    var type: Int? = null

    @Keep
    class BizParams{
        var oper_id: String? = null // 运营卡Id
        var buzzword_id: String? = null//流行语Id
    }

    var spmid : String? = null

    var extra: BizParams? = null

    /**
     * Defaults to true, unlike the other fields, which default to null.
     */
    var needLoginToast : Boolean = true
}
