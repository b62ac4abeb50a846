/*
 * Adapts a lookup function into a Contract. Synchronous reads call source directly. Asynchronous
 * reads emit the current value, then read again each time the version store publishes that key.
 * Header name, version and key streams come from the version store, while version updates and
 * release go to the patcher.
 */
package app.core

import com.bilibili.lib.blconfig.Contract
import rx.Observable
import rx.functions.Func1
import rx.schedulers.Schedulers

class ObservableConfigContract<T : Any>(
    private val source: (key: String, defValue: T?) -> T?,
    private val worker: com.bilibili.lib.blconfig.internal.ConfigPatcher,
    val context: com.bilibili.lib.blconfig.internal.ConfigVersionStore
) : Contract<T> {
    override fun get(key: String, defValue: T?): T? {
        return source(key, defValue)
    }

    override fun getAsync(key: String, defValue: T?): Observable<T?> {
        // Emits the current value first, then one fresh read per matching key event;
        // distinctUntilChanged drops repeats, so a key republished with an unchanged value emits
        // nothing. Subscription and the initial read run on the io scheduler.
        return Observable.fromCallable { get(key, defValue) }
            .concatWith(
                context.keyPublisher
                    .filter(KeyFilter(key))
                    .map { get(it, defValue) }
            )
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
    }

    fun release() {
        worker.reset()
    }

    override val headerName: String get() = context.type.headerName
    override val version: Long get() = context.getHeaderVersion()
    override val versionObservable: Observable<Long> get() = context.observeHeaderVersion()
    override val keyObservable: Observable<String> get() = context.keyPublisher
    override fun onVersion(ver: String?) {
        worker.onVersion(ver)
    }


    /**
     * Passes only key events equal to the watched key, so other keys trigger no read.
     */
    private class KeyFilter(private val key: String) : Func1<String, Boolean> {
        override fun call(t: String): Boolean {
            return key == t
        }
    }
}
