/*
 * Builds a four-column grid of video quality choices from the remote "quality_setting" JSON array,
 * marks the saved or automatic quality as selected, and saves a new choice when an item is
 * clicked. initialize parses the list and either drops or preselects the automatic entry (qn "0").
 * It then clears any login or VIP requirement the current user already meets and fills datas in
 * the same order as qualitySettings. A click on an entry that still needs VIP or login opens the
 * VIP page or login screen and parks a Runnable. onActivityResult runs that Runnable by request
 * code; it rechecks the account before selectItem stores the entry's qn through
 * TvPreferenceHelper.
 */
package com.galrator.tv.yst.ui.settingsecondary.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ConfigContent
import app.core.ViewIds
import com.alibaba.fastjson.JSON
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.config.AppRemoteConfig
import com.bilibili.lib.config.AppRemoteConfigV2
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.player.QualityFor1080Save
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.settingsecondary.SettingItem
import com.vallevan.lib.route.schemeUri
import tv.danmaku.android.log.BLog

/**
 * QualityRecycler - 分辨率设置（选择视频清晰度）
 *
 * 清晰度选项来自远程配置；需要VIP或登录的选项会先跳转VIP页面或登录，
 * 返回后再应用选择。
 */
class QualityRecycler : BaseConfigRecycler<ConfigContent>() {

    /**
     * Entries in the order initialize added them to datas; onItemClick reads this list by adapter
     * position, so the two lists must stay in step.
     */
    private var qualitySettings: List<QualitySetting>? = null
    /**
     * Set by a click that opened login or the VIP page, and run from onActivityResult; every click
     * clears both, so only the latest click's action can run.
     */
    private var pendingLoginAction: Runnable? = null
    private var pendingVipAction: Runnable? = null

