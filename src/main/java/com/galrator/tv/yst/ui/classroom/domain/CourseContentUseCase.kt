/*
 * Maps classroom source responses into CourseContentViewData, with one method for normal course
 * items and one for history items. Each method calls the source once and wraps every returned
 * entry in an item view whose first argument is false.
 */
package com.galrator.tv.yst.ui.classroom.domain

import app.core.CourseContentViewData
import app.core.CourseHistoryItem
import app.core.NormalCourseItemViewData
import com.galrator.tv.yst.ui.classroom.source.ClassroomSource
import com.vallevan.lib.network.isSuccess

class CourseContentUseCase(private val repo: ClassroomSource) {
    suspend fun fetchCourseContent(id: String?): CourseContentViewData {
        val response = repo.getCourseContent(id)
        return if (response.isSuccess()) {
            // A null data or list leaves viewDataItems null rather than empty.
            val list = response.data?.list?.map { NormalCourseItemViewData(false, it) }
            CourseContentViewData(isFailure = false, viewDataItems = list, raw = response.data)
        } else {
            // Any unsuccessful response gives a view with only isFailure set.
            CourseContentViewData(isFailure = true)
        }
    }

    suspend fun fetchHistoryContent(id: String?): CourseContentViewData {
        val response = repo.getCourseHistoryContent(id)
        return if (response.isSuccess()) {
            val list = response.data?.list?.map { CourseHistoryItem(false, it) }
            CourseContentViewData(isFailure = false, viewDataItems = list, raw = response.data)
        } else {
            CourseContentViewData(isFailure = true)
        }
    }
}
