/*
 * Holds request and producer strings plus cancelled and finished flags, both starting false, which
 * are read through isAvailable and isFinished.
 */
package app.core

internal class RequestProducerState (
    private val requestValue: String,
    private val producerValue: String
) : Availability {
    private var mIsCancelled = false
    private var mIsFinished = false

    override fun isAvailable(): Boolean {
        return mIsCancelled
    }

    fun isFinished(): Boolean {
        return mIsFinished
    }

}
