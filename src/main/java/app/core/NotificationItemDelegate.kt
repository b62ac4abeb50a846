/*
 * Binds NotificationItemModel rows in a multitype list. Each bind fills the title, subtitle, time
 * and unread dot, and for live notifications also the image and a live-status badge, then reports
 * an exposure event. Focus is tracked in the models: gaining focus marks only that adapter
 * position as focused, losing focus clears the flag, and a bind requests focus again for a model
 * still marked. Click and focus events go to listeners set from outside, together with the adapter
 * position and the model.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.notification.Notification
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.secondary.databinding.RecyclerNotificationNormalItemBinding

class NotificationItemDelegate : ItemViewDelegate<NotificationItemModel, BaseViewHolder<RecyclerNotificationNormalItemBinding>>() {
    private var itemClickListener: ((View, Int, Any) -> Unit)? = null
    private var focusChangeListener: ((View, Boolean, Int, Any) -> Unit)? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<RecyclerNotificationNormalItemBinding> {
        val inflater = LayoutInflater.from(context)
        val view = inflater?.inflate(R.layout.recycler_notification_normal_item, parent, false)
        // If inflation gives null, an empty Space view is used so that a holder is still returned.
        return BaseViewHolder(view ?: Space(context), RecyclerNotificationNormalItemBinding::class.java)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<RecyclerNotificationNormalItemBinding>, item: NotificationItemModel) {
        val binding = holder.binding
        binding?.tvTitle?.text = item.title
        binding?.tvSubtitle?.text = item.subtitle
        binding?.tvTime?.text = item.time ?: ""

        // 直播相关视图（通过findViewById获取）
        val llLive = holder.itemView.findViewById<View>(R.id.ll_live)
        // These live views are looked up by id on each bind instead of through the binding. Each
        // one may be null, and every use below goes through ?.
        val llLiveOver = holder.itemView.findViewById<View>(R.id.ll_live_over)
        val tvLiveText = holder.itemView.findViewById<TextView>(R.id.tv_live_text)
        val tvLiveOverText = holder.itemView.findViewById<TextView>(R.id.tv_live_over_text)

        // 红点处理
        binding?.viewRedDot?.visibility = if (item.isRead) View.INVISIBLE else View.VISIBLE

        // 直播处理
        if (item.notification?.type == TYPE_LIVE) {
            // Type 2 (TYPE_LIVE) shows the image frame; any other type hides it in the else
            // branch.
            binding?.fLtvImg?.visibility = View.VISIBLE

            // cardType 1 hides both badges whatever the liveStatus is. Otherwise, liveStatus 0
            // shows 未开播 and 2 shows 已结束 in the over badge, 1 shows 直播中 in the live badge, and any
            // other value or null hides both.
            if (item.notification?.cardType == 1) {
                llLive?.visibility = View.GONE
                llLiveOver?.visibility = View.GONE
            } else {
                when (item.notification?.liveExt?.liveStatus) {
                    0 -> {
                        llLive?.visibility = View.GONE
                        llLiveOver?.visibility = View.VISIBLE
                        tvLiveOverText?.text = "未开播"
                    }
                    1 -> {
                        llLive?.visibility = View.VISIBLE
                        llLiveOver?.visibility = View.GONE
                        tvLiveText?.text = "直播中"
                    }
                    2 -> {
                        llLive?.visibility = View.GONE
                        llLiveOver?.visibility = View.VISIBLE
                        tvLiveOverText?.text = "已结束"
                    }
                    else -> {
                        llLive?.visibility = View.GONE
                        llLiveOver?.visibility = View.GONE
                    }
                }
            }

            // 加载图片
            val imgWidth = FoundationAlias.getFapp().resources.getDimensionPixelOffset(R.dimen.px_356)
            // The image size comes from the px_356 by px_200 dimension resources and is passed
            // with the picture URL to ImageUrlHelper.forCustom. A null picUrl is passed as an
            // empty string.
            val imgHeight = FoundationAlias.getFapp().resources.getDimensionPixelOffset(R.dimen.px_200)
            val imgUrl = ImageUrlHelper.forCustom(
                item.picUrl ?: "",
                imgWidth,
                imgHeight
            )
            TvImageLoader.get().displayImage(imgUrl, binding?.tvImg)
        } else {
            binding?.fLtvImg?.visibility = View.GONE
        }

        // 统一处理焦点请求
        if (item.focused) {
            // A model still marked focused by selectItemAt gets focus back when its row is bound
            // again.
            holder.itemView.requestFocus()
        }

        // 统一设置焦点监听和点击事件
        holder.itemView.setOnFocusChangeListener { view, hasFocus ->
            onItemFocusChanged(holder, item, view, hasFocus)
        }

        // Both listeners are replaced on every bind, so they refer to the item just bound. The
        // position is read from the holder when the event fires.
        holder.itemView.setOnClickListener { view ->
            onItemClicked(holder, item, view)
        }

        // 上报通知曝光
        val notification = item.notification
        // Runs on every bind, so a row that is bound again is reported again. A missing id, URL or
        // type is sent as an empty string.
        NeuronReportHelper.reportExposure(
            "ott-notification.notice.notice.0.show",
            mapOf(
                "id" to (notification?.id?.toString() ?: ""),
                "url" to (notification?.jumpUrl ?: ""),
                "type" to (notification?.type?.toString() ?: "")
            )
        )
    }

    /**
     * The focused flags are updated before the outside listener is called, so the listener sees
     * the models already changed.
     */
    private fun onItemFocusChanged(holder: BaseViewHolder<RecyclerNotificationNormalItemBinding>,
                                   item: NotificationItemModel,
                                   v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1). In that case no index
            // matches, and every model's flag is cleared.
            selectItemAt(holder.bindingAdapterPosition)
        } else {
            item.focused = false
        }
        focusChangeListener?.invoke(v, hasFocus, holder.bindingAdapterPosition, item)
    }

    private fun onItemClicked(holder: BaseViewHolder<RecyclerNotificationNormalItemBinding>,
                              item: NotificationItemModel, v: View) {
        itemClickListener?.invoke(v, holder.bindingAdapterPosition, item)
    }

    /**
     * Walks all adapter items and skips entries that are not NotificationItemModel. For example,
     * position 2 in a 5-item list leaves 2 true and 0, 1, 3 and 4 false.
     */
    private fun selectItemAt(position: Int) {
        // 仅当前位置的项保留焦点状态
        for (i in 0 until adapterItems.size) {
            val model = adapterItems.getOrNull(i) as? NotificationItemModel
            model?.focused = i == position
        }
    }

    fun setOnItemClickListener(listener: ((View, Int, Any) -> Unit)?) {
        this.itemClickListener = listener
    }

    fun setOnItemFocusChangeListener(listener: ((View, Boolean, Int, Any) -> Unit)?) {
        this.focusChangeListener = listener
    }

    companion object {
        /**
         * The notification.type value that selects the live layout and image branch.
         */
        private const val TYPE_LIVE = 2
    }
}
