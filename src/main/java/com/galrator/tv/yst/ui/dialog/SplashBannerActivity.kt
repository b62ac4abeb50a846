/*
 * Displays a carousel of splash banner pages that arrive as JSON. launch serializes a
 * SplashBannerRsp into the pageData extra and routes here, and continueCreate parses it back,
 * wires a callback and hands the list to SplashBanner. The callback closes the page on confirm,
 * reports an exposure for each page shown and a click for each button chosen. Key presses go to
 * the carousel before the activity's default handling.
 */
package com.galrator.tv.yst.ui.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import com.bilibili.api.utils.FastJsonUtils
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.util.Objects
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.splash.SplashBannerRsp
import com.galrator.tv.yst.databinding.ActivitySplashBannerBinding
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.splash.SplashBanner
import com.vallevan.lib.base.PageStateActivity
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.route.schemeUri

/**
 * [INPUT]: 依赖 SplashBannerRsp列表、ActivitySplashBannerBinding与 SplashBanner 轮播
 * [OUTPUT]: 对外提供 SplashBannerActivity 开屏图展示与 launch(data) 定向跳转
 * [POS]: tv.yst 的 UI 层开屏幕图轮播宿主 Activity
 * [PROTOCOL]: 承接 /SplashBannerActivity 路由参数 → 解析列表渲染轮播并处理按键与上报
 */
class SplashBannerActivity : PageStateActivity() {

    override fun getContentLayoutId() = R.layout.activity_splash_banner

    /**
     * The binding root is the content layout when there is one, otherwise the first child of the
     * window's content frame.
     */
    private val binder = ViewBindingBinder(
        ActivitySplashBannerBinding::class.java
    ) { _: Activity? ->
        contentLayout?:findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
    }

    private val mBinder: ActivitySplashBannerBinding? by binder


    override fun continueCreate(arguments: Bundle?) {
        // Expects the JSON that launch writes under the same pageData key.
        val rsp =FastJsonUtils.parse(intent.getStringExtra("pageData"),SplashBannerRsp::class.java)
        // The callback is attached before setData, so any page event raised while the list is
        // applied already reaches it.
        mBinder?.splashBanner?.splashCallback = object : SplashBanner.SplashCallback{
            override fun onConfirm() {
                finish()
            }

            override fun onPageSelected(index: Int) {
                // The carousel gives a zero-based index, which is reported one-based, so index 0
                // becomes page_number "1". A missing list, item or track id reports an empty
                // internal_track_id.
                val item = rsp.list?.get(index)
                val trackId = item?.internal_track_id ?: ""
                mapOf(
                    "page_number" to (index+1).toString(),
                    "internal_track_id" to trackId,
                ).run{
                    NeuronReportHelper.reportExposure("ott-platform.active.app-intro.pop.show", this)
                }
            }

            // Uses the same page numbering and track id fallback as onPageSelected, and adds the
            // label of the chosen button.
            override fun onButtonSelected(text: String, index: Int) {
                val trackId = rsp.list?.get(index)?.internal_track_id ?: ""
                mapOf(
                    "page_number" to (index+1).toString(),
                    "internal_track_id" to trackId,
                    "button_name" to text
                ).run {
                    NeuronReportHelper.reportClick("ott-platform.active.app-intro.pop.click", this)
                }
            }

        }

        mBinder?.splashBanner?.setData(rsp.list)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When the carousel consumes the key, the event ends here. When it does not, or the
        // binding is null, the default activity handling runs.
        var isInCarousel = mBinder?.splashBanner?.onKeyDown(keyCode, event) ?: false
        if (isInCarousel)return true
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * 定向跳转
         */
        fun launch(data : SplashBannerRsp){
            // The response travels as a JSON string rather than a parcelable, and continueCreate
            // parses it back.
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/SplashBannerActivity")).extras {
                put("pageData", Objects.toJsonString(data))
            }.build())
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }
}
