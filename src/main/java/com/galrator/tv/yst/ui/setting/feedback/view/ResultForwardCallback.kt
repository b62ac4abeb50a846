/*
 * Bridges DataResultCallback to a coroutine: each result, success or failure, resumes the
 * continuation normally, so callers check the Result rather than catching an exception.
 */
package com.galrator.tv.yst.ui.setting.feedback.view

import com.galrator.tv.yst.ui.setting.feedback.data.HelpFeedbackData
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import kotlinx.coroutines.CancellableContinuation

internal class ResultForwardCallback(
    private val continuation: CancellableContinuation<Result<HelpFeedbackData>>
) : DataResultCallback<HelpFeedbackData>() {

    override fun onResult(result: Result<HelpFeedbackData>) {
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
