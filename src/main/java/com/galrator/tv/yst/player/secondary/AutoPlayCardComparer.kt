/*
 * Checks an AutoPlayCard returned by a BiliCall against a second AutoPlayCard passed in, and
 * reports whether they match as a tracked event. compareModel2 runs the call in place and takes
 * the response data. If there is data, it hands both objects to ObjCompareUtils.compareObjects
 * with ignoreDiff as the per-field test. The outcome becomes a code and message pair sent through
 * Neurons.
 */
package com.galrator.tv.yst.player.secondary

import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.AutoPlayCard
import tv.danmaku.android.log.BLog

object AutoPlayCardComparer {

    /**
     * 比较忽略字段
     * true 字段判断相等
     */
    private fun ignoreDiff(name: String, o1: Any?, o2: Any?): Boolean {
        //grpc字段为空且http字段为null时视为相等
        if (o2 == null || o2 is String && o2.isEmpty()) {
            if (o1 == null) {
                return true
            }
        }
        return when {
            // Only perfParams needs an exact name; the other names match as substrings, so a path
            // like "X.AutoPlayCard.shareExt.title" is also ignored.
            name == "AutoPlayCard.perfParams" -> true
            name.contains("Cornermark.style") -> true
            name.contains("AutoPlayCard.internalTrackId") -> true
            name.contains("PgcExt.isFourk") -> true
            name.contains("PlayurlArgs.sectionId") -> true
            name.contains("mOuterAccessKey") -> true
            name.contains("AutoPlayCard.shareExt") -> true
            name.contains("AutoPlayCard.previewPop") -> true
            else -> o1 == o2
        }
    }

    fun compareModel2(call: BiliCall<GeneralResponse<AutoPlayCard>>?, autoPlayCard: AutoPlayCard) {
        BLog.i("cardview", "compareModel() called")
        val msg: String
        val code: String
        // A null call, a null body and null data all lead to the code "0" branch.
        val httpModel = call?.execute()?.body()?.data

        if (httpModel == null) {
            //原http请求的autoPlayCard位空
            msg = "原http请求的autoPlayCard位空".apply { BLog.i("cardview", this) }
            code = "0"
        } else {
            // The order matters: the HTTP model goes first and the passed-in card second, because
            // ignoreDiff treats its second value as the one that may be empty.
            val results = ObjCompareUtils.compareObjects(httpModel, autoPlayCard, ::ignoreDiff)
            if (results.isEmpty()) {
                //原http&grpc请求一致
                msg = "原http&grpc请求一致".apply { BLog.i("cardview", this) }
                code = "1"
            } else {
                code = "2"
                // Each difference returned by the comparison goes on its own line under the
                // header.
                msg = "原http&grpc请求不一致：\n${results.joinToString(separator = "\n")}".apply { BLog.w("cardview", this) }
            }
        }

        // "0" means no HTTP data, "1" means the two models match, and "2" means they differ, with
        // msg listing the differences.
        Neurons.trackT(true, "ott.player.cardview.grpccompail", mapOf("code" to code, "msg" to msg))
    }
}
