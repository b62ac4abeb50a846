/*
 * Chooses and drives the first-run guide for a feed page: it builds one guide presenter from the
 * beginner-guide config and the current category, then shows it, dismisses it, or feeds it key
 * events. A directional triple-press check can show a long toast that tells the user they can
 * press back to refresh. Several yes/no checks combine a config switch with a CacheManager record.
 * Category and main must be set before the first executor use, because the presenter is picked
 * only once.
 */
package com.galrator.tv.yst.ui.individuation.beginner.guidemanager

import android.view.KeyEvent
import android.view.View
import app.core.BaseGuidePresenter
import app.core.BeginnerGuideConfig
import app.core.DpadTripleTapDetector
import app.core.GuideActionListener
import app.core.HotShowPopupGuide
import app.core.RefreshGuidePresenter
import app.core.RefreshGuideTipController
import app.core.RefreshPopupDelegate
import app.core.RightWardViewData
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.individuation.beginner.RegionRefreshGuide
import com.galrator.tv.yst.ui.individuation.beginner.RightGuideToast
import com.galrator.tv.yst.widget.refresh.CacheManager
import com.vallevan.lib.IMain
import com.vallevan.lib.tribe.IGuideManager
import com.vallevan.lib.util.asLongToastShown
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2String

class BeginnerGuideManager : IGuideManager {

    private val keyHandler by lazy { DpadTripleTapDetector() }
    private val modelProvider by lazy { BeginnerGuideConfig() }
    private val hotShowPopupGuide by lazy { HotShowPopupGuide() }
    /**
     * Lazy, so the presenter is picked on the first call to exeStrategy, cancelStrategy,
     * isStrategyExecuting or a forwarded key; setting categoryMeta after that does not change it.
     * Order of choice: hot-show category, then right-ward guide, then refresh experiment group.
     * Example: isHotShow false, rightWard false, switch true, expGroup 2 gives
     * RefreshGuidePresenter.
     */
    private val strategyExecutor: GuideActionListener by lazy {
        GuideActionListener().apply {
            // Reads the mutable property once so every branch below sees the same snapshot.
            val categoryMeta = categoryMeta
            val beginnerGuide = modelProvider.beginnerGuide
            val feedTabRefresh = beginnerGuide?.feedTabRefresh
            val rightWardViewData = RightWardViewData(
                beginnerGuide?.rightWard.orFalse(),
                beginnerGuide?.rightWardText
            )
            val delegate: BaseGuidePresenter =
                if (categoryMeta?.isHotShow == true) {
                    RefreshPopupDelegate(
                        categoryMeta,
                        hotShowPopupGuide.model
                    )
                } else {
                    if (shouldShowRightWard()) {
                        RightGuideToast(rightWardViewData)
                    } else {
                        if (feedTabRefresh?.switch.orFalse()) {
                            // Groups other than 1 and 2, including a null group, fall back to the
                            // region refresh guide.
                            when (feedTabRefresh?.expGroup) {
                                1 -> RefreshGuideTipController(feedTabRefresh, rightWardViewData)
                                2 -> RefreshGuidePresenter(feedTabRefresh, rightWardViewData)
                                else -> RegionRefreshGuide(
                                    categoryMeta,
                                    feedTabRefresh,
                                    rightWardViewData
                                )
                            }
                        } else {
                            RegionRefreshGuide(categoryMeta, feedTabRefresh, rightWardViewData)
                        }
                    }
                }

            setPresenter(delegate)
        }
    }
    private var categoryMeta: CategoryMeta? = null
    private var main: IMain? = null

    override fun getHotShowPopupRemind(): Boolean {
        // False when the popup model or its switch is null; true only if the switch is on and the
        // membership check in CacheManager returns false.
        return hotShowPopupGuide.model?.switch == true && !CacheManager.goBackisNotRemindedForMemberShip()
    }

    override fun guideFullscreen(): Boolean {
        // Needs both the config flag and CacheManager's check, so a missing config gives false.
        return modelProvider.beginnerGuide?.feedCardFullScreen.orFalse() && CacheManager.fullscreenGuideNeeded()
    }

    override fun setIMain(main: IMain?) {
        this.main = main
    }

    /**
     * 返回刷新提醒
     * */
    override fun goBackRemindIfNeeded(event: KeyEvent?, position: Int) {
        // Nothing happens unless the detector reports a triple press for this event and position.
        if (keyHandler.isTripleDpadPress(event, position)) {
            if (shouldRemindFeedUpward()) {
                modelProvider.beginnerGuide?.feedUpwardRefreshText.orEmpty().let {
                    asLongToastShown(
                        if (it.isBlank()) res2String(R.string.ystui_press_back_ok_to_refresh) else it
                    )
                }
                // Writes the go-back record right after the toast, before the exposure report is
                // sent.
                CacheManager.putGoBackRefreshed()
                // Neuron 曝光上报
                NeuronReportHelper.reportExposure(
                    "ott-platform.ott-recommend.triple-down-return-guide.0.show",
                    mapOf("position" to "$position")
                )
            }
        }
    }

    /**
     * 返回刷新提醒开关开启，并且尚未提醒过，则返回 true
     * */
    /** The right-ward guide is shown when the new-comer guide config turns it on. */
    private fun shouldShowRightWard(): Boolean = modelProvider.beginnerGuide?.rightWard.orFalse()

    /**
     * A missing beginner-guide config gives false, so no reminder.
     */
    private fun shouldRemindFeedUpward(): Boolean {
        return modelProvider.beginnerGuide?.feedUpwardRefresh.orFalse() &&
                !CacheManager.isGoBackReminded()
    }

    override fun putHotShowPopupRemindIfNeed() {
        CacheManager.putGoBackRefreshedForMemberShip()
    }

    /**
     * 记录卡片全屏引导的日期
     */
    override fun putFullscreenGuideDate() {
        CacheManager.putFullscreenGuideDate()
    }

    override fun exeStrategy(viewGetter: () -> View?) {
        strategyExecutor.showOn(viewGetter)
    }

    override fun cancelStrategy(dismissAttachView: Boolean) {
        // True calls dismissAndRecord; false only calls dismiss.
        if (dismissAttachView) {
            strategyExecutor.dismissAndRecord()
        } else {
            strategyExecutor.dismiss()
        }
    }

    override fun setCategoryMeta(categoryMeta: CategoryMeta) {
        this.categoryMeta = categoryMeta
    }

    override fun setBeginnerGuide() {
        main?.apply {
            // Does nothing if main was never set. Code 1 forwards the data as a key event, and
            // data that is not a KeyEvent becomes null. Code 2 cancels the guide. Other codes are
            // ignored.
            setBeginnerGuide { code, data ->
                when (code) {
                    1 -> {
                        forwardKeyEvent(data as? KeyEvent)
                    }

                    2 -> {
                        cancelStrategy()
                    }
                }
            }
        }
    }

    override fun isStrategyExecuting(): Boolean {
        // Building the executor here can pick the presenter early if nothing else has used it yet.
        return strategyExecutor.isShowing()
    }

    private fun forwardKeyEvent(event: KeyEvent?) {
        strategyExecutor.onKeyEvent(event)
    }

    /**
     * Unlike setCategoryMeta, this accepts null, which sends the next presenter choice down the
     * non-hot-show branches.
     */
    fun updateCategoryMeta(categoryMeta: CategoryMeta?) {
        this.categoryMeta = categoryMeta
    }

    fun getCategoryMeta(): CategoryMeta? {
        return categoryMeta
    }

    /**
     * Sets the same field as setIMain.
     */
    fun setMain(main: IMain?) {
        this.main = main
    }
}
