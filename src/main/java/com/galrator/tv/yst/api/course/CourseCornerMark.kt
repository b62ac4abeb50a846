/*
 * Corner mark data: an optional link string and an integer style that defaults to 0.
 */
package com.galrator.tv.yst.api.course

import androidx.annotation.Keep

@Keep
data class CourseCornerMark(
    var link: String? = null,
    var style: Int = 0
)
