/*
 * Mutable holder of start, end and interval values, all defaulting to 0.
 */
package com.galrator.tv.yst.widget

class OrderCheckInterval {
    // 开始时间
    var start: Long = 0
    // 结束时间
    var end: Long = 0
    // 间隔时间
    var interval: Long = 0
}
