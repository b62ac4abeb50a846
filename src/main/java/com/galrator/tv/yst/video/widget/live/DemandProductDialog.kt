/*
 * A full-screen dialog that lists the configured goods in a TvRecyclerView, above a background
 * image and a title. show() sets the companion isShowing flag and adds the dialog to the
 * activity's fragment manager, and onDestroy clears that flag. afterStart finds the views in
 * mRootView, attaches the adapter and installs a report listener. That listener writes the row
 * position and QR URL into the shared adExt and then calls DemandLiveGoodsWidget.track. A
 * focus-failure listener moves the selection one row up or down when focus cannot leave a row by
 * itself.
 */
package com.galrator.tv.yst.video.widget.live

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.core.IdRes9
import app.core.LayoutRes10
import app.core.LogSink2
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.widget.FocusListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog
import com.vallevan.lib.util.ViewUtil

class DemandProductDialog(
    val demandConfig: DemandLiveGoodsWidget.WidgetConfiguration,
    val fromSpmid: String,
    val spmid: String,
    val scmid: String
) : FullScreenDialog() {

    private var bgImage: BiliImageView? = null
    private var titleView: TextView? = null
    private var recyclerView: TvRecyclerView? = null

    /**
     * The adapter is built on first use in afterStart, from the goodsList of the configuration
     * passed to the constructor.
     */
    private val adapter: DemandProductAdapter by lazy {
        DemandProductAdapter(demandConfig.goodsList)
    }
    private val bgUrl = demandConfig.itemUrl ?: ""

    override fun afterStart() {
        super.afterStart()

        bgImage = mRootView?.findViewById(IdRes9.iv_bg)
        titleView = mRootView?.findViewById(IdRes9.tv_title)

        // The background loads only when the layout contains iv_bg.
        if (bgImage != null) {
            BiliImageLoader.with(this).url(bgUrl).into(bgImage!!)
        }

        recyclerView = mRootView?.findViewById(IdRes9.recycler_view)
        recyclerView?.setAdapter(adapter)

        adapter.setDemandReportListener(object : LogSink2 {
            override fun log(pos: Int, card: String, itemUrl: String) {
                // Focus on row 0 or 1 shows the title and background. Focus further down hides
                // them, but only while the title is visible. For example, moving from row 1 to row
                // 2 hides both, and moving back to row 1 shows them again.
                if (pos <= 1 ) {
                    titleView?.let { ViewUtil.letVisible(it) }
                    bgImage?.let { ViewUtil.letVisible(it) }
                } else if (pos > 1) {
                    if (titleView?.visibility == View.VISIBLE) {
                        titleView?.let { ViewUtil.letGone(it) }
                        bgImage?.let { ViewUtil.letGone(it) }
                    }
                }

                // config is the same object as demandConfig, so every report overwrites pos and
                // item_url on the shared adExt before tracking.
                val config = demandConfig
                config.adExt?.pos = pos.toLong()
                config.adExt?.item_url = itemUrl

                // Focus reports send the click event id with true.
                DemandLiveGoodsWidget.track(
                    config.eventType,
                    "ott-platform.video-streaming-buy.commodity-guide.all.click",
                    true,
                    config.page ?: "",
                    config.module ?: "",
                    card,
                    config.position,
                    config.adExt,
                    DemandLiveGoodsWidget.goodsListCardShow,
                    fromSpmid,
                    spmid,
                    scmid
                )
            }

            // Attach reports send the show event id with false, using the same adExt updates as
            // focus reports.
            override fun logError(pos: Int, card: String, itemUrl: String) {
                val config = demandConfig
                config.adExt?.pos = pos.toLong()
                config.adExt?.item_url = itemUrl

                DemandLiveGoodsWidget.track(
                    config.eventType,
                    "ott-platform.video-streaming-buy.commodity-guide.0.show",
                    false,
                    config.page ?: "",
                    config.module ?: "",
                    card,
                    config.position,
                    config.adExt,
                    DemandLiveGoodsWidget.goodsListCardShow,
                    fromSpmid,
                    spmid,
                    scmid
                )
            }

        })
        // Forces a full rebind once the report listener is in place.
        adapter.notifyDataSetChanged()
        recyclerView?.setFoucusListener(object : FocusListener {
            override fun onFocusFailed(view: View, direction: Int) {
                // Views that are not inside a product row are ignored.
                val holder = recyclerView?.findContainingViewHolder(view) as? DemandProductAdapter.DemandProductVH ?: return
                var position = holder.layoutPosition

                when (direction) {
                    View.FOCUS_UP -> {
                        // For example, failing upward from row 3 selects row 2 after a 100 ms
                        // delay.
                        if (position < 0) return

                        position--
                        ViewUtils.selectRvPosOffsetWithRunnableDelay(recyclerView, position, 100L)
                    }

                    View.FOCUS_DOWN -> {
                        // At the last row, n-1, the new position is n, which fails the size check,
                        // so nothing moves.
                        position++

                        if (position >= adapter.getDataSize()) return
                        ViewUtils.selectRvPosOffsetWithRunnableDelay(recyclerView, position, 100L)
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the companion flag that show() set.
        isShowing = false
    }

    override fun getLayoutId(): Int = LayoutRes10.activity_demand_product_list
    override fun getTagOfDialog(): String = "DemandProductDialog"

    companion object {
        /**
         * Shared by all instances. show and updateShowing set it, and onDestroy clears it.
         */
        private var isShowing = false

        fun show(
            activity: AppCompatActivity,
            config: DemandLiveGoodsWidget.WidgetConfiguration,
            fromSpmid: String,
            spmid: String,
            scmid: String,
        ): DemandProductDialog {
            updateShowing(true)
            val dialog = DemandProductDialog(config, fromSpmid, spmid, scmid)
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state.
            activity.supportFragmentManager.beginTransaction()
                .add(dialog, "DemandProductDialog")
                .commitAllowingStateLoss()
            // The commit is scheduled rather than run immediately, so the dialog's views may not
            // exist yet when it is returned.
            return dialog
        }

        fun updateShowing(showing: Boolean) {
            isShowing = showing
        }
    }

}
