package com.galrator.tv.yst.base.inter

/**
 * 接口：作为一个基础的“设置数据”单元。  
 *   
 * 属性：  
 * - position: 位置索引（必须实现）  
 * - title: 显示标题（必须实现）  
 * - level: 设置项层级（必须实现，可为空）  
 * - id: 唯一标识（可选）  
 * - subOption: 子项列表（可选）  
 *   
 * 常量：  
 * - LEVEL_0/LEVEL_1: 预定义的层级值（0/1）
 */
interface IOptionData {
    val position: Int
    val title: String
    /**
     * level may be null; id and subOption default to null unless overridden.
     */
    val level: Int?
    val id: String?
        get() = null
    val subOption: List<IOptionData>?
        get() = null

    companion object {
        const val LEVEL_0 = 0
        const val LEVEL_1 = 1
    }
}
