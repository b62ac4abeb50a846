/*
 * Guards code that must run on the thread named MossBroadcast. The name check runs only when the
 * session reports debug mode; otherwise the call does nothing.
 */
package app.core

object ThreadModelChecker {
    /**
     * 调试模式下检查当前线程是否为 MossBroadcast 线程，
     * 如果不是，则抛出运行时异常。
     */
    @JvmStatic
    fun assertMossThread() {
        // 获取 SessionManager 单例
        val sessionManager = SessionManager.instance

        // The debug flag is read on every call, so the check follows the session's current state.
        val isDebug = sessionManager.isDebug()

        if (isDebug) {
            // 获取当前线程名称
            val currentThreadName = Thread.currentThread().name

            // 核心逻辑：检查当前线程名称是否不等于期望的广播线程名称
            if ("MossBroadcast" != currentThreadName) {
                // 抛出运行时异常，提示线程模型错误
                throw RuntimeException("Check thread model.")
            }
        }
    }
}
