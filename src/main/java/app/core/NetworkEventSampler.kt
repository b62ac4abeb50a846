/*
 * Reports a network event only if it was consumed and its HTTP code counts as an error.
 */
package app.core

import com.bilibili.lib.rpc.track.model.NetworkEvent
import java.util.Random
import tv.danmaku.android.log.BLog

/**
 * 决定是否需要上报网络请求事件
 */
object NetworkEventSampler {

    private const val SAMPLE_PER_THOUSAND = 1000

    private val random = Random()

    /**
     * 决定是否需要上报
     */
    fun shouldReport(event: NetworkEvent): Boolean {

        if (!event.consumed) {
            // 未使用的数据不上报
            BLog.dfmt("API", "drop no used event for url %s:", event.url)
            return false
        }

        // 仅 http code 满足条件时才采样上报
        if (!NetUtils.isHttpErrorCode(event.httpCode)) {
            return false
        }
        // nextInt(1000) returns a value from 0 to 999, so this comparison is always true and every
        // event that passes both checks is reported.
        return random.nextInt(SAMPLE_PER_THOUSAND) < SAMPLE_PER_THOUSAND
    }
}
