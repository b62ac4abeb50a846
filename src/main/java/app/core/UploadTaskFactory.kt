/*
 * Builds a three-step upload chain for one task: pre-upload, then upload, then callback. All three
 * steps share the same context and task info, and the first step is returned.
 */
package app.core

import android.content.Context
import com.common.bili.upload.UploadTaskInfo

object UploadTaskFactory {
    @JvmStatic
    fun createTask(context: Context, taskInfo: UploadTaskInfo): UploadStep {
        val preStep = BossPreuploadStepTask(context, taskInfo)
        val uploadStep = BossUploadStepTask(context, taskInfo)
        val callbackStep = BossCallbackStepTask(context, taskInfo)
        preStep.setNext(uploadStep).setNext(callbackStep)
        // The chain is entered through its first step.
        return preStep
    }
}
