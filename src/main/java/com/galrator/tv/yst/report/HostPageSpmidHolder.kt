package com.galrator.tv.yst.report

/**
 * 当前页面 spmid 的全局持有者。
 */
object HostPageSpmidHolder {
    @Volatile
    var pageSpmid: String? = null
}
