/*
 * Shows a booking module as a horizontal nested list of booking cards and reports clicks and
 * exposures of those cards. On each bind, setupRecyclerView prepares the inner RecyclerView and
 * loads the module's sub-items, then handleExposure attaches exposure tracking through a
 * RecyclerViewItemExposeHelper kept on the holder. Sub-item clicks and exposures go to
 * nestedItemActionListener together with the module data and the outer adapter position. The same
 * subModuleExposeData set is passed to the helper of every holder this delegate binds.
 */
package com.galrator.tv.yst.ui.main.content.my.booking

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes5
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.exposure.IExposeKeyGetter
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.getRecyclerViewParent
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.res2Dimension

/**
 * 预约模块委托类
 * 
 * 职责：
 * 1. 处理预约模块的 UI 渲染和数据绑定
 * 2. 管理预约卡片的曝光埋点
 * 3. 协调预约模块与外部组件的交互
 * 
 */
class BookingModuleDelegate(
    val nestedItemActionListener: NestedItemActionListener<BaseBookingViewData, BaseBookingViewData>? = null,
    private val subModuleExposeData: Set<Any>
) : ItemViewDelegate<BookingModuleViewData, BookingModuleViewHolder>() {

    /**
     * 处理曝光逻辑
     * 
     * @param holder ViewHolder
     * @param data 预约模块数据
     */
    private fun handleExposure(holder: BookingModuleViewHolder, data: BookingModuleViewData) {
        // 初始化曝光助手
        if (holder.exposeHelper == null) {
            // The helper is created on the first bind of a holder and reused on later rebinds, so
            // the old scroll listener is removed before a new one is attached.
            holder.exposeHelper = RecyclerViewItemExposeHelper(subModuleExposeData)
        }
        
        // 移除之前的滚动监听器
        holder.exposeHelper?.removeScrollListener()
        
        // 设置 RecyclerView 项目曝光监听器
        holder.exposeHelper?.setRecyclerItemExposeListener(holder.binding?.rvBookingModule) { i: Int ->
            val subItemHolder = holder.binding?.rvBookingModule?.findViewHolderForAdapterPosition(i)
            // getOrNull skips the callback when subData is null or shorter than the index.
            // subItemHolder is null when that position has no laid-out view, and then a null view
            // is passed on.
            data.subData?.getOrNull(i)?.also { info ->
                nestedItemActionListener?.onItemExposed(
                    subItemHolder?.itemView, 
                    info, 
                    i, 
                    data, 
                    holder.bindingAdapterPosition
                )
            }
        }
        
        // 设置曝光键值获取器
        holder.exposeHelper?.setKeyGetter(object : IExposeKeyGetter {
            // The key is built from the string form of moduleTitle plus the index, so index 2
            // gives "<title>-2".
            override fun getKey(i: Int): String {
                return "${data.moduleTitle}-$i"
            }
        })
    }

    /**
     * 配置 RecyclerView
     * 
     * @param holder ViewHolder
     * @param moduleData 预约模块数据
     */
    private fun setupRecyclerView(holder: BookingModuleViewHolder, moduleData: BookingModuleViewData) {
        // The recycled view pool is shared with the enclosing RecyclerView when there is one. The
        // clip rect lets children draw up to 3 px to the left and, in effect, without limit in the
        // other directions.
        holder.binding?.rvBookingModule?.apply {
            setHasFixedSize(true)
            
            // 设置回收池
            setRecycledViewPool(this.getRecyclerViewParent()?.recycledViewPool)
            
            // 设置裁剪边界
            ViewCompat.setClipBounds(this, Rect(-3, Int.MIN_VALUE + 1, Int.MAX_VALUE, Int.MAX_VALUE))
            
            // 配置适配器和布局管理器
            if (this.adapter == null) {
                // The adapter, decoration and layout manager are set up only once for each inner
                // RecyclerView. Adding the decoration on every rebind would stack the offsets.
                this.adapter = BookingSubModuleAdapter()
                
                // 添加间距装饰器
                this.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect, 
                        view: View, 
                        parent: RecyclerView, 
                        state: RecyclerView.State
                    ) {
                        // A view with no holder returns early and keeps outRect unchanged, so it
                        // gets no spacing.
                        val currentHolder = parent.findContainingViewHolder(view) ?: return
                        val currentPos = currentHolder.bindingAdapterPosition
                        // If the adapter is not a MultiTypeAdapter or has no items, lastPos falls
                        // back to -1 through nullOr. Otherwise, with 5 items the last index is 4,
                        // and only position 4 gets px_27 on its right while the others get px_18.
                        val lastPos = (parent.adapter as? MultiTypeAdapter)?.items?.lastIndex.nullOr(-1)
                        
                        // 最后一个项目添加额外的右边距
                        outRect.set(
                            0,
                            0,
                            if (currentPos == lastPos) res2Dimension(DimenRes5.px_27) else res2Dimension(DimenRes5.px_18),
                            0
                        )
                    }
                })
                
                this.layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
            }
            
            // 设置适配器监听器和数据
            (this.adapter as? BookingSubModuleAdapter)?.apply {
                // The listener is replaced on every bind so that it captures the current
                // moduleData. The outer position is read when the click happens, not when the
                // listener is set.
                itemActionListener = (object : ItemActionListener<BaseBookingViewData> {
                    override fun onItemClick(item: BaseBookingViewData, position: Int) {
                        nestedItemActionListener?.onItemClick(
                            item, 
                            position, 
                            moduleData, 
                            holder.bindingAdapterPosition
                        )
                    }
                })
                set(moduleData.subData ?: emptyList())
                
                // 滚动到起始位置
                scrollToPosition(0)
            }
        }
    }

    /**
     * Setup runs first so that the inner adapter and its data are in place before exposure
     * tracking is attached.
     */
    override fun onBindViewHolder(holder: BookingModuleViewHolder, item: BookingModuleViewData) {
        setupRecyclerView(holder, item)
        handleExposure(holder, item)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BookingModuleViewHolder {
        val view = LayoutInflater.from(context).inflate(
            LayoutIds.tab_my_tab_booking_module_item_layout, 
            parent, 
            false
        )
        return BookingModuleViewHolder(view)
    }
}
