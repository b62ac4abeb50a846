/*
 * A NormalResolver that adds fixed projection fields and optional credentials to the media
 * request. When the projection content type is 4, it adds a live_extra field and parses the
 * response as LiveResponseData instead of MediaResolveParser.
 */
package app.core

import android.text.TextUtils
import com.bilibili.api.BiliConfig
import com.bilibili.lib.media.resolver.params.ResolveMediaResourceParams
import com.bilibili.lib.media.resolver.params.ResolveResourceExtra
import com.bilibili.lib.media.resolver.resolve.connect.MediaResponseData
import com.galrator.tv.yst.video.resolver.NormalResolver

/**
 * OGV 媒体解析器。
 *
 * 继承常规解析器，自定义请求参数和解析结果实现。
 */
class OgvResolver(sessionId: Int) : NormalResolver(sessionId) {

    override fun customizeRequestParams(
        params: MutableMap<String, Any>,
        resourceParams: ResolveMediaResourceParams,
        extraParam: ResolveResourceExtra,
    ) {
        // The avid goes under ogv_aid; is_proj, device_type and from_outside are sent as the
        // constant 1.
        params["ogv_aid"] = resourceParams.getAvid()
        params["is_proj"] = 1
        params["protocol"] = extraParam.getProtocol()
        params["device_type"] = 1
        params["from_outside"] = 1

        // mobile_access_key is only added when the outer access key is non-empty.
        if (!TextUtils.isEmpty(extraParam.getOuterAccessKey())) {
            params["mobile_access_key"] = extraParam.getOuterAccessKey()
        }

        // 投屏内容类型 4 时附加 live_extra 参数
        if (extraParam.getProjectionContentType() == 4) {
            val liveExtra = HashMap<String, Any>().apply {
                put("need_hdr", 0)
                put("ott_build", BiliConfig.getBiliVersionCode())
            }
            // live_extra is sent as the map's toString text, not as a nested map.
            params["live_extra"] = liveExtra.toString()
        }
    }

    override fun getResponseClass(sessionId: Int, extraParam: ResolveResourceExtra): Class<out MediaResponseData> {
        // Uses the same type-4 check as the request, so a request sent with live_extra is parsed
        // as live data.
        return if (extraParam.getProjectionContentType() == 4) {
            LiveResponseData::class.java
        } else {
            MediaResolveParser::class.java
        }
    }

}
