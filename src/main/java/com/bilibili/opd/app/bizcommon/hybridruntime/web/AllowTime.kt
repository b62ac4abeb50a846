package com.bilibili.opd.app.bizcommon.hybridruntime.web

/**
 * Start and end of one allowed window, kept as raw strings. No format or order between st and et
 * is checked here.
 */
data class AllowTime(
    val st: String, val et: String
)
