/*
 * A grid cell for one award item: the factory inflates the layout and makes the holder its own
 * focus and click listener. Focus recolors the action text. A click reads the AwardDataInfo tagged
 * on the item view, sends a click report, then branches on iconStatus: 1 and 2 open a half-screen
 * award route, 3 hands jumpUrl to RouteHelper, 4 fetches a code from the server and then opens the
 * same route with it, and 5 shows the item's toast message. The holder keeps no state of its own
 * beyond the child views it looks up.
 */
package com.galrator.tv.yst.ui.main.award

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bl.IdRes
import bl.IdRes2
import bl.LayoutRes2
import com.bilibili.api.BiliApiException
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.award.AwardCodeInfo
import com.galrator.tv.yst.api.award.AwardDataInfo
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.coupon.Coupon2Activity
import com.galrator.tv.yst.ui.main.coupon.CouponItemParent
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class AwardVH(itemView: View, wrFrg: WeakReference<Coupon2Activity>) :
    CouponItemParent(itemView, wrFrg), View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Child views are looked up once, in the constructor, so the inflated layout must contain all
     * five ids; a null from findViewById assigned to these non-null properties fails construction.
     */
    val icon: SimpleDraweeView = itemView.findViewById(IdRes.ag_icon)
    val name: TextView = itemView.findViewById(IdRes.ag_name)
    val descView: TextView = itemView.findViewById(IdRes.ag_desc)
    val statusView: TextView = itemView.findViewById(IdRes.ag_status_text)
    val actionView: TextView = itemView.findViewById(IdRes.ag_text)

    companion object {
        // Attaches the new holder as the item view's focus and click listener; attachToRoot is
        // false, so adding the view to parent is left to the caller.
        fun create(parent: ViewGroup, wrFrg: WeakReference<Coupon2Activity>): AwardVH {
            val inflater = LayoutInflater.from(parent.context)
            val itemView = inflater.inflate(LayoutRes2.hs_coupon_item_grid_award_new, parent, false)
            return AwardVH(itemView, wrFrg).also {
                itemView.onFocusChangeListener = it
                itemView.setOnClickListener(it)
            }
        }
    }

    /**
     * Looks up ag_text from v rather than using actionView, so the color follows whichever view
     * fired; unfocused text uses an ARGB color with partial alpha.
     */
    override fun onFocusChange(v: View?, isFocus: Boolean) {
        val text = v?.findViewById<TextView>(IdRes.ag_text)
        if (isFocus) {
            text?.setTextColor(Color.parseColor("#212121"))
        } else {
            text?.setTextColor(Color.parseColor("#b3EEEEEE"))
        }
    }

    override fun onClick(v: View?) {
        // The data arrives as a tag under coupon_data_info. With no tag, info is null and the report
        // below sends the string "null" for both token fields.
        val info = v?.getTag(IdRes2.coupon_data_info) as? AwardDataInfo
        // type is "0" only when iconText equals that exact string, otherwise "1"; coupon_type is
        // always "2".
        val map = mapOf(
            "token-id" to info?.prizeId.toString(),
            "token-name" to info?.prizeName.toString(),
            "type" to if(info?.iconText == "领取") "0" else "1",
            "coupon_type" to "2"
        )

        NeuronReportHelper.reportClick("ott-vip.card-voucher.card-voucher.all.click", map)
        // The report is sent before this check, so clicks on untagged items are still counted.
        if (info == null) return
        when(info.iconStatus) {
            "1", "2" -> {
                openRoute(v, info)
            }
            "3" -> {
                val routeHelper = RouteHelper(TvUtils.getWrapperActivity(v?.context))
                routeHelper.handStrUrl(info.jumpUrl ?: "")
            }
            "4" -> {
                // Status 4 has no code yet; requestAwardCode fetches one and routes only once it
                // arrives.
                requestAwardCode(info.activityUid , info, v)
            }
            "5" -> {
                ToastHelper.showToastLong(TvUtils.getWrapperActivity(v?.context), info.toastMsg)
            }
            else -> {
                BLog.i("AwardRvAdapter", "the iconStatus is not right.")
            }
        }
    }

    /**
     * A url passed in from requestAwardCode takes priority; otherwise status "1" uses the item's
     * code and any other status uses exchangeUrl. toString() turns a null into the text "null".
     * Example: iconStatus "2" with no url sends exchangeUrl as qr_code_url.
     */
    private fun openRoute(v: View?, info: AwardDataInfo?, url: String? = null) {
        val fullUrl = url ?: if (info?.iconStatus == "1") info?.code.toString() else info?.exchangeUrl.toString()
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/half_screen_award_activity")).extras {
                put("qr_code_url", fullUrl)
                    .put("exchange_title", info?.exchangeTitle ?: "0")
                    .put("exchange_desc", info?.exchangeDesc ?: "0")
                    .put("icon_type", info?.iconStatus.toString())
            }.requestCode(1010).build(),
            TvUtils.getWrapperActivity(v?.context)
        )
    }

    fun requestAwardCode(
        activityUid: String?,
        info: AwardDataInfo?,
        v: View?,
    ) {
        // The request is asynchronous and carries the current account's access key; both callbacks
        // use the v and info captured at click time.
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getAwardCode(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                activityUid,
                info?.awardId
            )
            .enqueue(object : BiliApiDataCallback<AwardCodeInfo>() {
                override fun onDataSuccess(data: AwardCodeInfo?) {
                    // If data or its code is null, url is null and openRoute picks from iconStatus
                    // instead; for a status-4 item that means exchangeUrl.
                    openRoute(v, info, data?.code)
                    ToastHelper.showToastLong(
                        TvUtils.getWrapperActivity(v?.context),
                        "领取成功"
                    )
                }

                override fun onError(t: Throwable?) {
                    t?.message
                    val apics = t as? BiliApiException
                    // mCode is read only when t is a BiliApiException; four listed codes each get
                    // their own message, and any other throwable or code gets the generic one.
                    val text = when (apics?.mCode) {
                        161005 -> "兑换码没有领取资格"
                        161006 -> "哎呀，不在可领取时间内"
                        161007 -> "兑换码重复领取"
                        161008 -> "兑换码已领完"
                        else -> {
                            "服务器抽风了，领取失败，请刷新后重试"
                        }
                    }
                    ToastHelper.showToastLong(TvUtils.getWrapperActivity(v?.context), text)
                    BLog.e("AwardViewModel", "sendAwardService ERROR,Throwable message:" + t?.message)
                }
            })
    }
}
