/*
 * Adapts the network library's result callback to a coroutine: each delivered Result, successful
 * or not, resumes the waiting continuation as an ordinary value, leaving ChildrenLockModel to
 * check isSuccess.
 */
package com.galrator.tv.yst.ui.main.children

import com.galrator.tv.yst.ui.main.children.data.QuestionRes
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import kotlinx.coroutines.CancellableContinuation

internal class QuestionResultCallback(private val continuation: CancellableContinuation<Result<QuestionRes>>) :
    DataResultCallback<QuestionRes>() {
    override fun onResult(result: Result<QuestionRes>) {
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
