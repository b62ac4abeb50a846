/*
 * Builds the host page view data from one course tab request, turning the response tabs into a tab
 * list and a page list with the same indexes.
 */
package com.galrator.tv.yst.ui.classroom.domain

import app.core.CoursePageViewData
import app.core.CourseTabViewData
import app.core.HostPageViewData
import com.galrator.tv.yst.ui.classroom.source.CourseTabSource

class CourseTabUseCase(private val repo: CourseTabSource) {
    suspend fun loadTabs(position: Int, hasFocus: Boolean): HostPageViewData {
        val tabResponse = repo.getCourseTabs()
        // Only the tab at position is selected, and it is focused only if hasFocus is true; for
        // example, position 1 with hasFocus false selects tab 1 without focus.
        val tabs = tabResponse.data?.tabs?.mapIndexed { index, course ->
            CourseTabViewData(course?.tabName, index == position && hasFocus, index == position, course)
        }
        val courseTypes = tabResponse.data?.tabs?.mapIndexed { index, course ->
            val unloadTextId = when {
                course?.tabType == "buy" -> "登录同步已购课程"
                course?.tabType == "history" -> "登录同步历史记录"
                else -> "登录同步收藏内容"
            }
            // The third argument is false only for buy tabs.
            CoursePageViewData(course?.tabName, unloadTextId, course?.tabType != "buy", (position == index), course)
        }
        // A null or blank page title falls back to the default title.
        val pageTitile = tabResponse.data?.pageTitle.orEmpty().ifBlank { "我的课程" }
        return HostPageViewData(pageTitile, tabs, courseTypes, position, hasFocus)
    }
}
