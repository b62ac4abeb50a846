/*
 * Acts as a coroutine exception handler that, on API 26 and 27 only, passes exceptions to the
 * thread's uncaught-exception pre-handler found through reflection. On other versions, or when no
 * such handler exists, the exception is not forwarded.
 */
package app.core

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class UncaughtPreHandlerExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    @Volatile
    private var _preHandler: Any? = this

    private fun findPreHandler(): Method? {
        val value = _preHandler
        if (value !== this) return value as Method?
        return try {
            val getHandler = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
            val isGetHandlerVisible =
                Modifier.isPublic(getHandler.modifiers) && Modifier.isStatic(getHandler.modifiers)
            // The method is used only if it is public and static, because it is invoked with a
            // null receiver.
            getHandler.takeIf { isGetHandlerVisible }
        } catch (e: Throwable) {
            // Any reflection failure is cached as null, so the lookup is not retried.
            null
        }.also { _preHandler = it }
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT in 26..27) {
            findPreHandler()?.invoke(null)?.let { it as? Thread.UncaughtExceptionHandler }?.let {
                it.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }
}
