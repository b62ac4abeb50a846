package tv.danmaku.biliplayerv2.monitor

/**
 * Times the steps of one player part: trackStart and trackEnd bracket a step, named after the
 * part's tag, in the shared method hook (the profiler logs the call chains and their times).
 */
class PlayerMonitor(private val tag: String) {

    fun trackStart(name: String) {
        hook.onCallStart(signature(name))
    }

    fun trackEnd(name: String) {
        hook.onCallEnd(signature(name))
    }

    private fun signature(name: String) = "$tag#$name"

    companion object {
        private val hook: IMethodHook = MethodHookProfiler()
    }
}
