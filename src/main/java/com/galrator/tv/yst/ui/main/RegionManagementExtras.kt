/*
 * Marks router extras as a region-management tab opened with from-spmid "2".
 */
package com.galrator.tv.yst.ui.main

import com.bilibili.lib.blrouter.MutableBundleLike

internal val RegionManagementExtras = { extras: MutableBundleLike ->
    extras.put("tab_type", "REGION_MANAGEMENT")
    extras.put("region_management_from_spmid", "2")
    Unit
}
