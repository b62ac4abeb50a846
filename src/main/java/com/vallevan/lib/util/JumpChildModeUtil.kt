/*
 * Builds a route request that opens the "/main" scheme with extras asking it to start child mode,
 * and keeps analytics values for that entry. getJumpChildModeRequest writes mSourceType and
 * mFromSpmid into this singleton's shared state, and getReportData later reads them, so a report
 * reflects the most recently built request.
 */
package com.vallevan.lib.util

import com.bilibili.lib.blrouter.RouteRequest
import com.vallevan.lib.route.schemeUri

/**
 * description 跳转切换成少儿模式工具类
 */
object JumpChildModeUtil {

    // 埋点参数
    // 进入少儿模式的来源
    var mSourceType: Int = 0
    var mSpmid: String = "ott-platform.ott-home.0.0"
    var mFromSpmid: String = ""

    var beforeJumpAction: (() -> Int)? = null // 跳转少儿模式之前的操作，返回值为跳转Intent的Flag
    /**
     * @param sourceTypeParams 从哪里进来进入少儿模式的
     */
    fun getJumpChildModeRequest(
        needLoadingView: Boolean? = true,
        sourceTypeParams: Int?,
        fromSpmIdParams: String?
    ): RouteRequest.Builder {
        // Null parameters fall back to 0 and "", so the report map never holds null values.
        mSourceType = sourceTypeParams ?: 0
        mFromSpmid = fromSpmIdParams ?: ""
        // The hook runs on every build, before the builder is created; its result becomes the
        // Intent flags.
        var flag = if (beforeJumpAction != null) {
            beforeJumpAction?.invoke() ?: 0
        } else {
            0
        }
        return RouteRequest.Builder(schemeUri("/main"))
            .extras {
                put("type", "99")
                //埋点需要,它的作用是tab显示隐藏之类的,这里则是显示
                put("stay", "1")
                put("needLoadingView", needLoadingView.toString()) // 是否需要加载动画
                put("startChildModeInApp", "true")
            }
            .let {
                // A flag of 0 leaves the builder without any flags call.
                if (flag == 0) {
                    it
                } else {
                    it.flags(flag)
                }
            }
    }

    /**
     * 获取埋点数据对象
     */
    fun getReportData(): MutableMap<String, String> {
        return mutableMapOf(
            "source_type" to mSourceType.toString(),
            "spmid" to mSpmid,
            "from_spmid" to mFromSpmid,
            "mode" to "kid"
        )
    }

}
