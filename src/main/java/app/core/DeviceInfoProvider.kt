package app.core

import android.content.Context
import com.bilibili.api.BiliConfig
import com.bilibili.lib.media.resolver.params.DeviceInfo
import com.galrator.tv.yst.support.TvUtils
import org.json.JSONObject

/**
 * The device facts that the media resolver sends with every play-url request.
 */
class DeviceInfoProvider : DeviceInfo.DeviceInfoDelegate {
    override fun getBuvid7(): String = TvUtils.getBuvid()

    override fun getMobiApp4(): String = BiliConfig.getMobiApp()

    override fun build(): String = BiliConfig.getBiliVersionCode().toString()

    /**
     * {"w": width, "h": height} of the screen in pixels.
     */
    override fun getResolutionJson(context: Context): JSONObject {
        val metrics = context.resources.displayMetrics
        return JSONObject().put("w", metrics.widthPixels).put("h", metrics.heightPixels)
    }
}
