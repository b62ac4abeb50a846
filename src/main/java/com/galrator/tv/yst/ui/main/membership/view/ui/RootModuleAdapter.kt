/*
 * Builds the top-level multi-type adapter for the membership page by mapping each view-data class
 * to the delegate or adapter that renders it. Most delegates get a small ItemActionListener
 * wrapper that forwards click and focus callbacks to the one shared NestedItemActionListener. Each
 * wrapper passes the same RecommendHolder as both child and parent, with a child index of 0 and
 * the row position as the parent position. The loop card, marketing banner, sub-module and
 * top-chart delegates take the nested listener directly, with no wrapper. Of these, all but the
 * marketing banner also receive pointEmbedmentSet.
 */
package com.galrator.tv.yst.ui.main.membership.view.ui

import app.core.BottomButtonAdapter
import app.core.BottomButtonViewData
import app.core.FullOuterTitleCardViewData
import app.core.GuessYouLikeCardBinder
import app.core.GuessYouLikeThreeCoverDelegate
import app.core.InnerTitleCardDelegate
import app.core.InnerTitleCardViewData
import app.core.IndexCardAdapter
import app.core.IndexCardViewData
import app.core.LoopCardAdapter
import app.core.MembershipMarketingBannerDelegate
import app.core.MembershipMarketingViewData
import app.core.MembershipPictureAdapter
import app.core.MembershipPictureDelegate
import app.core.MembershipTitleDelegate
import app.core.ModuleTitleViewData
import app.core.OperationalTopicsCardAdapter
import app.core.OuterTitleCardViewData
import app.core.RecommendCardData
import app.core.RecommendHolder
import app.core.SubModuleViewData
import app.core.TaperingCardViewData
import app.core.TopChartModule
import app.core.TopLargeCardForPlayViewData
import app.core.TopLargeCardViewData
import com.galrator.tv.yst.ui.main.membership.view.ui.delegate.SubModuleDelegate
import com.galrator.tv.yst.ui.main.membership.view.ui.delegate.TopChartModuleDelegate
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TVMultiTypeAdapter
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.base.NestedItemActionListener
import java.lang.ref.WeakReference

/**
 * nestedListener may be null, in which case every forwarded click and focus callback in the
 * wrappers below does nothing; attachedListener is handed unchanged to TVMultiTypeAdapter.
 */
