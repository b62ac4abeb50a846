/*
 * Wraps the course-tab request in a suspend function. The coroutine resumes with the callback's
 * Result, and cancelling the coroutine cancels the HTTP call.
 */
package com.galrator.tv.yst.ui.classroom.source

import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.course.CourseTabResponseData
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class CourseTabSource {
    /**
     * Each call creates a new service and request, and no state is kept between calls.
     */
    suspend fun getCourseTabs(): Result<CourseTabResponseData> = suspendCancellableCoroutine { cont ->
        val request = ServiceGenerator.createService(YstSecondaryApiService::class.java).getCourseTabs()
        request.enqueueSafe(object : DataResultCallback<CourseTabResponseData>() {
            override fun onResult(result: Result<CourseTabResponseData>) {
                cont.resume(result)
            }
        })
        cont.invokeOnCancellation { request.cancel() }
    }
}
