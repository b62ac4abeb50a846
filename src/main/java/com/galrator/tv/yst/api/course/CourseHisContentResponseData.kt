/*
 * Holds PlayHistory items from the list key; the marker interface gives it a common type with
 * CourseContentResponseData.
 */
package com.galrator.tv.yst.api.course

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.history.PlayHistory

@Keep
data class CourseHisContentResponseData(@field:JSONField(name = "list") var list: MutableList<PlayHistory>? = null) : ICourseContentResponseData
