/*
 * Opens the charge cashier screen for an uploader and video, putting the user through login first
 * when they are logged out. start resolves the hosting Activity, packs its arguments into
 * ChargeArgs, then branches on the account's login state. Logged-in users are routed to the
 * cashier with every argument as a string extra. Logged-out users get only a small parameter map
 * stored in the shared loginParams field before login opens; it stays readable through
 * loginPageParams until clearLoginPageParams resets it, and a later logged-out start overwrites
 * it.
 */
package com.galrator.tv.yst.charge

import android.app.Activity
import android.content.Context
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.vallevan.lib.route.schemeUri
import tv.danmaku.android.log.BLog

object JumpHalfChargeScreen {

    /**
     * Route path that schemeUri turns into the cashier URI in routeToCashier.
     */
    const val PATH_CHARGE_CASHIER = "/charge_cashier"

    /**
     * Extra keys under which routeToCashier stores each ChargeArgs field, always as string values.
     */
    const val BUNDLE_UP_MID = "charge_up_mid"
    const val BUNDLE_PRIVILEGE_TYPE = "charge_privilege_type"
    const val BUNDLE_AVID = "charge_avid"
    const val BUNDLE_CID = "charge_cid"
    const val BUNDLE_FROM_SPMID = "charge_from_spmid"
    const val BUNDLE_SPMID = "charge_spmid"
    const val BUNDLE_TRACK_ID = "charge_track_id"
    const val BUNDLE_TRY_OVER = "charge_try_over"
    const val BUNDLE_IS_AUTO = "charge_is_auto"
    const val BUNDLE_TRIGGER_TYPE = "charge_trigger_type"
    const val BUNDLE_LEFT_TITLE = "charge_left_title"
    const val BUNDLE_LEFT_DURATION = "charge_left_duration"

    /**
     * Known trigger type values; start does not check triggerType against them and defaults it to
     * an empty string.
     */
    const val TRIGGER_TYPE_PAYWALL = "paywall"
    const val TRIGGER_TYPE_TRIAL_END = "trial_end"
    const val TRIGGER_TYPE_TRIAL_GUIDE = "trial_guide"
    const val TRIGGER_TYPE_CONTROL = "control"

    // Parameters handed to the login page when charging starts while logged out.
    private var loginParams: Map<String, String>? = null

    /**
     * Never returns null: gives an empty map before any logged-out start and after
     * clearLoginPageParams.
     */
    @JvmStatic
    fun loginPageParams(): Map<String, String> = loginParams ?: emptyMap()

    @JvmStatic
    fun clearLoginPageParams() {
        loginParams = null
    }

    @JvmStatic
    fun start(
        context: Context,
        upMid: String,
        privilegeType: Long,
        avid: String,
        fromSpmid: String,
        spmid: String,
        trackId: String = "",
        tryOver: Int = 0,
        isAuto: Int = 0,
        leftTitle: String = "",
        leftDuration: Long = 0,
        cid: String = "",
        triggerType: String = "",
    ) {
        // The context may be a wrapper, so the Activity is looked up; without one, nothing is
        // routed and only an error is logged.
        val activity = TvUtils.getWrapperActivity(context)
        if (activity == null) {
            BLog.e("HalfChargeScreen", "start() skipped: host activity not found, context = $context")
            return
        }
        val args = ChargeArgs(upMid, privilegeType, avid, cid, fromSpmid, spmid, trackId, tryOver, isAuto, triggerType, leftTitle, leftDuration)
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            routeToCashier(activity, args)
        } else {
            loginThenCharge(activity, args)
        }
    }

    private fun routeToCashier(activity: Activity, args: ChargeArgs) {
        val uri = schemeUri(PATH_CHARGE_CASHIER)
        // Numeric fields are converted with toString, e.g. privilegeType 3L becomes "3", and the
        // route is started for result with request code 1023.
        BLRouter.routeTo(
            RouteRequest.Builder(uri).extras {
                put(BUNDLE_UP_MID, args.upMid)
                put(BUNDLE_PRIVILEGE_TYPE, args.privilegeType.toString())
                put(BUNDLE_AVID, args.avid)
                put(BUNDLE_CID, args.cid)
                put(BUNDLE_FROM_SPMID, args.fromSpmid)
                put(BUNDLE_SPMID, args.spmid)
                put(BUNDLE_TRACK_ID, args.trackId)
                put(BUNDLE_TRY_OVER, args.tryOver.toString())
                put(BUNDLE_IS_AUTO, args.isAuto.toString())
                put(BUNDLE_TRIGGER_TYPE, args.triggerType)
                put(BUNDLE_LEFT_TITLE, args.leftTitle)
                put(BUNDLE_LEFT_DURATION, args.leftDuration.toString())
            }.requestCode(1023).build(),
            activity,
        )
    }

    private fun loginThenCharge(activity: Activity, args: ChargeArgs) {
        // Only these four values are kept for the login page; cid, trackId, leftTitle and the
        // other fields of args are not stored here.
        loginParams = mapOf(
            "avid" to args.avid,
            "up_mid" to args.upMid,
            "is_charging" to "1",
            "charging_trigger_type" to args.triggerType,
        )
        // Uses request code 1024, distinct from the cashier's 1023, and passes the spmid values
        // plus the configured login situation.
        AccountHelper.login(
            activity,
            1024,
            "5",
            null,
            null,
            true,
            "",
            false,
            args.fromSpmid,
            args.spmid,
            null,
            null,
            0,
            getLoginSituation(),
            null,
            null,
            null,
            null,
        )
    }

    fun getLoginSituation(): Int {
        // A missing or non-numeric config value falls back to 8; for example "abc" gives 8, while
        // "3" gives 3.
        return (ConfigManager.config().get("yst.charge_login_situation", null) as String?)?.toIntOrNull()
            ?: 8
    }

    /**
     * Holds start's arguments unchanged so both branches receive them as one value.
     */
    private class ChargeArgs(
        val upMid: String,
        val privilegeType: Long,
        val avid: String,
        val cid: String,
        val fromSpmid: String,
        val spmid: String,
        val trackId: String,
        val tryOver: Int,
        val isAuto: Int,
        val triggerType: String,
        val leftTitle: String,
        val leftDuration: Long,
    )
}
