/*
 * Handles the reply to the app's own upgrade request. It first clears UpgradeHelper.checking so a
 * later check can start. It then either hands the data to onUpgradeResult or falls back to a
 * vendor check through UpgradeHelper.tryVendorUpgrade.
 */
package com.galrator.tv.yst.ui.upgrade

import android.app.Activity
import android.os.Build
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.android.log.BLog
import java.lang.ref.WeakReference

internal class UpgradeCallback(
    private val context: WeakReference<Activity>,
    private val fromMain: Boolean?,
    private val fromOutside: Boolean,
    private val onUpgradeResult: ((BiliUpgradeInfoV2?) -> Unit)?
) : BiliApiDataCallback<BiliUpgradeInfoV2>() {
    override fun onDataSuccess(data: BiliUpgradeInfoV2?) {
        UpgradeHelper.checking = false
        // If the activity is finishing or destroyed, the reply is dropped and onUpgradeResult is
        // never invoked.
        if (context?.get()?.isFinishing == true || TvUtils.isActivityDestroy(context?.get())) {
            return
        }
        // Only an empty reply tries the vendor path. A true return means that path reports later,
        // so nothing is reported here.
        if (data == null && UpgradeHelper.tryVendorUpgrade(context, fromMain, fromOutside, onUpgradeResult)) {
            return
        }
        BLog.i("upgrade", "request data：$data")
        onUpgradeResult?.invoke(data)
    }

    override fun onError(t: Throwable?) {
        UpgradeHelper.checking = false
        BLog.i("UpgradeCheck", "checkUpgrade brand:${Build.BRAND}")
        if (!UpgradeHelper.tryVendorUpgrade(context, fromMain, fromOutside, onUpgradeResult)) {
            onUpgradeResult?.invoke(null)
        }
    }
}
