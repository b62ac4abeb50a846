/*
 * Coroutine exception handler for loading view progress that logs the exception under the
 * ChronosInteractContainer tag and does not rethrow it. The constructor takes the handler key, so
 * the element fills the standard exception-handler slot of a coroutine context.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.container

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import tv.danmaku.android.log.BLog

internal class ViewProgressExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        BLog.i("ChronosInteractContainer", "loadViewProgress throwable $exception")
    }
}
