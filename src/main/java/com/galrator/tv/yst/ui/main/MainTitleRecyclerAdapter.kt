package com.galrator.tv.yst.ui.main

import android.view.View

import com.bilibili.lib.blrouter.MutableBundleLike
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.tab.TabPopupStateManager

class MainTitleRecyclerAdapter {

    companion object {

        /**
         * Forces the navigator to reselect on its next layout, then requests that layout. It does
         * nothing unless the navigator is a View. The Int argument is ignored.
         */
        class RelayoutAction(private val adapter: MainTitleRecyclerAdapter): Function1<Int, Unit> {
            override fun invoke(p1: Int) {
                if (adapter.navigator is View) {
                    adapter.navigator.reselectWhenLayout = true
                    (adapter.navigator as View).requestLayout()
                }
            }
        }

        /**
         * cateType must be non-null, or the !! throws before any extra is written.
         */
        class CategoryExtrasSetter(private val cateType: Int?, private val categoryId: Int, private val styleId: Int?, private val position: Int, private val content: MainTitle): Function1<MutableBundleLike, Unit> {
            override fun invoke(extras: MutableBundleLike) {
                extras.put("bundle_cat_type", cateType!!.toString())
                extras.put("bundle_category", categoryId.toString())
                extras.put("bundle_style_id", styleId.toString())
                extras.put("bundle_from", InfoEyesReportHelper.generateFrom(position))
                extras.put("categoryName", content.categoryMeta.name)
            }
        }

        /**
         * Same extras as CategoryExtrasSetter without categoryName; here cateType is not checked
         * for null.
         */
        class TabExtrasSetter(private val cateType: Int?, private val categoryId: Int, private val styleId: Int?, private val position: Int): Function1<MutableBundleLike, Unit> {
            override fun invoke(extras: MutableBundleLike) {
                extras.put("bundle_cat_type", cateType.toString())
                extras.put("bundle_category", categoryId.toString())
                extras.put("bundle_style_id", styleId.toString())

                extras.put("bundle_from", InfoEyesReportHelper.generateFrom(position))
            }
        }

        class RegionManagementExtrasSetter : Function1<MutableBundleLike, Unit> {
            override fun invoke(extras: MutableBundleLike) {
                extras.put("tab_type", "REGION_MANAGEMENT")
                extras.put("region_management_from_spmid", "2")
            }
        }

        class BubbleShowRangeGetter : Function0<Int> {
            override fun invoke(): Int {
                // Falls back to 3 when the config has no value.
                return BLConfigManager.getInt("bubble_show_range", 3)
            }
        }

        /**
         * Runs after the popup is dismissed. It restores the reselect flag, marks the bubble
         * hidden with reason 2, reports, then refreshes the red dot.
         */
        class ReselectAfterDismissAction(
            private val adapter: MainTitleRecyclerAdapter,
            private val reselect: Boolean,
            private val redDotRes: RedDotRes,
            private val myTabVH: CommonTitleVH,
            private val index: Int
        ) : Function0<Unit> {
            override fun invoke() {
                adapter.navigator.reselectWhenLayout = reselect
                val prompt = redDotRes.followUpdatePrompt
                // Set first so the report and the red-dot update both see the bubble as hidden.
                prompt?.followBubblePrompt?.hideReason = 2
                adapter.reportFollowUpdateSentence(myTabVH, index, redDotRes)
                adapter.updateRedDot(myTabVH, index, redDotRes)
            }
        }

        class DismissPopupAction(
            private val adapter: MainTitleRecyclerAdapter,
            private val reselect: Boolean,
            private val redDotRes: RedDotRes,
            private val myTabVH: CommonTitleVH,
            private val index: Int
        ) : Function0<Unit> {
            override fun invoke() {
                // The follow-up work is passed to the manager as the dismiss callback rather than
                // run here.
                TabPopupStateManager.dismiss(ReselectAfterDismissAction(
                    adapter,
                    reselect,
                    redDotRes,
                    myTabVH,
                    index
                ))
            }
        }

        class HideRedDotAction(
            private val myTabVH: CommonTitleVH,
            private val adapter: MainTitleRecyclerAdapter,
            private val index: Int,
            private val redDotRes: RedDotRes
        ) : Function0<Unit> {
            override fun invoke() {
                // Report only when the remind view was visible, so hiding an already gone view
                // reports nothing.
                if (myTabVH.mFollowRemindView?.visibility == View.VISIBLE) {
                    adapter.reportFollowUpdateSentence(
                        myTabVH, index, redDotRes
                    )
                }
                myTabVH.mFollowRemindView?.visibility = View.GONE
            }
        }
    }
}
