/*
 * Receives view progress replies; the reply passed in may be null.
 */
package app.core

import com.fenrafen.bilibili.tv.TvViewProgressReply

interface ViewProgressListener {
    fun onProgressUpdate(param: TvViewProgressReply?)
}
