package bl

/**
 * The sleep-mode timer, found through the router under "sleep_mode": it stops playback when its
 * time is up.
 */
interface SleepModeTimer {
    /** Time left until the timer fires. */
    val leftTime: Long

    /** The length the timer was started with. */
    val totalTime: Long

    /** Whether the timer keeps running while the app is in the background. */
    fun continueInBackground(continueInBackground: Boolean)

    fun start(time: Long)
}
