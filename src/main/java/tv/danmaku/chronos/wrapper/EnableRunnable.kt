/*
 * A single shared task that, each time it runs, switches ChronosState to enabled.
 */
package tv.danmaku.chronos.wrapper

internal object EnableRunnable : Runnable {
    override fun run() {
        ChronosState.setEnabled(true)
    }
}
