/*
 * Carries a page title and its list of CourseTab entries, read from the page_title and tab keys.
 */
package com.galrator.tv.yst.api.course

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class CourseTabResponseData(@field:JSONField(name = "page_title") var pageTitle: String? = null, @field:JSONField(name = "tab") var tabs: MutableList<CourseTab>? = null)
