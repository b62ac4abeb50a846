/*
 * Counts tick calls. Once at least 1000 ms have passed since the last sample, it sets fps and
 * restarts the count.
 */
package app.core

class FpsCounter {
    private var frameCount = 0
    private var lastTimestamp = System.currentTimeMillis()
    var fps: Float = 0f
        private set

    fun tick() {
        frameCount++
        val currentTime = System.currentTimeMillis()
        val elapsedTime = currentTime - lastTimestamp

        if (elapsedTime >= 1000) {
            // This is integer division, so the fraction is lost: 59 frames over 1010 ms gives
            // 59000 / 1010 = 58, stored as 58.0.
            fps = (frameCount * 1000 / elapsedTime).toFloat()
            frameCount = 0
            lastTimestamp = currentTime
        }
    }
}
