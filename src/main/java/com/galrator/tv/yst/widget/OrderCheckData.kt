package com.galrator.tv.yst.widget

//订单校验的参数
data class OrderCheckData(
    val accessKey: String?,
    val seasonId: String?,
    val seasonType: Int
)
