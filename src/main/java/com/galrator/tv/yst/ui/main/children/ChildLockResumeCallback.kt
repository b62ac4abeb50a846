/*
 * Turns the network callback into a suspending call: the result passed to onResult resumes the
 * waiting coroutine in ChildrenSettingModel.requestChildLockSetting.
 */
package com.galrator.tv.yst.ui.main.children

import com.galrator.tv.yst.ui.main.children.data.ChildrenSettingRes
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ChildLockResumeCallback(private val continuation: CancellableContinuation<Result<ChildrenSettingRes>?>) :
    DataResultCallback<ChildrenSettingRes>() {

    override fun onResult(result: Result<ChildrenSettingRes>) {
        continuation.resume(result)
    }

}
