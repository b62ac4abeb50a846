package com.bilibili.app.comm.dynamicview

/**
 * 动态化如果要处理 action 事件
 * 需要继承这个
 */
abstract class DynamicViewEventProcessor {

    /**
     * 处理 click 点击事件
     */
    open fun onClick(dynamicContext: DynamicContext, event: ClickEvent) {

    }

    /**
     * 处理曝光事件
     */
    open fun onExpose(dynamicContext: DynamicContext, event: ExposureEvent) {

    }
}
