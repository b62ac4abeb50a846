/*
 * Adapts a possibly null network call to the RxJava Disposable contract: disposing cancels the
 * call, and disposed state mirrors its cancel flag.
 */
package app.core

import com.bilibili.okretro.call.BiliCall
import io.reactivex.disposables.Disposable
import com.vallevan.lib.util.orTrue

class CallDisposable(private val call: BiliCall<*>?) : Disposable {

    override fun dispose() {
        call?.let {
            call.cancel()
        }
    }

    override fun isDisposed(): Boolean {
        return call?.isCanceled.orTrue()
    }
}
