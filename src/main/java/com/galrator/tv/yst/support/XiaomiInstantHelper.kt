/*
 * Sends app launch, quit and payment events to ReportCenter for a single channel. It also keeps an
 * is_hit flag, fetched from a membership call, that suppresses the payment reports. init must run
 * first: it sets up ReportCenter, sets initialized and subscribes to account topics, and every
 * report method returns early until initialized is true. Sign-in and account updates fetch the
 * flag again and sign-out clears it. startAppTimestamp links the launch report to the duration
 * sent with the quit report.
 */
package com.galrator.tv.yst.support

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.core.ReportCenter
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.xiaomi.XiaomiMemberService
import tv.danmaku.android.log.BLog

object XiaomiInstantHelper {

    const val TAG = "XiaomiInstantHelper"
    /**
     * Set only by init and never reset; every report method checks it.
     */
    private var initialized = false

    /**
     * Written by onTopicChanged and by the fetch callback. While it is true both payment reports
     * are skipped, and since it starts false they are sent until a fetch returns a hit.
     */
    private var isHit = false

    /**
     * Set by reportAppLaunch. If a quit is reported with no launch before it, the duration is
     * measured from 0.
     */
    var startAppTimestamp: Long = 0

    @JvmStatic
    private fun onTopicChanged(context: Context, topic: Topic?) {
        // The channel is read again through ChannelHelper on each event.
        if (Topic.SIGN_OUT == topic) {
            isHit = false
        } else if (Topic.SIGN_IN == topic || Topic.ACCOUNT_INFO_UPDATE == topic) {
            fetch(context, ChannelHelper.getChannel(context))
        }
    }

    /**
     * Returns early, leaving isHit as it was, unless the user is logged in, the channel matches
     * the one init checks for, and an access key exists. The request is asynchronous, so isHit
     * changes only when the callback runs.
     */
    fun fetch(context: Context, channelName: String) {
        if (!BiliAccount.get(context).isLogin) {
            return
        }
        if ("xiaomi" != channelName) {
            return
        }
        if (null == BiliAccount.get(context).accessKey) {
            return
        }

        val playerApiProvider = ServiceGenerator.createService(
            XiaomiMemberService::class.java
        )

        playerApiProvider.xiaomiMember(
            BiliAccount.get(context).accessKey
        ).enqueue(object : BiliApiCallback<GeneralResponse<JSONObject>>() {
            override fun onSuccess(response: GeneralResponse<JSONObject>?) {
                // A non-success response and a missing is_hit value both count as not hit.
                if (response?.isSuccess() == true) {
                    isHit = response.data?.getBoolean("is_hit") ?: false
                } else {
                    isHit = false
                }
                BLog.e(TAG, "is hit: $isHit")
            }

            override fun onError(error: Throwable?) {
                isHit = false
            }
        })

    }

    /**
     * For any other channel this does nothing, so initialized stays false and every report is
     * skipped.
     */
    fun init(context: Context, channelName: String) {
        if ("xiaomi" == channelName) {
            val params: MutableMap<String, String> = HashMap()
            params["package_name"] = context.packageName
            ReportCenter.initWithDefaults(
                context,
                2882303761517766591L,
                params
            )

            initialized = true

            BLog.e(TAG, "Init xiaomi instant sdk")

            BiliAccount.get(context).subscribe({ topic -> onTopicChanged(context, topic) },
                Topic.SIGN_IN, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_OUT)
        }
    }

