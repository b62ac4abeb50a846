/*
 * Shows purchasable SKUs from priceList as cards that expand on focus to show their product list,
 * focused prices and a payment QR area, and collapse again when focus leaves. onBindViewHolder
 * tags each item view with its SkuInfo and bound position and makes this adapter its focus
 * listener. onFocusChange reads those tags back, restyles the card through applyFocusState, sends
 * a click report and scrolls the parent list. A focus gain stores that card's QR views and SkuInfo
 * in fields and passes the sku id to the SkuFocusListener, so showQrCode draws into whichever card
 * gained focus last; a focus loss recycles the stored QR bitmap and notifies the listener.
 */
package com.galrator.tv.yst.activity.paypoint

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.ColorResources
import app.core.DimenIds
import app.core.DimenRes2
import app.core.DrawableIds2
import app.core.PayOrder
import app.core.ViewIds2

import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.paypoint.ProductInfo
import com.galrator.tv.yst.api.paypoint.SkuInfo
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.ui.base.QRCodeScanningAnimatorView
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.scrollToPositionCenter
import com.vallevan.lib.util.ViewUtil

/**
 * One instance is the adapter and also the focus listener of every item view, so its fields track
 * a single focused card across all holders.
 */
class PayPointAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnFocusChangeListener {

    /**
     * onSkuSelected receives skuId.toString(), so a null id arrives as the text "null".
     */
    interface SkuFocusListener {
        /** SKU 获得焦点 */
        fun onSkuSelected(skuId: String)

        /** SKU 失去焦点 */
        fun onSkuCleared()
    }
    /**
     * Stays null until setControl is called; until then focus changes notify no one.
     */
    private var control: SkuFocusListener? = null
    /**
     * This field and the QR fields below hold views of the card that most recently gained focus. A
     * focus loss does not clear them, so after a collapse they still point at that card's views.
     */
    private var qrLayout: ViewGroup? = null
    private var qrErrorHolder: ViewGroup? = null
    private var qrErrorRefresh: ImageView? = null
    private var qrCodeImage: ImageView? = null
    private var scanningView: QRCodeScanningAnimatorView? = null
    private var loadingBar: ProgressBar? = null
    private var qrTipsView: TextView? = null
    /**
     * getItemCount and onBindViewHolder read this list directly, so callers that change it must
     * notify the adapter.
     */
    val priceList: ArrayList<SkuInfo> = arrayListOf()

    /**
     * Read by showQrCode for the tip text under the QR code.
     */
    private var selectedSku: SkuInfo? = null
    /**
     * Sent as is_preview only when it is neither null nor empty.
     */
    private var preview: String? = null

    /**
     * 判断是否需要显示原价
     * 当 origin_price 为空、null 或与 displayPrice 相等时，不显示原价
     */
    private fun hasDisplayOriginPrice(info: SkuInfo): Boolean {
        // Example: origin "30" with display "25" gives true; "25" with "25" gives false.
        val originPrice = info.displayOriginPrice
        return originPrice != null && originPrice != "" && originPrice != info.displayPrice
    }

    /**
     * reportSkuClick writes into this map on every focus gain and never clears it, so a key set
     * once, such as is_preview, stays for later reports.
     */
    private var trackingParams: MutableMap<String, String> = mutableMapOf()

    /**
     * A null position does nothing. The last item is scrolled by a fixed 500 px instead of being
     * centred. Nothing happens if the item's parent is not a RecyclerView.
     */
    private fun scrollParentToPosition(position: Int?, adapter: PayPointAdapter, view: View) {
        if(position != null) {
            if (position == adapter.itemCount - 1) {
                (view.parent as? RecyclerView)?.scrollBy(0, 500)
            } else {
                (view.parent as? RecyclerView)?.scrollToPositionCenter(position)
            }
        }
    }

    /**
     * product_type joins the product types, each followed by a space: types A and B give "A B ".
     * location is 1-based, so position 0 is sent as "1". A null skuId is sent as the text "null".
     */
    private fun reportSkuClick(skuId: String?, productInfoList: List<ProductInfo>?, position: Int) {
        trackingParams["sku_id"] = "$skuId"
        val builder = StringBuilder()
        productInfoList?.forEach {
            builder.append(it.type).append(" ")
        }
        trackingParams["product_type"] = builder.toString()
        trackingParams["location"] = (position + 1).toString()
        if (preview.isNullOrEmpty().not()) {
            trackingParams["is_preview"] = "$preview"
        }
        NeuronReportHelper.reportClick("ott-platform.ott-sneakpeek-half-cashier.prd.0.click", trackingParams)
    }

