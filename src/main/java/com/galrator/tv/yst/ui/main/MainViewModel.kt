/*
 * Holds main-page UI state: a shared flow of show/hide events and a fetch of broadside entrance
 * data. emitVisibility pushes a VisibilityEvent through the flow from viewModelScope, so events
 * are sent only while the view model is alive. fetchBroadside turns the callback-based request
 * into a suspend call that returns the data or throws.
 */
package com.galrator.tv.yst.ui.main

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.core.VisibilityEvent
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstUIApiServices
import com.galrator.tv.yst.api.broadside.BroadsideData
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class MainViewModel(application: Application) : BaseViewModel(application) {
    // 显隐事件的共享流，无重放、无额外缓冲
    private val _sharedFlow = MutableSharedFlow<VisibilityEvent>()
    val sharedFlow: SharedFlow<VisibilityEvent> = _sharedFlow

    /**
     * 用于切换显隐的工具函数
     * @param visible 是否显示
     * @param duration 切换时长
     */
    fun emitVisibility(visible: Boolean, duration: Long = 300L) {
        // With no replay or buffer, emit waits for every active collector; if none is collecting,
        // the event is dropped.
        viewModelScope.launch {
            _sharedFlow.emit(VisibilityEvent(visible, duration))
        }
    }

    suspend fun fetchBroadside(): BroadsideData? {
        // The caller suspends until onResult resumes the continuation exactly once, with either a
        // value or an exception.
        return suspendCancellableCoroutine { cancellableContinuation ->
            val callback = object : DataResultCallback<BroadsideData>() {
                override fun onResult(result: Result<BroadsideData>) {
                    val success = result.isSuccess()
                    // A failed result throws in the caller, which logs it and keeps the previous data.
                    if (!success) {
                        cancellableContinuation.resumeWithException(RuntimeException(result.message, result.throwable))
                        return
                    }

                    // A successful result may still carry null data, which becomes this function's
                    // null return.
                    val data = result.data
                    cancellableContinuation.resume(data)
                }
            }
            // When there is no account or no access key, an empty string is sent in its place.
            register(
                ServiceGenerator.createService(YstUIApiServices::class.java)
                    .getBroadsideEntrance(BiliAccount.get(FoundationAlias.getFapp())?.accessKey ?: "")
            ).enqueueSafe(callback)
        }
    }
}
