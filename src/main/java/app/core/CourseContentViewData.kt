/*
 * Holds a course-content load result: a failure flag, optional display items and the raw response.
 */
package app.core

import com.galrator.tv.yst.api.course.ICourseContentResponseData

data class CourseContentViewData(
    val isFailure: Boolean,
    val viewDataItems: List<FlaggedPayload>? = null,
    val raw: ICourseContentResponseData? = null
)
