/*
 * Posts runnables to handlers chosen by an integer index, resolving each handler through
 * HandlerThreads.getHandler at the time of posting.
 */
package app.core

import android.os.Handler
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.ghost.api.Invocation
import com.bilibili.lib.ghost.api.InvocationCategory
import kotlin.jvm.JvmStatic

/**
 * 统一管理Handler
 *
 */
object ThreadHandlers {

    private val handlers = arrayOfNulls<Handler>(5)

    private val threadNames = arrayOf(
        "thread_ui", "thread_report", "thread_background", "thread_back_io", "thread_back_worker"
    )

    /**
     * The index is passed unchanged to HandlerThreads, so its valid range is decided there.
     */
    fun post(to: Int, runnable: Runnable) {
        getHandler(to).post(runnable)
    }

    @JvmStatic
    @Invocation(
        category = InvocationCategory.INVOKE_STATIC,
        name = "getHandler",
        owner = "com.bilibili.infra.base.thread.HandlerThreads"
    )
    /**
     * Every post calls this, so the handler is looked up again for each runnable.
     */
    private fun getHandler(to: Int): Handler {
        return HandlerThreads.getHandler(to)
    }
}
