/*
 * Fills caller-owned mutable parameter maps for reports about ad interaction components, writing
 * keys in place and overwriting any existing values. appendComponentParams reads ids from the
 * component first and then from the card's ad extension. appendHostAdParams adds user, spmid and
 * action fields only when the card has a component. The object also holds login-page parameters
 * and a login type across calls. These are set through setLoginPageParams and markLoginType, reset
 * by the clear methods, and read back with empty fallbacks.
 */
package com.galrator.tv.yst.report

import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData

object ThumbFollowAdReportHelper {

    const val LOGIN_TYPE_FAST = "1"
    const val LOGIN_TYPE_QR = "2"
    const val LOGIN_TYPE_PHONE = "3"
    const val LOGIN_TYPE_PASSWORD = "4"

    private var loginPageParamMap: Map<String, String>? = null
    private var currentLoginType: String? = null

    fun appendComponentParams(
        params: MutableMap<String, String>,
        component: GuideData.InteractionComponent,
        autoPlayCard: AutoPlayCard?
    ) {
        val adExt = autoPlayCard?.adExt
        params["ott_request_id"] = adExt?.inlineRequestId.orEmpty()
        params["request_id"] = adExt?.mRequestId.orEmpty()
        // Reads the same adExt as above, so a null card or adExt gives an empty track_id.
        params["track_id"] = autoPlayCard?.adExt?.cm_from_track_id.orEmpty()
        params["ad_from"] = adExt?.adFrom.orEmpty()
        // Prefers the component's creativeId when positive, then the ad extension's mCreativeId
        // when positive, otherwise empty. For example, component 0 and adExt 123 give "123", while
        // both 0 give "".
        params["aid"] = (component.creativeId.takeIf { it > 0L }
            ?: adExt?.mCreativeId?.takeIf { it > 0L })?.toString().orEmpty()
        // The same fallback rule as aid, using the component avid and then the ad video's avid.
        params["avid"] = (component.avid.takeIf { it > 0L }
            ?: adExt?.video?.avid?.takeIf { it > 0L })?.toString().orEmpty()
        params["action_id"] = PageViewTracker.getInstance().currentPolarisActionId().orEmpty()
        params["teenager_mode"] = "${BiliConfig.getHomeModeStorage()}"
        appendComponentType(params, component)
    }

    fun appendHostAdParams(
        params: MutableMap<String, String>,
        autoPlayCard: AutoPlayCard?,
        spmid: String? = null,
        fromSpmid: String? = null,
    ) {
        // Leaves params untouched when the card, its adExt or its interaction component is null.
        val component = autoPlayCard?.adExt?.interactionComponent ?: return
        appendComponentType(params, component)
        appendUserParams(params)
        params["track_id"] = autoPlayCard.adExt?.cm_from_track_id.orEmpty()
        params["action_id"] = PageViewTracker.getInstance().currentPolarisActionId().orEmpty()
        params["spmid"] = spmid.orEmpty()
        params["from_spmid"] = fromSpmid.orEmpty()
    }

    /**
     * Writes mid when logged in and guest_id when logged out. When force is true and the user is
     * logged in, both mid and guest_id are written.
     */
    fun appendUserParams(params: MutableMap<String, String>, force: Boolean = false) {
        val account = BiliAccount.get(FoundationAlias.getFapp())
        val login = account.isLogin
        if (login) {
            params["mid"] = "${account.mid()}"
        }

        if (!login || force) {
            val touristId = BiliConfig.touristId
            params["guest_id"] = touristId.toString()
        }
    }

    private fun appendComponentType(params: MutableMap<String, String>, component: GuideData.InteractionComponent) {
        params["type"] = component.componentType.orEmpty()
    }

    fun setLoginPageParams(params: Map<String, String>) {
        loginPageParamMap = params
    }

    fun clearLoginPageParams() {
        loginPageParamMap = null
    }

    fun markLoginType(type: String) {
        currentLoginType = type
    }

    fun clearLoginType() {
        currentLoginType = null
    }

    /**
     * Returns the stored map itself, or an empty map after clearLoginPageParams.
     */
    fun loginPageParams(): Map<String, String> = loginPageParamMap ?: emptyMap()

    fun loginType(): String = currentLoginType.orEmpty()

    /**
     * Stored keys overwrite same-named keys in params; does nothing when no login-page map is set.
     */
    fun appendLoginPageParams(params: MutableMap<String, String>) {
        loginPageParamMap?.let { params.putAll(it) }
    }
}
