package com.galrator.tv.yst.api.ad

// 顶部悬浮广播位 & 顶部视频播放悬浮广播位
const val AD_SUB_TYPE_TOPLIVE     = "161"
/**
 * Kept as strings, so compare against the string sub-type and not a number.
 */
const val AD_SUB_TYPE_TOPVIDEO    = "162"
