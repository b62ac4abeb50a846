/*
 * Runs each intent through processIntent on a dedicated "mvi" thread pool and emits the returned
 * states, in list order, into one shared flow. Views collect that flow through render or
 * renderWithoutDistinct. The flow has no replay, so states emitted while no view collects are not
 * delivered later.
 */
package com.vallevan.lib.lifecycle

import android.app.Application
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.viewModelScope
import app.core.asExecutorDispatcher
import com.bilibili.droid.thread.BThreadPoolExecutor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * MVI ViewModel 基类
 */
public abstract class BaseMviViewModel<T : BaseMviState, I : BaseMviIntent>(
    app: Application
) : BaseViewModel(app) {

    private val mviDispatcher = BThreadPoolExecutor("mvi").asExecutorDispatcher()

    private val _state = MutableSharedFlow<T>()
    private val exceptionHandler = ExceptionReporter(CoroutineExceptionHandler)

    /**
     * Launched in viewModelScope, so the work is cancelled when the ViewModel is cleared. A null
     * list emits nothing, and thrown exceptions go to exceptionHandler.
     */
    public fun dispatch(viewAction: I): Job? = viewModelScope.launch(mviDispatcher + exceptionHandler) {
        val stateList = processIntent(viewAction) ?: return@launch
        stateList.forEach {
            _state.emit(it)
        }
    }

    public abstract suspend fun processIntent(intent: I): List<T>?

    public val state: SharedFlow<T>
        get() = _state.asSharedFlow()

    public fun render(lifecycleScope: LifecycleCoroutineScope, renderState: (T) -> Unit) {
        lifecycleScope.launch {
            // distinctUntilChanged compares states with equals, so a state equal to the previous
            // one is not rendered again. Each call to render starts its own collector.
            _state.distinctUntilChanged().collect(RenderStateCollector(renderState))
        }
    }

    public fun renderWithoutDistinct(lifecycleScope: LifecycleCoroutineScope, renderState: (T) -> Unit) {
        lifecycleScope.launch {
            _state.collect(RawStateCollector(renderState))
        }
    }
}
