package com.vallevan.lib.util

/**
 * An immutable value that groups the aid, cid, progress and adId as four Long fields.
 */
data class BlueLinkReportInfo(
    val aid: Long,
    val cid: Long,
    val progress: Long,
    val adId: Long
)
