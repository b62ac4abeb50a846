/*
 * Callback contract for playback progress, completion, errors, start, stop and dismissal.
 */
package app.core

interface PlaybackCallback2 {

    fun onProgress(currentPosition: Int)

    fun onComplete()

    fun onError(e: Throwable?)

    fun onStart3()

    fun onStop3()


    fun dismiss()
}
