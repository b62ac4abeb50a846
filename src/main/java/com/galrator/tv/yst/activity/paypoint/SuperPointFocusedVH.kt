/*
 * Holds the views of one item that can show a sku in a focused style, an unfocused style, and a QR
 * code area. The views are looked up once when the holder is built, and create is the normal way
 * to build it. The fields are nullable because findViewById returns null when an id is missing
 * from the inflated layout, so callers must null-check each one.
 */
package com.galrator.tv.yst.activity.paypoint

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutIds
import app.core.ViewIds
import com.galrator.tv.yst.ui.base.QRCodeScanningAnimatorView
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.DrawRelativeLayout

class SuperPointFocusedVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * The item is inflated against the parent to get its layout params, but it is not
         * attached, because RecyclerView adds item views to the list itself.
         */
        fun create(parent: ViewGroup): SuperPointFocusedVH {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_vip_super_point_focused, parent, false)
            return SuperPointFocusedVH(itemView)
        }
    }

    // 选中
    val focusedBg: ViewGroup? = itemView.findViewById(ViewIds.focused_bg)
    val insideBg: ViewGroup? = itemView.findViewById(ViewIds.inside_bg)
    val skuTitle: BoldTextView? = itemView.findViewById(ViewIds.sku_title)
    val originPrice: TextView? = itemView.findViewById(ViewIds.origin_price)
    val orLine: View? = itemView.findViewById(ViewIds.or_line)
    val productLayout: GridLayout? = itemView.findViewById(ViewIds.product_layout)

    // 未选中
    val skuSubtitleUnfocused: TextView? = itemView.findViewById(ViewIds.sku_subtitle_unfocused)
    val skuPriceMajorUnfocused: TextView? = itemView.findViewById(ViewIds.sku_price_major_unfocused)
    val skuPriceMinorUnfocused: TextView? = itemView.findViewById(ViewIds.sku_price_minor_unfocused)
    val originPriceUnfocused: TextView? = itemView.findViewById(ViewIds.origin_price_unfocused)
    val lineUnfocused: View? = itemView.findViewById(ViewIds.line_unfocused)

    // 二维码
    val qrLayout: ViewGroup? = itemView.findViewById(ViewIds.qr_layout)
    val qrErrorHolder: DrawRelativeLayout? = itemView.findViewById(ViewIds.qr_error_holder)
    val qrErrorRefresh: ImageView? = itemView.findViewById(ViewIds.qr_error_refresh)
    val qrcodeImage: ImageView? = itemView.findViewById(ViewIds.iv_qrcode)
    val qrLoading: ProgressBar? = itemView.findViewById(ViewIds.qr_loading)
    val qrCodeScanningView: QRCodeScanningAnimatorView? = itemView.findViewById(ViewIds.qr_code_scanning_view)
    val qrcodeTips: TextView? = itemView.findViewById(ViewIds.qrcode_tips)

}