    override fun getSettingType(): Any {
        return 1
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 4)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return QualityItemDecoration()
    }

    override fun initialize() {
        // 1. 从远程配置获取清晰度配置
        qualitySettings = JSON.parseArray(
            AppRemoteConfig.getInstance().getString(
                "quality_setting"
            ),
            QualitySetting::class.java
        )

        // 2. 获取当前保存的画质
        val currentQuality = TvPreferenceHelper.getVideoPlayQuality(FoundationAlias.getFapp())
        // -1 means nothing is chosen yet; later steps fill it from the auto entry, from the saved
        // quality, or from the first entry that needs neither login nor VIP.
        var currentPosition = -1

        // 3. 处理自动画质
        if (!isAutoQualityEnabled()) {
            // With auto quality off, the qn "0" entry is removed, so it is neither shown nor
            // matched against a saved quality of 0.
            BLog.i(TAG, "initData: 自动清晰度不可用")
            // 隐藏自动分辨率选项
            qualitySettings = qualitySettings?.filter { it.qn != "0" }
        } else if (shouldSelectAutoQuality(FoundationAlias.getFapp())) {
            // 自动分辨率
            currentPosition = qualitySettings?.indexOfFirst { it.qn == "0" } ?: 0
            // indexOfFirst gives -1 when the list has no qn "0" entry, which leaves the
            // saved-quality match below to decide; the 0 fallback applies only when the list is
            // null.
            BLog.e(TAG, "initData: 选中自动清晰度")
        }

        // 4. 构建数据列表
        qualitySettings?.forEach { refreshLoginVipState(it) }
        // The refresh above must run over every entry first, because findFirstAvailableIndex also
        // reads needlogin and needvip of entries after the matched one.
        qualitySettings?.forEachIndexed { index, setting ->

            // 查找默认选中位置
            if (currentPosition == -1 && setting.qn == currentQuality.toString()) {
                // The match is an exact test on qn. If the matched entry needs login or VIP,
                // the selection moves to the next entry that needs neither.
                currentPosition = findFirstAvailableIndex(index)
            }

            // 添加到数据列表（带角标）
            val cornerLabel = setting.corner // 角标文本，可能为 null
            // extra holds qn as an Int, e.g. "64" becomes 64, and a missing or non-numeric qn
            // becomes -1; selectItem saves this value as the play quality.
            datas.add(ConfigContent(
                setting.text ?: "", // 清晰度文本
                false,
                setting.qn?.toIntOrNull() ?: -1, // extra 存储 qn 值
                cornerLabel
            ))
        }

        // 5. 设置默认选中项（如果没有找到匹配，从第一个开始）
        if (currentPosition == -1) {
            // Reached when neither the auto entry nor the saved quality matched. E.g. with entry 0
            // needing VIP and entry 1 free, this selects 1.
            currentPosition = findFirstAvailableIndex(0)
            BLog.e(TAG, "initData: currentQuality:$currentQuality")
        }
        selectPosition(datas, currentPosition)
    }

    override fun onItemClick(parent: ViewGroup?, view: View?, position: Int) {
        super.onItemClick(parent, view, position)
        // Both pending actions are dropped first, so a result that arrives after an earlier click
        // cannot apply that click's choice.
        pendingLoginAction = null
        pendingVipAction = null

        // 检查是否需要VIP或登录
        qualitySettings?.let { settings ->
            if (position >= 0 && position < settings.size) {
                val setting = settings[position]

                // The click is reported before any permission check, so clicks that lead to VIP or
                // login are reported as well.
                reportDefinitionClick(view, setting)

                // VIP权限检查
                if (setting.needvip) {
                    // 跳转到VIP页面
                    val routeRequest = RouteRequest.Builder(schemeUri("/vip"))
                        .extras { bundle ->
                            bundle.put("requestCode", REQUEST_CODE_LOGIN_VIP.toString())
                            bundle.put(
                                "vip_spmid",
                                "ott-platform.play-set.definition.choose.click"
                            )
                            bundle.put(
                                "spmid_from",
                                "ott-platform.play-set.definition.choose.click"
                            )
                            bundle.put(
                                "vip_from_spmid",
                                "ott-platform.ott-me.me-all.all.click"
                            )
                            bundle.put(
                                "internal_link_id",
                                setting.qn.toString()
                            )
                        }
                        .requestCode(REQUEST_CODE_LOGIN_VIP)
                        .build()
                    BLRouter.routeTo(routeRequest, view?.context)
                    // No selection is made here. This action runs when the VIP page returns with
                    // request code 1004, and it selects the entry only if the user is a VIP by
                    // then.
                    pendingVipAction = Runnable {
                        applyVipSelection(this, position, view)
                    }
                    // Returning skips selectItem, so the VIP entry is not saved as the play
                    // quality before the user becomes a VIP.
                    return
                }

                // 登录权限检查
                if (setting.needlogin) {
                    // Login starts only from an Activity context; for any other context the code
                    // falls through, and the entry is selected and saved at once.
                    val activity = view?.context as? Activity
                    activity?.let {
                        val extend = AccountHelper.buildLoginExtend(
                            "ott-player.ott-play.ott-player.0.click",
                            "80"
                        )
                        AccountHelper.login(
                            it,
                            REQUEST_CODE_LOGIN,
                            "5", // src参数
                            null,
                            extend
                        )
                        // Runs from onActivityResult with request code 100 and selects the entry
                        // only if the account is logged in by then.
                        pendingLoginAction = Runnable {
                            applyLoginSelection(view, this, position)
                        }
                        return
                    }
                }
            }
        }

        // 更新选中状态
        selectItem(position, view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        BLog.e(TAG, "onActivityForResult() called with: requestCode = $requestCode, resultCode = $resultCode, data = $data")
        // resultCode is not checked; each pending action rechecks the account itself, so a
        // cancelled login or purchase selects nothing.
        when (requestCode) {
            REQUEST_CODE_LOGIN -> pendingLoginAction?.run()
            REQUEST_CODE_LOGIN_VIP -> pendingVipAction?.run()
        }
    }

    private fun selectItem(position: Int, view: View?) {
        // 更新选中状态
        selectPosition(datas, position)

        // Selection state and the saved quality change only when the clicked view is a
        // SettingItem; otherwise only datas is updated.
        if (view is SettingItem) {
            selectedItem?.isSelected = false
            view.isSelected = true
            selectedItem = view

            // extra is the qn parsed in initialize, e.g. 0 for the automatic entry.
            val quality = datas[position].extra
            TvPreferenceHelper.setVideoPlayQuality(FoundationAlias.getFapp(), quality)
        }
    }

    private fun shouldSelectAutoQuality(context: Context): Boolean {
        // Auto must be enabled. If the user has ever changed quality, auto is chosen only when the
        // locally stored quality is 0; otherwise the "default_auto_qn" experiment decides, and an
        // unset value counts as false.
        return isAutoQualityEnabled() && if (TvPreferenceHelper.hasChangedQuality(context)) {
            TvPreferenceHelper.getVideoPlayQualityLocal(context) == 0
        } else {
            ConfigManager.ab().get("default_auto_qn", null) ?: false
        }
    }

    private fun isAutoQualityEnabled(): Boolean {
        // Auto quality needs both the "auto_qn" AB flag and the "enable_auto_qn" remote switch; a
        // missing value of either counts as false.
        return (ConfigManager.ab().get("auto_qn", null) ?: false) && AppRemoteConfigV2.getBoolean("enable_auto_qn", false)
    }

    /**
     * Walks forward from requestedPosition to the first entry that needs neither login nor VIP,
     * e.g. flags [free, vip, login, free] from 1 give 3. Running past the end or a null list
     * returns 0, even when entry 0 itself needs login or VIP.
     */
    private fun findFirstAvailableIndex(requestedPosition: Int): Int {
        var position = requestedPosition
        val settings = qualitySettings ?: return 0
        if (position < 0 || position >= settings.size) {
            return 0
        }

        if (settings[position]?.needlogin ?: false) {
            position++
            return findFirstAvailableIndex(position)
        }

        if (settings[position]?.needvip ?: false) {
            position++
            return findFirstAvailableIndex(position)
        }

        return position
    }

    private fun refreshLoginVipState(setting: QualitySetting) {
        // Only the first branch touches needvip: a VIP user clears both flags and keeps the corner
        // label. An entry needing login but not VIP loses the flag and corner when the user is
        // logged in, or when its qn differs from QualityFor1080Save.qnForNeedLogin; so for a guest
        // only that qn still asks for login.
        if (!setting.needlogin || setting.needvip) {
            if (setting.needvip) {
                if (AccountHelper.isTvGuestVip() || AccountHelper.isTvVip()) {
                    // 用户已经是VIP了，去掉VIP标签
                    setting.needvip = false
                    setting.needlogin = false
                }
            }
        } else if (BiliAccount.get(FoundationAlias.getFapp()).isLogin()) {
            // 用户已经登录了，去掉登录标签
            setting.corner = null
            setting.needlogin = false
        } else if (setting.qn != QualityFor1080Save.qnForNeedLogin.toString()) {
            // 不是需要登录的分辨率，去掉登录标签
            setting.corner = null
            setting.needlogin = false
        }
    }

    private fun applyLoginSelection(view: View?, context: QualityRecycler?, position: Int) {
        val isLogin = BiliAccount.get(FoundationAlias.getFapp()).isLogin
        // Checked again after the login screen returns; hideMarker is called on the item before it
        // is selected and saved.
        if (isLogin) {
            (view as? SettingItem)?.hideMarker()
            context?.selectItem(position, view)
        }
    }

    private fun applyVipSelection(context: QualityRecycler?, position: Int, view: View?) {
        // Guest VIP and regular TV VIP both count; without either, the current selection is left
        // unchanged.
        val isTvVip = AccountHelper.isTvGuestVip() || AccountHelper.isTvVip()
        if (isTvVip) {
            context?.selectItem(position, view)
        }
    }

    private fun reportDefinitionClick(view: View?, setting: QualitySetting) {
        val textView = view?.findViewById<TextView>(ViewIds.setting_item_text)
        // Without that text view, the safe call yields null, which toString turns into the text
        // "null".
        val itemName = textView?.text.toString()
        NeuronReportHelper.reportClick(
            "ott-platform.play-set.definition.choose.click",
            mapOf(
                "definition_type" to setting.toString(),
                "definition_name" to itemName
            )
        )
    }

    companion object {
        private const val TAG = "QualityRecycler"
        /**
         * The two request codes let onActivityResult tell a login return from a VIP page return.
         */
        private const val REQUEST_CODE_LOGIN = 100
        private const val REQUEST_CODE_LOGIN_VIP = 1004
    }

}
