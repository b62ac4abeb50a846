package com.galrator.tv.yst.widget

/**
 * Every method has an empty default, so implementers override only the events they need.
 */
interface FrameCallback {
    /**
     * 动画开始时调用
     */
    fun animationStart(){}
    /**
     * 动画结束时调用
     */
    fun animationEnd(){}
    /**
     * 动画进行中调用
     * @param factor 动画进度因子
     */
    fun animationUpdate(factor:Float){}
}
