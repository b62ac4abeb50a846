/*
 * Tab config that fastjson fills from should_not_refresh_type; @Keep stops code shrinking from
 * removing it.
 */
package com.galrator.tv.yst.ui.main.content.ogv.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class OGVV3TabConfig(@JSONField(name = "should_not_refresh_type") var shouldNotRefreshType: String)
