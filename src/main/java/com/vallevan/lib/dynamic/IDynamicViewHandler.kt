/*
 * Contract for supplying a dynamic view's root group and loading indicator; context data and
 * auto-report default to null and false.
 */
package com.vallevan.lib.dynamic

import android.view.ViewGroup
import com.galrator.tv.yst.ui.base.LoadingImageView

interface IDynamicViewHandler {

    fun getDynamicView(): ViewGroup?

    /**
     * 动态化context数据
     */
    fun getDynamicContext(): Any? {
        return null
    }

    fun getLoadingView(): LoadingImageView?

    fun isAutoReport(): Boolean {
        return false
    }
}
