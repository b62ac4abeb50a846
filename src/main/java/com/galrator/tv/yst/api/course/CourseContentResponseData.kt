/*
 * Wraps a mutable list of AutoPlayCard items from the list key, typed as
 * ICourseContentResponseData.
 */
package com.galrator.tv.yst.api.course

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.AutoPlayCard

@Keep
data class CourseContentResponseData(@field:JSONField(name = "list") var list: MutableList<AutoPlayCard>? = null) : ICourseContentResponseData