    /**
     * Saves the launch time in startAppTimestamp before sending, so that reportAppQuite can work
     * out the duration.
     */
    fun reportAppLaunch(context: Context) {
        if (!initialized) {
            return
        }
        val map: MutableMap<String, String> = java.util.HashMap()
        map.put("package_name", context.getPackageName())
        var displayVersionName: String = ""
        // If the package info can't be read, package_version is sent as an empty string; the other
        // report methods handle this the same way.
        try {
            val packageInfo: PackageInfo = context.getPackageManager()
                .getPackageInfo(
                    context.packageName,
                    PackageManager.GET_CONFIGURATIONS
                )
            displayVersionName = packageInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        map.put("package_version", displayVersionName)
        startAppTimestamp = System.currentTimeMillis()
        map.put("app_ts", startAppTimestamp.toString())

        BLog.e(TAG, "report app launch")
        ReportCenter.recordDefaultEvent("apk_launch", map, 0)
    }


    fun reportAppQuite(context: Context) {
        if (!initialized) {
            return
        }
        val map: MutableMap<String, String> = java.util.HashMap()
        map.put("package_name", context.getPackageName())
        var displayVersionName: String = ""
        try {
            val packageInfo: PackageInfo = context.getPackageManager()
                .getPackageInfo(
                    context.packageName,
                    PackageManager.GET_CONFIGURATIONS
                )
            displayVersionName = packageInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        map.put("package_version", displayVersionName)
        val ts = System.currentTimeMillis()
        map.put("app_ts", ts.toString())
        // Duration is in milliseconds: a launch at 1000 and a quit at 61000 send "60000".
        map.put("duration", "${ts - startAppTimestamp}")

        BLog.e(TAG, "report app quite")
        ReportCenter.recordDefaultEvent("apk_quit", map, 0)
    }



    /**
     * Skipped while isHit is true. It sends productId under media_id, whereas reportPayVipSuccess
     * uses product_id; both use the event name apk_pay_success.
     */
    fun reportPayVideoSuccess(
        context: Context,
        orderId: String,
        realPrice: String,
        productId: String,
        primeType: String,
        primeEndTime: Long) {
        if (!initialized || isHit) {
            return
        }

        val map: MutableMap<String, String> = java.util.HashMap()
        map.put("package_name", context.getPackageName())
        var displayVersionName: String = ""
        try {
            val packageInfo: PackageInfo = context.getPackageManager()
                .getPackageInfo(
                    context.packageName,
                    PackageManager.GET_CONFIGURATIONS
                )
            displayVersionName = packageInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }

        map.put("package_version", displayVersionName)
        map.put("app_ts", System.currentTimeMillis().toString())
        map.put("order_id", orderId)
        map.put("real_price", realPrice)
        map.put("media_id", productId)
        map.put("prime_type", primeType)
        map.put("prime_end_time", primeEndTime.toString())

        BLog.e(TAG, "report pay video success")
        ReportCenter.recordDefaultEvent("apk_pay_success", map, 0)

    }

    /**
     * Uses the same gate and event name as reportPayVideoSuccess, adding the begin time, promotion
     * info and product code. The whole map is written to the log.
     */
    fun reportPayVipSuccess(context: Context,
                            orderId: String,
                            realPrice: String,
                            productId: String,
                            primeType: String,
                            primeBeginTime: Long,
                            primeEndTime: Long,
                            promotionInfo: String,
                            productCode: String) {
        if (!initialized || isHit) {
            return
        }

        val map: MutableMap<String, String> = java.util.HashMap()
        map.put("package_name", context.getPackageName())
        var displayVersionName: String = ""
        try {
            val packageInfo: PackageInfo = context.getPackageManager()
                .getPackageInfo(
                    context.packageName,
                    PackageManager.GET_CONFIGURATIONS
                )
            displayVersionName = packageInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        map.put("package_version", displayVersionName)
        map.put("app_ts", System.currentTimeMillis().toString())
        map.put("order_id", orderId)
        map.put("real_price", realPrice);
        map.put("product_id", productId)
        map.put("prime_type", primeType)
        map.put("prime_begin_time", primeBeginTime.toString())
        map.put("prime_end_time", primeEndTime.toString())
        map.put("promotion_info", promotionInfo)
        map.put("product_code", productCode)

        BLog.e(TAG, "report pay vip success, params: $map")
        ReportCenter.recordDefaultEvent("apk_pay_success", map, 0)
    }

}
