/*
 * Supplies reporting data to callers: a mutable parameter map per item, and a log bundle.
 */
package com.galrator.tv.yst.ui.main.content

import android.os.Bundle
import com.galrator.tv.yst.api.main.MainRecommendV3

interface OnGetLogCallback {
    fun getReportMap(type: Int, data: MainRecommendV3.Data?, position: Int): MutableMap<String, String>
    val logBundle: Bundle
}
