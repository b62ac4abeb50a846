package app.core

import android.os.Build
import com.bilibili.api.BiliConfig

/**
 * The User-Agent the app sends: the default UA of the app's config, plus a suffix of product
 * tokens naming the app build and the device.
 */
object UserAgentHelper {

    /** The UA for a request that brings none: BiliConfig's default UA. */
    @JvmStatic
    fun getDefaultUserAgent(): String = BiliConfig.getAppDefaultUA()

    /**
     * The app's own token of the default UA (the part after "Mozilla/5.0 "), appended to a UA
     * that a request brings when it lacks it.
     */
    @JvmStatic
    fun getAppUserAgent(): String = getDefaultUserAgent().substringAfter(' ')

    /** Tokens put after every UA: app, build, channel and device model. */
    @JvmStatic
    fun getExtraSuffix(): String =
        " os/android model/${Build.MODEL.replace(' ', '_')} mobi_app/${BiliConfig.getMobiApp()}" +
            " build/${BiliConfig.getBiliVersionCode()} channel/${BiliConfig.getChannel()}"

    /** The whole UA of a request that brings none (default UA + suffix), as the moss calls send it. */
    @JvmStatic
    fun defaultFullUa(): String = getDefaultUserAgent() + getExtraSuffix()
}
