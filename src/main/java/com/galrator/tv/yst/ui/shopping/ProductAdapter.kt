/*
 * Shows the goods of a live room as a focusable product list and opens a product QR page when an
 * item is clicked. The mutable goods list backs every item, and setData, appendGoods and
 * updateSpeakingGood change it and then notify the RecyclerView. Binding fills the text and price
 * views and loads a Lottie animation for a speaking item. Focus is kept in focusedPosition: the
 * first matching attach requests focus once, and later rebinds restore it. Exposure and click
 * reports share buildTrackParams, which reads the trackShop given to setTrackShop.
 */
package com.galrator.tv.yst.ui.shopping

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.goods.ExplainGoodEntity
import com.galrator.tv.yst.api.shopping.TrackShopEntity
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.widget.BoldTextView
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.ViewUtil

/**
 * The constructor values go unchanged into the route extras of openProductQr and into every
 * tracking map.
 */
class ProductAdapter(
    private val roomId: String,
    /**
     * From.spmid, which original page send audience to this page
     */
    val fromSpmid: String,
    /**
     * spmid of this page
     */
    val spmid: String,
    val scmid: String
) : RecyclerView.Adapter<ProductAdapter.ProductVH>() {

    /**
     * Index 0 is reserved for the speaking item when there is one; updateSpeakingGood relies on
     * that.
     */
    private val goods: MutableList<ExplainGoodEntity> = mutableListOf()

    /**
     * Stays null until setTrackShop is called, and until then the page and module tracking fields
     * are empty strings.
     */
    private var trackShop: TrackShopEntity? = null

    // 选中项
    private var focusedPosition = 0

    // 第一次拿到焦点
    private var focusPending = true

    /**
     * Replaces the whole list and redraws every item; focusedPosition is left unchanged.
     */
    fun setData(list: List<ExplainGoodEntity>) {
        goods.clear()
        goods.addAll(list)
        notifyDataSetChanged()
    }

    fun appendGoods(list: List<ExplainGoodEntity>) {
        if (list.isEmpty()) {
            return
        }
        // 追加到尾部
        val startPosition = goods.size
        // oldSize equals startPosition, since the new goods go on the end.
        val oldSize = goods.size
        val insertCount = list.size
        goods.addAll(list)

        // 不足4个不使用乐观更新，使用notifyDataSetChanged()
        if (oldSize < 4) {
            // Example: with 2 old goods and 3 appended, everything is redrawn; with 10 old goods
            // and 5 appended, only positions 10 to 14 are reported as inserted.
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(startPosition, insertCount)
        }
    }

    /**
     * Only speaking entities are handled, and they only ever touch index 0, by inserting,
     * replacing or removing there; any other input, or an empty list, is ignored.
     */
    fun updateSpeakingGood(goodEntity: ExplainGoodEntity) {
        // 更新一个讲解中商品数据
        if (!goodEntity.isSpeaking()) {
            return
        }
        if (goods.isEmpty()) {
            return
        }
        val firstGood: ExplainGoodEntity = goods[0]
        if (firstGood.isSpeaking()) { // 第一个商品是讲解中，二次更新讲解信息
            // A remove signal is applied only when its goodsId matches the current speaking item;
            // a remove with another id falls through and nothing changes.
            if (firstGood.goodsId == goodEntity.goodsId && goodEntity.isGoodRemove) {
                // 当goodEntity是移除讲解中信号
                focusedPosition -= 1
                if (focusedPosition < 0) {
                    focusedPosition = 0
                }
                goods.removeAt(0)
                notifyDataSetChanged()
                return
            }
            if (!goodEntity.isGoodRemove) {
                // The entry is replaced whatever its goodsId, so a new speaking good takes over
                // the first slot.
                goods[0] = goodEntity
                // 不足4个不使用乐观更新，使用notifyDataSetChanged()
                if (goods.size < 4 || focusedPosition < 4) {
                    notifyDataSetChanged()
                } else {
                    notifyItemChanged(0)
                }
            }
        } else {
            if (!goodEntity.isGoodRemove) { // 第一个商品不是讲解中，新增讲解
                // Inserting at 0 pushes every item down by one, so position 2 becomes 3 and keeps
                // the focus on the same good.
                focusedPosition += 1
                goods.add(0, goodEntity)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Ids follow positions, so a good's id changes whenever an item is inserted or removed at
     * index 0.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductVH {
        return ProductVH.create(parent)
    }

    override fun onBindViewHolder(holder: ProductVH, position: Int) {
        holder.itemView.tag = holder
        val data: ExplainGoodEntity = goods[position]

        BiliImageLoader.with(holder.ivCover.context)
            .url(data.goodsIcon)
            .into(holder.ivCover)

        holder.tvTitle.setText(data.goodsName)

        // 标签
        if (data.getFirstTag().isNullOrEmpty()) {
            ViewUtil.letGone(holder.tvTag)
        } else {
            ViewUtil.letVisible(holder.tvTag)
            holder.tvTag.setText(data.getFirstTag())
        }

        // flag
        if (data.sellingPoint.isNullOrEmpty()) {
            ViewUtil.letInVisible(holder.tvFlag)
        } else {
            ViewUtil.letVisible(holder.tvFlag)
            holder.tvFlag.setText(data.sellingPoint)
        }

        // 价格
        val price: ExplainGoodEntity.PriceInfo.Normal? = data.priceInfo?.normal
        // The price group is hidden whenever salePrice is null or empty, even if other price
        // fields are set.
        if (price?.salePrice.isNullOrEmpty()) {
            ViewUtil.letGone(holder.groupPrice)
            holder.tvPriceOld.clearAntiAlias()
        } else {
            ViewUtil.letVisible(holder.groupPrice)
            holder.tvPricePrompt1.text = price?.prefixPrice
            holder.tvPrice.text = price?.salePrice
            holder.tvPricePrompt2.text = price?.suffixPrice
            holder.tvPriceOld.setAntiAlias()
        }

        // Set outside both branches, so the old price text is written even when the price group is
        // hidden.
        holder.tvPriceOld.text = price?.strockPrice

        // 讲解状态
        holder.lottieStatus.clearAnimation()
        // Hidden before the asynchronous load so that a recycled holder does not keep showing the
        // previous animation.
        ViewUtil.letGone(holder.lottieStatus)
        if (data.isSpeaking()) {
            ViewUtil.letGone(holder.tvGoodNo)
            LottieCompositionFactory.fromUrl(holder.lottieStatus.context, data.speakIcon)
                .addListener {
                    // The load finishes later, so the composition is shown only if the holder is
                    // still bound to this exact entity (compared by identity) and not to a rebound
                    // item.
                    val boundPosition = holder.bindingAdapterPosition
                    if (boundPosition != RecyclerView.NO_POSITION && goods.getOrNull(boundPosition) === data) {
                        showComposition(holder, it)
                    }
                }
                .addFailureListener {
                    // On failure the animation view stays hidden, and the sort number stays hidden
                    // too for a speaking item.
                    onLottieFailure(it)
                }
        } else {
            ViewUtil.letVisible(holder.tvGoodNo)
            holder.tvGoodNo.text = data.sortId
        }

        holder.btnBuy.text = data.btnInfo?.cardBtnTitle

        // The listener captures this bind's entity, and rebinding replaces it.
        holder.itemView.setOnClickListener {
            openProductQr(holder, this, data, it)
        }

        holder.itemView.setOnFocusChangeListener { view, hasFocus ->
            onItemFocusChanged(holder, this, view, hasFocus)
        }

        // 二次绑定holder，重新还原焦点的恢复
        if (!focusPending) {
            // Once the first focus has happened, a rebind of the row at focusedPosition requests
            // focus again after the view is laid out, for example after a full refresh.
            if (holder.bindingAdapterPosition == focusedPosition) {
                holder.itemView.post {
                    focusItemLater(holder)
                }
            }
        }
    }

    private fun onLottieFailure(error: Throwable?) {
        // ignore
    }

    private fun showComposition(holder: ProductVH, composition: LottieComposition) {
        ViewUtil.letVisible(holder.lottieStatus)
        holder.lottieStatus.setComposition(composition)
        holder.lottieStatus.playAnimation()
    }

    override fun onViewAttachedToWindow(holder: ProductVH) {
        super.onViewAttachedToWindow(holder)
        // Reports an exposure every time a row is attached, so scrolling back over a row reports
        // it again.
        val data = goods[holder.bindingAdapterPosition]
        NeuronReportHelper.reportExposure(
            "ott-platform.live-streaming-buy.commodity_guide.0.show",
            buildTrackParams(data.trackShop?.trackShopCard ?: "")
        )

        // 第一次获取焦点情况
        if (focusPending) {
            // Only the row at focusedPosition clears focusPending, so this first focus request
            // happens once per adapter.
            if (holder.bindingAdapterPosition == focusedPosition) {
                focusPending = false
                holder.itemView.post {
                    focusItemOnAttach(holder)
                }
            }
        }
    }

    private fun focusItemLater(holder: ProductVH) {
        holder.itemView.requestFocus()
    }

    private fun focusItemOnAttach(holder: ProductVH) {
        holder.itemView.requestFocus()
    }

    /**
     * Gaining focus records the holder's current position, so later refreshes restore focus to the
     * row the user last reached; the title and buy button follow the focus through their selected
     * state.
     */
    private fun onItemFocusChanged(holder: ProductVH, adapter: ProductAdapter, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            holder.itemView.requestFocus()
            focusedPosition = holder.bindingAdapterPosition
        }
        holder.tvTitle.isSelected = hasFocus
        holder.btnBuy.isSelected = hasFocus
    }

    private fun openProductQr(
        holder: ProductVH,
        adapter: ProductAdapter,
        data: ExplainGoodEntity,
        view: View
    ) {
        // Every nullable field is sent as an empty string, so the QR page always receives each
        // key; the route is opened with FLAG_ACTIVITY_CLEAR_TOP.
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/product_qr"))
                .extras {
                    put("tag", data.getFirstTag() ?: "")
                    put("cover", data.goodsIcon ?: "")
                    put("flag", data.sellingPoint ?: "")
                    put("price_start", data.priceInfo?.normal?.prefixPrice ?: "")
                    put("price", data.priceInfo?.normal?.salePrice ?: "")
                    put("price_end", data.priceInfo?.normal?.suffixPrice ?: "")
                    put("old_price", data.priceInfo?.normal?.strockPrice ?: "")
                    put("room_id", adapter.roomId)
                    put("goods_id", data.goodsId)
                    put("source", data.source ?: "")
                    put("h5_url", data.h5Url ?: "")
                    put("title", data.goodsName ?: "")

                    // fromSpmid, this spmid, scmid add to extraKeys
                    put("from_spmid", adapter.fromSpmid)
                    put("spmid", adapter.spmid)
                    put("scmid", adapter.scmid)
                }
                .addFlag(FLAG_ACTIVITY_CLEAR_TOP)
                .build(),
            holder.itemView.context
        )

        // The click is reported after the route call, with the same tracking map as the exposure
        // report.
        NeuronReportHelper.reportClick(
            "ott-platform.live-streaming-buy.guide.all.click",
            buildTrackParams(data.trackShop?.trackShopCard)
        )
    }

    override fun getItemCount() = goods.size

    /**
     * A null card becomes an empty string, and the page and module fields stay empty until
     * setTrackShop is called.
     */
    private fun buildTrackParams(trackCard: String?): Map<String, String> {
        return mapOf(
            "play_scene_card" to (trackCard ?: ""),
            "play_scene_page" to (trackShop?.trackShopPage ?: ""),
            "play_scene_module" to (trackShop?.trackShopModule ?: ""),
            "from_spmid" to fromSpmid,
            "spmid" to spmid,
            "scmid" to scmid
        )
    }

    /**
     * Looks up each child view once from item_product so that binding does not search the layout
     * again.
     */
    class ProductVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivCover: BiliImageView = itemView.findViewById(R.id.iv_product)
        val lottieStatus: LottieAnimationView = itemView.findViewById(R.id.lottie_status)

        val tvTag: TextView = itemView.findViewById(R.id.tv_tag)
        val tvTitle: BoldTextView = itemView.findViewById(R.id.tv_product_title)
        val tvFlag: TextView = itemView.findViewById(R.id.tv_flag)
        val tvPrice: TextView = itemView.findViewById(R.id.tv_price)
        val tvPriceOld: BoldTextView = itemView.findViewById(R.id.tv_price_old)

        val tvPricePrompt1: TextView = itemView.findViewById(R.id.tv_price_prompt_1)
        val tvPricePrompt2: TextView = itemView.findViewById(R.id.tv_price_prompt_2)
        val btnBuy: BoldTextView = itemView.findViewById(R.id.btn_buy)

        val groupPrice: Group = itemView.findViewById(R.id.group_price)

        val tvGoodNo: TextView = itemView.findViewById(R.id.tv_good_no)

        companion object {
            // Inflates without attaching to the parent, because the RecyclerView adds the view
            // itself.
            fun create(parent: ViewGroup): ProductVH {
                return ProductVH(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_product, parent, false)
                )
            }
        }
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it send no notifications.
     */
    fun getGoods(): MutableList<ExplainGoodEntity> {
        return goods
    }
    fun getRoomId(): String {
        return roomId
    }

    fun getGoodsCount(): Int {
        return goods.size
    }

    fun getFocusedPosition(): Int = focusedPosition

    /**
     * Sends no notification; the new index matters only at the next bind, attach or list update.
     */
    fun setFocusedPosition(index: Int) {
        focusedPosition = index
    }

    /**
     * Affects only reports made after the call, because buildTrackParams reads trackShop on each
     * call.
     */
    fun setTrackShop(shopEntity: TrackShopEntity) {
        trackShop = shopEntity
    }
}