class RootModuleAdapter(
    val nestedListener: NestedItemActionListener<RecommendHolder, RecommendHolder>?,
    pointEmbedmentSet: Set<Any>,
    attachedListener: WeakReference<FirstItemAttachedListener>?
) : TVMultiTypeAdapter(attachedListener) {

    init {
        // Each adapter instance starts with its own empty mutable list.
        items = mutableListOf()
        register(
            TopLargeCardForPlayViewData::class.java, MembershipPictureDelegate(object : ItemActionListener<RecommendHolder> {
                override fun onItemClick(item: RecommendHolder, position: Int) {
                    // Example: a click on the card at row 3 reaches nestedListener as
                    // onItemClick(item, 0, item, 3), so the row acts as its own parent with child
                    // index 0.
                    nestedListener?.onItemClick(item, 0, item, position)
                }

                override fun onItemFocusChanged(item: RecommendHolder, position: Int, hasFocus: Boolean) {
                    // The argument order differs from onItemClick: hasFocus sits between the child
                    // index and the parent holder.
                    nestedListener?.onItemFocusChanged(item, 0, hasFocus, item, position)
                }
            })
        )
        // LoopCardAdapter receives the nested listener and pointEmbedmentSet directly, with no
        // wrapper, so the fixed child index 0 used elsewhere in this block does not apply to this
        // registration.
        register(RecommendCardData::class.java, LoopCardAdapter(nestedListener, pointEmbedmentSet))
        register(
            TopLargeCardViewData::class.java,
            MembershipPictureAdapter(object : ItemActionListener<RecommendHolder> {
                // TopLargeCardViewData rows use MembershipPictureAdapter rather than the
                // MembershipPictureDelegate registered above, while forwarding to nestedListener
                // in the same way.
                override fun onItemClick(recommend: RecommendHolder, position: Int) {
                    nestedListener?.onItemClick(recommend, 0, recommend, position)
                }

                override fun onItemFocusChanged(
                    recommend: RecommendHolder,
                    position: Int,
                    hasFocus: Boolean
                ) {
                    nestedListener?.onItemFocusChanged(recommend, 0, hasFocus, recommend, position)
                }
            })
        )
        register(
            InnerTitleCardViewData::class.java,
            InnerTitleCardDelegate(object : ItemActionListener<RecommendHolder> {
                override fun onItemClick(recommend: RecommendHolder, position: Int) {
                    // The same forwarding shape repeats in every wrapper in this block, and only
                    // the delegate and view-data class change. Any change to how clicks reach
                    // nestedListener must therefore be made in each copy.
                    nestedListener?.onItemClick(recommend, 0, recommend, position)
                }

                override fun onItemFocusChanged(recommend: RecommendHolder, position: Int, hasFocus: Boolean) {
                    nestedListener?.onItemFocusChanged(recommend, 0, hasFocus, recommend, position)
                }
            })
        )
        // 各种索引卡片
        register(
            IndexCardViewData::class.java,
            IndexCardAdapter(object : ItemActionListener<RecommendHolder> {
                override fun onItemClick(recommend: RecommendHolder, position: Int) {
                    nestedListener?.onItemClick(recommend, 0, recommend, position)
                }

                override fun onItemFocusChanged(recommend: RecommendHolder, position: Int, hasFocus: Boolean) {
                    nestedListener?.onItemFocusChanged(recommend, 0, hasFocus, recommend, position)
                }
            })
        )
        // 营销大图
        register(
            MembershipMarketingViewData::class.java,
            MembershipMarketingBannerDelegate(nestedListener)
        )
        // 标题
        register(
            ModuleTitleViewData::class.java,
            MembershipTitleDelegate()
        )
        // 子模块数据
        register(
            SubModuleViewData::class.java,
            SubModuleDelegate(nestedListener, pointEmbedmentSet)
        )
        // 猜你喜欢
        register(
            OuterTitleCardViewData::class.java,
            GuessYouLikeCardBinder(object : ItemActionListener<RecommendHolder> {
                override fun onItemClick(recommend: RecommendHolder, position: Int) {
                    nestedListener?.onItemClick(recommend, 0, recommend, position)
                }

                override fun onItemFocusChanged(recommend: RecommendHolder, position: Int, hasFocus: Boolean) {
                    nestedListener?.onItemFocusChanged(recommend, 0, hasFocus, recommend, position)
                }

            })
        )
        //运营话题
        register(
            FullOuterTitleCardViewData::class.java,
            OperationalTopicsCardAdapter(object : ItemActionListener<RecommendHolder> {
                override fun onItemClick(recommend: RecommendHolder, position: Int) {
                    nestedListener?.onItemClick(recommend, 0, recommend, position)
                }

                override fun onItemFocusChanged(recommend: RecommendHolder, position: Int, hasFocus: Boolean) {
                    nestedListener?.onItemFocusChanged(recommend, 0, hasFocus, recommend, position)
                }

            })
        )
        //猜你喜欢三图
        register(
            TaperingCardViewData::class.java,
            GuessYouLikeThreeCoverDelegate(object : ItemActionListener<RecommendHolder> {
                // Parameter names differ between wrappers (item or recommend), but the forwarding
                // is the same.
                override fun onItemClick(item: RecommendHolder, position: Int) {
                    nestedListener?.onItemClick(item, 0, item, position)
                }

                override fun onItemFocusChanged(item: RecommendHolder, position: Int, hasFocus: Boolean) {
                    nestedListener?.onItemFocusChanged(item, 0, hasFocus, item, position)
                }

            })
        )
        // 底按钮
        register(
            BottomButtonViewData::class.java,
            BottomButtonAdapter(object : ItemActionListener<RecommendHolder> {
                override fun onItemClick(item: RecommendHolder, position: Int) {
                    // Bottom buttons forward like the cards, so the receiver sees them with child
                    // index 0 and their own row position as the parent position.
                    nestedListener?.onItemClick(item, 0, item, position)
                }

                override fun onItemFocusChanged(item: RecommendHolder, position: Int, hasFocus: Boolean) {
                    nestedListener?.onItemFocusChanged(item, 0, hasFocus, item, position)
                }
            })
        )
        // 排行榜
        register(
            TopChartModule::class.java,
            TopChartModuleDelegate(nestedListener, pointEmbedmentSet)
        )
    }
}
