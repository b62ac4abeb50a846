/*
 * Shows a list of goods as focusable TV rows, each with a cover, title, selling point and prices,
 * and a QR code that appears only while the row holds focus. Two fields decide which row takes
 * focus. focusedPosition stores the row that last gained focus. pendingFocus makes the first
 * attach of that row request focus once, and after that a rebind of the row requests it again. The
 * listener set through setDemandReportListener gets log when a row gains focus and logError each
 * time a row is attached. Each call carries the position, the card tag and the QR URL.
 */
package com.galrator.tv.yst.video.widget.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes6
import app.core.IdRes9
import app.core.LayoutRes10
import app.core.LogSink2
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.goods.ExplainGoodEntity
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.widget.BoldTextView
import com.vallevan.lib.util.ViewUtil

class DemandProductAdapter(private var dataList: List<ExplainGoodEntity>) :
    RecyclerView.Adapter<DemandProductAdapter.DemandProductVH>() {

    /**
     * This is the adapter position of the row that last gained focus. It starts at 0, so the first
     * row takes focus when the list opens.
     */
    private var focusedPosition = 0
    private var reportListener: LogSink2? = null
    /**
     * Stays true until the row at focusedPosition has been attached and has asked for focus. After
     * that, onBindViewHolder takes over restoring focus.
     */
    private var pendingFocus = true

    /**
     * 获取列表大小
     */
    fun getDataSize() = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DemandProductVH {
        return DemandProductVH.create(parent)
    }

    override fun getItemCount() = dataList.size

    /**
     * The id is the position itself, so an entry that moves within dataList gets a new id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(holder: DemandProductVH, position: Int) {
        val data = dataList[position]

        // The entity is kept on the row so that onViewAttachedToWindow can read it back for
        // reporting.
        holder.itemView.tag = data

        BiliImageLoader.with(holder.ivCover.context).url(data.goodsIcon).into(holder.ivCover)
        holder.tvTitle.text = data.goodsName

        if (data.sellingPoint.isNullOrEmpty()) {
            ViewUtil.letInVisible(holder.tvFlag)
        } else {
            ViewUtil.letVisible(holder.tvFlag)
            holder.tvFlag.text = data.sellingPoint
        }

        val normal = data.priceInfo?.normal
        // The safe calls give null when priceInfo or normal is null, so the price group is hidden
        // in those cases as well as when salePrice is empty.
        if (normal?.salePrice.isNullOrEmpty()) {
            ViewUtil.letGone(holder.groupPrice)
        } else {
            ViewUtil.letVisible(holder.groupPrice)
            holder.tvPricePrompt1.text = normal?.prefixPrice
            holder.tvPrice.text = normal?.salePrice
            holder.tvPricePrompt2.text = normal?.suffixPrice
        }
        // clearAntiAlias runs only when notDash is exactly true; false or a missing normal leads
        // to setAntiAlias. The strike price is set in both cases and becomes null when normal is
        // null.
        if (normal?.notDash == true) {
            holder.tvPriceOld.clearAntiAlias()
        } else {
            holder.tvPriceOld.setAntiAlias()
        }
        holder.tvPriceOld.text = normal?.strockPrice

        // The listener is replaced on every bind, so it always uses the data from the latest bind
        // of this holder.
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                holder.itemView.requestFocus()
                ViewUtil.letVisible(holder.groupQr)

                val linkInfo = data.linkInfo
                // The QR bitmap is rebuilt on each focus gain at the px_150 size. A null qrUrl
                // gives a null bitmap, which clears ivQr.
                val bitmap = linkInfo?.qrUrl?.getQrCodeBitmap(FoundationAlias.getFapp().resources.getDimensionPixelSize(DimenRes6.px_150), 0)
                holder.ivQr.setImageBitmap(bitmap)
                holder.tvQrPrompt.text = data.linkInfo?.subToast

                // The position is saved so that a later rebind of this row can give focus back to
                // it.
                focusedPosition = holder.bindingAdapterPosition
                reportListener?.log(
                    holder.bindingAdapterPosition,
                    data.trackShop?.trackShopCard ?: "",
                    data.linkInfo?.qrUrl ?: ""
                )
            } else {
                ViewUtil.letGone(holder.groupQr)
            }

            holder.tvTitle.isSelected = hasFocus
        }

        // Once the first focus has been handled, rebinding the saved row asks for focus again. The
        // request is posted, so it runs after this bind returns.
        if (!pendingFocus && (holder.bindingAdapterPosition == focusedPosition)) {
            holder.itemView.post {
                holder.itemView.requestFocus()
            }
        }
    }

    override fun onViewAttachedToWindow(holder: DemandProductVH) {
        super.onViewAttachedToWindow(holder)
        // This runs only on the first matching attach. For example, when the list opens, row 0
        // attaches and pendingFocus becomes false. The row then gains focus and log reports
        // position 0.
        if (pendingFocus && holder.bindingAdapterPosition == focusedPosition) {
            pendingFocus = false
            holder.itemView.post {
                holder.itemView.requestFocus()
            }
        }

        // If the tag is missing or of another type, the card and URL are reported as empty
        // strings.
        val data = holder.itemView.tag as? ExplainGoodEntity
        reportListener?.logError(
            holder.bindingAdapterPosition,
            data?.trackShop?.trackShopCard ?: "",
            data?.linkInfo?.qrUrl ?: ""
        )
    }

    fun setDemandReportListener(demandReportListener: LogSink2) {
        this.reportListener = demandReportListener
    }

    /**
     * Looks up every child view of item_demand_product once, when the holder is created.
     */
    class DemandProductVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover: BiliImageView = itemView.findViewById(IdRes9.iv_product)

        val tvTitle: BoldTextView = itemView.findViewById(IdRes9.tv_title)
        val tvFlag: TextView = itemView.findViewById(IdRes9.tv_flag)
        val tvPrice: TextView = itemView.findViewById(IdRes9.tv_price)
        val tvPriceOld: BoldTextView = itemView.findViewById(IdRes9.tv_price_old)
        val tvPricePrompt1: TextView = itemView.findViewById(IdRes9.tv_price_prompt_1)
        val tvPricePrompt2: TextView = itemView.findViewById(IdRes9.tv_price_prompt_2)

        val groupPrice: Group = itemView.findViewById(IdRes9.group_price)
        val groupQr: Group = itemView.findViewById(IdRes9.group_qr)

        val ivQr: BiliImageView = itemView.findViewById(IdRes9.iv_qr)
        val tvQrPrompt: TextView = itemView.findViewById(IdRes9.tv_qr_prompt)

        companion object {
            fun create(parent: ViewGroup): DemandProductVH {
                // attachToRoot is false because RecyclerView adds the row to the parent itself.
                val view = LayoutInflater.from(parent.context).inflate(LayoutRes10.item_demand_product, parent, false)
                return DemandProductVH(view)
            }
        }
    }
}
