/*
 * Holds one award card's child views, recolours the button text on focus, and on click sends a
 * click report and then branches on the item's iconStatus. Statuses "1" and "2" open the
 * half-screen detail route, "3" passes jumpUrl to a RouteHelper, "4" runs exchangeAward and "5"
 * shows toastMsg. exchangeAward either routes to a benefit dialog or asynchronously requests an
 * award code, and on success opens the detail route with the returned code. create registers the
 * holder as the item view's focus and click listener, so the view in each callback is the item
 * view that carries the adapter's tags.
 */
package com.galrator.tv.yst.ui.award

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.IdRes3
import app.core.IdRes5
import app.core.LayoutRes6
import com.bilibili.api.BiliApiException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.award.AwardCodeInfo
import com.galrator.tv.yst.api.award.AwardDataInfo
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.coupon.Coupon2Activity
import com.galrator.tv.yst.ui.coupon.CouponItemParent
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class AwardVH(itemView: View, wrFrg: WeakReference<Coupon2Activity>) :
    CouponItemParent(itemView, wrFrg), View.OnFocusChangeListener, View.OnClickListener {

    private val mImage: SimpleDraweeView = itemView.findViewById(IdRes5.award_img)
    private val mName: TextView = itemView.findViewById(IdRes5.award_name)
    private val mDesc: TextView = itemView.findViewById(IdRes5.award_des)
    private val mTime: TextView = itemView.findViewById(IdRes5.award_time)
    private val mButton: TextView = itemView.findViewById(IdRes5.award_button)

    override fun onClick(view: View?) {
        // Because the listener sits on the item view, this reads the AwardDataInfo tag set in
        // AwardRvAdapter.onBindViewHolder.
        val item = view?.getTag(IdRes3.item_data) as? AwardDataInfo
        // 卡片点击上报
        val params = mapOf(
            "token_id" to item?.prizeId.toString(),
            "token_name" to item?.prizeName.toString(),
            "type" to if (item?.iconText == "领取") "0" else "1",
            "prize_type" to item?.prizeType.toString(),
        )
        NeuronReportHelper.reportClick(
            "ott-vip.card-voucher.card-voucher.all.click",
            params,
        )
        // The click report goes out even without data, but routing happens only when the tag holds
        // an item.
        if (item != null) {
            when (item.iconStatus) {
                "1" -> routeToAwardDetail(view, item)
                "2" -> routeToAwardDetail(view, item)
                "3" -> {
                    // A null jumpUrl is passed on as an empty string.
                    val handler = RouteHelper(TvUtils.getWrapperActivity(view?.context))
                    handler.handStrUrl(item.jumpUrl ?: "")
                }

                "4" -> exchangeAward(item.activityUid, item, view)

                "5" ->
                    TvToastHelper.showToastLong(
                        TvUtils.getWrapperActivity(view?.context),
                        item.toastMsg ?: ""
                    )

                else -> BLog.i("AwardRvAdapter", "the iconStatus is not right.")
            }
        }
    }

    override fun onFocusChange(view: View?, focus: Boolean) {
        //对应焦点修改button的颜色
        val btn = view?.findViewById<TextView>(IdRes5.award_button)
        if (focus) {
            btn?.setTextColor(Color.parseColor("#212121"))
        } else {
            // The eight-digit colour string includes an alpha channel, so the unfocused text is
            // partly transparent.
            btn?.setTextColor(Color.parseColor("#b3EEEEEE"))
        }
    }

    /**
     * 填充礼包详情页面并启动
     */
    private fun routeToAwardDetail(view: View?, item: AwardDataInfo?, pairCode: String? = null) {
        // A non-null pairCode always wins; otherwise status "1" uses item.code and every other
        // status uses exchangeUrl. For example, status "2" with no pairCode sends exchangeUrl, and
        // a null value becomes the string "null".
        val code = pairCode ?: if (item?.iconStatus == "1") {
            item.code.toString()
        } else {
            item?.exchangeUrl.toString()
        }
        // The route starts from the context's wrapper activity with request code 1010, and missing
        // title or description extras default to "0".
        BLRouter.routeTo(
            RouteRequest.Builder(
                schemeUri("/half_screen_award_activity")
            ).extras {
                put("qr_code_url", code)
                    .put("exchange_title", item?.exchangeTitle ?: "0")
                    .put("exchange_desc", item?.exchangeDesc ?: "0")
                    .put("icon_type", item?.iconStatus.toString())
            }.requestCode(1010).build(),
            TvUtils.getWrapperActivity(view?.context)
        )
    }

    /**
     * 兑换服务
     */
    fun exchangeAward(activityUid: String?, item: AwardDataInfo?, view: View?) {
        // For prizeType "55" no network call is made; instead the benefit dialog opens with
        // inputScene "2" and the benefitPackId, using request code 2027.
        if (item?.prizeType == "55") {
            BLRouter.routeTo(
                RouteRequest.Builder(
                    schemeUri("/dialog_benefit")
                ).extras {
                    put("inputScene", "2")
                    put("benefitPackId", item.benefitPackId.toString())
                }.requestCode(2027).build(),
                TvUtils.getWrapperActivity(view?.context)
            )
        } else {
            // The current account's access key is sent with activityUid and awardId to fetch the
            // award code.
            val toAccessToken = BiliAccount.get(FoundationAlias.getFapp()).accessKey
            val sendAwardCallBack = object : BiliApiDataCallback<AwardCodeInfo>() {
                override fun onDataSuccess(data: AwardCodeInfo?) {
                    // If the response data is null, pairCode is null and routeToAwardDetail falls
                    // back to its own choice; for a status "4" item that choice is exchangeUrl.
                    routeToAwardDetail(view, item, data?.code)
                    TvToastHelper.showToastLong(
                        TvUtils.getWrapperActivity(view?.context),
                        "领取成功"
                    )
                }

                override fun onError(throwable: Throwable?) {
                    val errorType = (throwable as? BiliApiException)?.mCode
                    // Only these four API error codes get their own message; any other code, or an
                    // exception that is not a BiliApiException, gets the generic failure text.
                    val text = when (errorType) {
                        161005 -> "兑换码没有领取资格"
                        161006 -> "哎呀，不在可领取时间内"
                        161007 -> "兑换码重复领取"
                        161008 -> "兑换码已领完"
                        else -> "服务器抽风了，领取失败，请刷新后重试"
                    }
                    TvToastHelper.showToastLong(
                        TvUtils.getWrapperActivity(view?.context), text
                    )
                    BLog.e("AwardViewModel", "sendAwardService ERROR,Throwable message:" + throwable?.message)
                }
            }

            // The request is enqueued asynchronously, so either the success toast or the error
            // toast shows later on this callback.
            ServiceGenerator.createService(
                YstSecondaryApiService::class.java
            ).getAwardCode(toAccessToken, activityUid, item?.awardId)
                .enqueue(sendAwardCallBack)
        }
    }

    companion object {
        /**
         * The layout is inflated without attaching it to the parent, because RecyclerView attaches
         * the item view itself.
         */
        fun create(parent: ViewGroup, wrFrg: WeakReference<Coupon2Activity>): AwardVH {
            val itemView =
                LayoutInflater.from(parent.context).inflate(LayoutRes6.award_layout, parent, false)
            val holder = AwardVH(itemView, wrFrg)
            itemView.onFocusChangeListener = holder
            itemView.setOnClickListener(holder)
            return holder
        }
    }

    /**
     * These getters give onBindViewHolder access to the child views it fills.
     */
    fun getDesc(): TextView {
        return mDesc
    }

    fun getImage(): SimpleDraweeView {
        return mImage
    }

    fun getTime(): TextView {
        return mTime
    }

    fun getBtn(): TextView {
        return mButton
    }

    fun getName(): TextView {
        return mName
    }
}
