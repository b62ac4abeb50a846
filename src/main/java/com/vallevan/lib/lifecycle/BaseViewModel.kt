/*
 * Ties Rx disposables and BiliCalls, each call wrapped in CallDisposable, to one
 * CompositeDisposable that onCleared clears when the ViewModel ends.
 */
package com.vallevan.lib.lifecycle

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.CallDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import com.bilibili.okretro.call.BiliCall

public open class BaseViewModel(app: Application) : AndroidViewModel(app) {

    private val mDisposableSet = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // clear disposes every registered item but keeps the set usable, unlike dispose.
        mDisposableSet.clear()
    }

    public open fun <T> register(call: BiliCall<T>): BiliCall<T> {
        mDisposableSet.add(CallDisposable(call))
        return call
    }

    public open fun register(disposable: Disposable?) {
        // A null disposable is ignored.
        disposable?.let {
            mDisposableSet.add(it)
        }
    }

    // 自动绑定生命周期
    protected fun <T> BiliCall<T>.attachToLifecycle(): BiliCall<T> {
        mDisposableSet.add(CallDisposable(this))
        return this
    }


}
