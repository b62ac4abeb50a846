/*
 * Shows a region refresh bubble through a lazily built BubbleGuideHelper and reacts to its
 * countdown callback. On the first tick it reports an exposure and queues a RightGuideToast built
 * from the right-ward data on the holder. On the second tick it clicks the anchor view and reports
 * the click. dismiss and isShowing simply delegate to the same helper.
 */
package com.galrator.tv.yst.ui.individuation.beginner

import android.view.View

import app.core.BaseGuidePresenter
import app.core.BubbleGuideHelper
import app.core.GuideActionListener
import app.core.RightWardViewData

import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.report.NeuronReportHelper

/**
 * 分区刷新引导气泡
 */
class RegionRefreshGuide(
    private val categoryMeta: CategoryMeta?,
    private val configUnit: ConfigUnit?,
    private val mRightGuideViewData: RightWardViewData,
) : BaseGuidePresenter() {

    private val presenter: BubbleGuideHelper by lazy { BubbleGuideHelper("individuation") }

    override fun show(view: View?, holder: GuideActionListener?) {
        // 配置了至少两条文案时才传入自定义文案
        val bubbleTexts = if ((configUnit?.texts?.size ?: 0) >= 2) {
            configUnit?.texts?.getOrNull(0) to configUnit?.texts?.getOrNull(1)
        } else {
            null
        }
        presenter.showIfNeeded(view, bubbleTexts) { countdown ->
            val reportParams = mapOf(
                "region_id" to (categoryMeta?.realId?.toString() ?: ""),
                "region_name" to (categoryMeta?.name ?: "")
            )

            // Countdown values other than 1 and 2 do nothing.
            if (countdown == 1) {
                NeuronReportHelper.reportExposure(
                    "ott-platform.ott-region.refresh.guide.show",
                    reportParams
                )
                holder?.addGuide(RightGuideToast(mRightGuideViewData))
            } else if (countdown == 2) {
                view?.callOnClick()
                NeuronReportHelper.reportClick(
                    "ott-platform.ott-region.refresh.guide.click",
                    reportParams
                )
            }
        }
    }

    override fun dismiss() {
        presenter.dismiss()
    }

    override fun isShowing(): Boolean = presenter.isShowing()
}
