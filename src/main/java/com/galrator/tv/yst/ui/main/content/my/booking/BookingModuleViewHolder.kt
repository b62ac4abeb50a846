/*
 * Holds the booking module binding and the exposure helper that the delegate creates on first bind
 * and reuses afterwards.
 */
package com.galrator.tv.yst.ui.main.content.my.booking

import android.view.View
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.tab.databinding.TabMyTabBookingModuleItemLayoutBinding

/**
 * 预约模块视图持有者
 */
open class BookingModuleViewHolder(itemView: View) : 
    BaseViewHolder<TabMyTabBookingModuleItemLayoutBinding>(
        itemView, 
        TabMyTabBookingModuleItemLayoutBinding::class.java
    ) {
    
    // 曝光助手实例
    var exposeHelper: RecyclerViewItemExposeHelper? = null
    
    /**
     * 处理当前可见项目
     */
    fun handleCurrentVisibleItems() {
        // Does nothing until the holder has been bound once and the helper exists.
        exposeHelper?.handleCurrentVisibleItems()
    }
}