    /**
     * Looks up every child view by id on each call. The focus branch enlarges the card, builds the
     * product rows and shows the focused prices and QR area. The other branch shrinks the card,
     * removes those rows and releases the QR bitmap.
     */
    private fun applyFocusState(
        view: View?,
        hasFocus: Boolean,
        skuInfo: SkuInfo,
        position: Int,
    ) {
        // The view is nullable, so each lookup is null-safe and every missing view is skipped.
        val superPointFocusedBg = view?.findViewById<ViewGroup>(ViewIds2.focused_bg)
        val superPointFocusedBgLayoutParams = superPointFocusedBg?.layoutParams
        val superPointUnfocusedBg = view?.findViewById<ViewGroup>(ViewIds2.inside_bg)
        val superPointUnfocusedBgLayoutParams = superPointUnfocusedBg?.layoutParams
        val insideBg = view?.findViewById<BiliImageView>(ViewIds2.inside_bg_focused)
        val skuSubtitleUnfocused = view?.findViewById<TextView>(ViewIds2.sku_subtitle_unfocused)
        val productLayout = view?.findViewById<GridLayout>(ViewIds2.product_layout)
        val skuPriceMajor = view?.findViewById<TextView>(ViewIds2.sku_price_major)
        val skuPriceMinor = view?.findViewById<TextView>(ViewIds2.sku_price_minor)
        val skuOriginPrice = view?.findViewById<TextView>(ViewIds2.origin_price)
        val skuOrLine = view?.findViewById<View>(ViewIds2.or_line)
        val skuLine = view?.findViewById<View>(ViewIds2.line)
        val skuPriceMajorUnfocused = view?.findViewById<TextView>(ViewIds2.sku_price_major_unfocused)
        val skuPriceMinorUnfocused = view?.findViewById<TextView>(ViewIds2.sku_price_minor_unfocused)
        val skuOriginPriceUnfocused = view?.findViewById<TextView>(ViewIds2.origin_price_unfocused)
        val skuLineUnfocused = view?.findViewById<View>(ViewIds2.line_unfocused)
        val qrLayout = view?.findViewById<ViewGroup>(ViewIds2.qr_layout)
        val qrErrorHolder = view?.findViewById<ViewGroup>(ViewIds2.qr_error_holder)
        val qrErrorRefresh = view?.findViewById<ImageView>(ViewIds2.qr_error_refresh)
        val qrCodeImage = view?.findViewById<ImageView>(ViewIds2.iv_qrcode)
        val qrCodeScanningView = view?.findViewById<QRCodeScanningAnimatorView>(ViewIds2.qr_code_scanning_view)
        val qrLoading = view?.findViewById<ProgressBar>(ViewIds2.qr_loading)
        val qrcodeTips = view?.findViewById<TextView>(ViewIds2.qrcode_tips)
        val skuTitle = view?.findViewById<BoldTextView>(ViewIds2.sku_title)
        val skuTitleLayoutParams = skuTitle?.layoutParams

        if (hasFocus) {
            // The focused outer background uses the px_770 x px_408 size; the inner one below uses
            // the smaller px_750 x px_390 size.
            superPointFocusedBgLayoutParams?.width =TvUtils.getDimensionPixelSize(DimenIds.px_770)
            superPointFocusedBgLayoutParams?.height = TvUtils.getDimensionPixelSize(DimenIds.px_408)
            superPointFocusedBg?.setLayoutParams(superPointFocusedBgLayoutParams)
            superPointFocusedBg?.setBackground(TvUtils.getDrawable(DrawableIds2.super_point_focused_bg))
            // 设置内部背景的尺寸
            superPointUnfocusedBgLayoutParams?.width = TvUtils.getDimensionPixelSize(DimenIds.px_750)
            superPointUnfocusedBgLayoutParams?.height = TvUtils.getDimensionPixelSize(DimenIds.px_390)
            superPointUnfocusedBg?.setLayoutParams(superPointUnfocusedBgLayoutParams)
            superPointUnfocusedBg?.setBackground(null)
            insideBg?.visibility = View.VISIBLE

            skuSubtitleUnfocused?.visibility = View.GONE

            val productCount = skuInfo.productInfoList?.size?:0
            productLayout?.visibility = if (productCount > 0) View.VISIBLE else View.GONE
            (productLayout as GridLayout).columnCount = if (productCount<=3) 1 else 2
            skuTitleLayoutParams?.width = TvUtils.getDimensionPixelSize(DimenIds.px_392)
            skuTitle?.layoutParams = skuTitleLayoutParams
            // A focused title scrolls as a marquee after a 500 ms delay; the unfocused branch
            // switches it back to an end ellipsis.
            skuTitle?.setMarqueeDelay(500)
            skuTitle?.setEllipsizeStyle(TextUtils.TruncateAt.MARQUEE)

            // Only indexes 0 to 5 become rows, so at most six products appear. Rows are added here
            // and removed in the focus-loss branch.
            skuInfo.productInfoList?.forEachIndexed { index, productInfo ->
                if(index <= 5) {  // 最多展示6个
                    // Each row is a fixed px_197 x px_44 horizontal layout holding an icon and a
                    // title.
                    val parentView = LinearLayout(productLayout.context)
                    parentView.orientation = LinearLayout.HORIZONTAL
                    parentView.layoutParams = LinearLayout.LayoutParams(
                        TvUtils.getDimensionPixelSize(DimenIds.px_197),
                        TvUtils.getDimensionPixelSize(DimenIds.px_44)
                    )
                    parentView.gravity = Gravity.TOP
                    productLayout.addView(parentView)

                    val iconView = BiliImageView(parentView.context)
                    iconView.layoutParams = ViewGroup.LayoutParams(
                        TvUtils.getDimensionPixelSize(DimenIds.px_32),
                        TvUtils.getDimensionPixelSize(DimenIds.px_32)
                    )
                    // The same radius is used for all four corners of the icon.
                    val roundingRadius = TvUtils.getDimensionPixelSize(DimenRes2.px_8).toFloat()
                    val roundingParams = RoundingParams.fromCornersRadii(
                        roundingRadius,
                        roundingRadius,
                        roundingRadius,
                        roundingRadius
                    )
                    BiliImageLoader.with(iconView.context)
                        .url(productInfo.icon)
                        .roundingParams(roundingParams)
                        .into(iconView)
                    parentView.addView(iconView)

                    val titleView = TextView(parentView.context)
                    titleView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Product titles stay on one line with at most 7 ems.
                    titleView.setMaxLines(1)
                    titleView.setMaxEms(7)
                    titleView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        TvUtils.getDimensionPixelSize(DimenRes2.px_20).toFloat()
                    )
                    titleView.setTextColor(TvUtils.getColor(ColorResources.white_text_80))
                    titleView.setGravity(Gravity.CENTER)
                    titleView.setPadding(
                        TvUtils.getDimensionPixelSize(DimenIds.px_9),
                        TvUtils.getDimensionPixelSize(DimenIds.px_2),
                        0,
                        0
                    )
                    titleView.text =  productInfo.title
                    parentView.addView(titleView)
                }
            }

            skuPriceMajor?.let { ViewUtil.letVisible(it) }
            skuPriceMinor?.let { ViewUtil.letVisible(it) }

            // Null price parts are shown as empty text.
            skuPriceMajor?.text = skuInfo.displayPriceMajor ?: ""
            skuPriceMinor?.text =  skuInfo.displayPriceMinor ?: ""

            if(hasDisplayOriginPrice(skuInfo)) {
                skuOriginPrice?.visibility = View.VISIBLE
                // Example: displayOriginPrice "30" shows as "原价30元".
                skuOriginPrice?.text = "原价" + skuInfo.displayOriginPrice + "元"
                skuOrLine?.visibility = View.VISIBLE
            } else {
                skuOriginPrice?.visibility = View.GONE
                skuOrLine?.visibility = View.GONE
            }
            skuLine?.visibility = View.VISIBLE

            skuPriceMajorUnfocused?.let { ViewUtil.letGone(it) }
            skuPriceMinorUnfocused?.let { ViewUtil.letGone(it) }
            skuOriginPriceUnfocused?.visibility = View.GONE
            skuLineUnfocused?.visibility = View.GONE

            // 获取焦点时显示二维码区域
            qrLayout?.visibility = View.VISIBLE
            qrcodeTips?.visibility = View.VISIBLE

            // 记录当前获取焦点的 SKU 组件
            this.qrLayout = qrLayout
            // Storing these views lets showQrCode, which gets no view argument, draw into the card
            // that has focus.
            this.qrErrorHolder = qrErrorHolder
            this.qrErrorRefresh = qrErrorRefresh
            this.qrCodeImage = qrCodeImage
            this.scanningView = qrCodeScanningView
            this.loadingBar = qrLoading
            this.qrTipsView = qrcodeTips
            this.selectedSku = skuInfo
            this.control?.onSkuSelected(skuInfo.skuId.toString())
        } else {
            // 设置外层背景的尺寸
            superPointFocusedBgLayoutParams?.width = TvUtils.getDimensionPixelSize(DimenIds.px_762)
            superPointFocusedBgLayoutParams?.height = TvUtils.getDimensionPixelSize(DimenIds.px_174)
            superPointFocusedBg?.setLayoutParams(superPointFocusedBgLayoutParams)
            superPointFocusedBg?.setBackground(null)
            skuTitleLayoutParams?.width = TvUtils.getDimensionPixelSize(DimenIds.px_392)
            skuTitle?.layoutParams = skuTitleLayoutParams
            skuTitle?.setEllipsizeStyle(TextUtils.TruncateAt.END)
            superPointUnfocusedBgLayoutParams?.width = TvUtils.getDimensionPixelSize(DimenIds.px_762)
            superPointUnfocusedBgLayoutParams?.height = TvUtils.getDimensionPixelSize(DimenIds.px_174)
            superPointUnfocusedBg?.setLayoutParams(superPointUnfocusedBgLayoutParams)
            superPointUnfocusedBg?.setBackground(TvUtils.getDrawable(DrawableIds2.shape_rectangle_with_20corner_313131))
            insideBg?.visibility = View.GONE

            skuSubtitleUnfocused?.visibility = View.VISIBLE
            // The unfocused subtitle takes the place of the product rows, which are hidden and
            // emptied below.
            skuSubtitleUnfocused?.text = skuInfo.subtitle

            productLayout?.visibility = View.GONE
            // Removing the rows lets the next focus gain rebuild them from an empty layout.
            productLayout?.removeAllViews()

            skuPriceMajor?.let {
                ViewUtil.letGone(it)
            }
            skuPriceMinor?.let {
                ViewUtil.letGone(it)
            }
            skuOriginPrice?.visibility = View.GONE
            skuOrLine?.visibility = View.GONE
            skuLine?.visibility = View.GONE

            // The unfocused price views are refilled here as well as in onBindViewHolder, because
            // a card can collapse after it is bound.
            skuPriceMajorUnfocused?.let { ViewUtil.letVisible(it) }
            skuPriceMinorUnfocused?.let { ViewUtil.letVisible(it) }
            skuPriceMajorUnfocused?.text = skuInfo.displayPriceMajor ?: ""
            skuPriceMinorUnfocused?.text = skuInfo.displayPriceMinor ?: ""

            if(hasDisplayOriginPrice(skuInfo)) {
                skuOriginPriceUnfocused?.visibility = View.VISIBLE
                skuOriginPriceUnfocused?.text = "原价" + skuInfo.displayOriginPrice + "元"
                skuLineUnfocused?.visibility = View.VISIBLE
            } else {
                skuOriginPriceUnfocused?.visibility = View.GONE
                skuLineUnfocused?.visibility = View.GONE
            }

            // 失去焦点时隐藏二维码区域
            qrLayout?.visibility = View.GONE
            // 清空已创建的二维码
            this.qrCodeImage?.let { img ->
                val barcode = img.getTag(ViewIds2.barcode)
                if (barcode is android.graphics.Bitmap) {
                    img.setImageBitmap(null)
                    if (!barcode.isRecycled) barcode.recycle()
                }
            }
            // 通知监听方 SKU 失去焦点
            this.control?.onSkuCleared()
        }
    }

    /**
     * Renders qrCodeUrl as a bitmap of the px_220 size. If no card has gained focus yet, the view
     * fields are null and nothing is shown.
     */
    fun showQrCode(qrCode: PayOrder) {
        val bitmap = qrCode.qrCodeUrl.getQrCodeBitmap(FoundationAlias.fapp.resources.getDimensionPixelSize(DimenIds.px_220), 0)

        qrCodeImage?.let { img ->
            val barcode = img.getTag(ViewIds2.barcode)
            // Any earlier bitmap is detached and recycled before it is replaced, so only one QR
            // bitmap is held per image view.
            if (barcode is android.graphics.Bitmap) {
                img.setImageBitmap(null)
                if (!barcode.isRecycled) barcode.recycle()
            }
            // The barcode tag is what the focus-loss branch and later calls to this method use to
            // find the bitmap and recycle it.
            img.setTag(ViewIds2.barcode, bitmap)
            img.setImageBitmap(bitmap)
            // Fades the image up to full opacity.
            img.animate()?.alpha(1f)?.start()
        }
        // Shows the ready state: the scanning animation is visible, the loading bar is gone, and
        // the error holder is invisible but still takes its space.
        scanningView?.visibility = View.VISIBLE
        loadingBar?.let { ViewUtil.letGone(it) }
        qrErrorHolder?.let { ViewUtil.letInVisible(it) }
        // Falls back to the default tip when no SKU is selected or it has no qrCodeMsg.
        qrTipsView?.text = selectedSku?.qrCodeMsg ?: "微信/支付宝扫码支付"
    }

    /**
     * The SkuInfo tag and the position tag set here are what onFocusChange reads back. The
     * position is the one at bind time.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val info = priceList[position]
        holder.itemView.tag = info

        holder.itemView.onFocusChangeListener = this
        holder.itemView.setTag(ViewIds2.position, position)
        if (holder is SuperPointFocusedVH) {
            holder.skuTitle?.text = info.title
            holder.skuSubtitleUnfocused?.text = info.subtitle
            holder.skuPriceMajorUnfocused?.text = info.displayPriceMajor
            holder.skuPriceMinorUnfocused?.text = info.displayPriceMinor

            // Uses the same origin-price rule as the focus states, so a freshly bound card looks
            // like a collapsed one.
            if(hasDisplayOriginPrice(info)) {
                holder.originPriceUnfocused?.visibility = View.VISIBLE
                holder.originPriceUnfocused?.text = "原价" + info.displayOriginPrice + "元"
                holder.lineUnfocused?.visibility = View.VISIBLE
            } else {
                holder.originPriceUnfocused?.visibility = View.GONE
                holder.lineUnfocused?.visibility = View.GONE
            }
        }
    }

    /**
     * Styling and reporting run only when both tags are present. A click report is sent on every
     * focus gain, not only on a press.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val skuInfo = v?.tag  as? SkuInfo
        val position = v?.getTag(ViewIds2.position) as? Int
        if (skuInfo != null && position != null) {
            applyFocusState(v, hasFocus, skuInfo, position)

            if (hasFocus) {
                reportSkuClick(skuInfo.skuId, skuInfo.productInfoList, position)
            }
        }

        // The scroll is posted to run after the current focus handling. It is posted only on a
        // focus gain through v?.post, so when v is null no callback exists and v!! is never
        // evaluated.
        val callback = Runnable {
            scrollParentToPosition(position, this, v!!)
        }
        if(hasFocus) {
            v?.post(callback)
        }
    }

    /**
     * Without this call, onSkuSelected and onSkuCleared are never delivered.
     */
    fun setControl(control: SkuFocusListener) {
        this.control = control
    }

    fun setPreview(preview: String?) {
        this.preview = preview
    }

    override fun getItemCount(): Int = priceList.size


    /**
     * Keeps the caller's map rather than a copy, so reportSkuClick writes sku_id, product_type,
     * location and is_preview into that map.
     */
    fun setTrackingParams(params: MutableMap<String, String>) {
        trackingParams = params
    }

    /**
     * viewType is ignored, so every item gets the same holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val holder = SuperPointFocusedVH.create(parent)
        return holder
    }
}
