/*
 * Result subscriber that only logs, tagging each line with index so calls can be told apart.
 */
package tv.danmaku.chronos.wrapper

import bl.ResultSource
import bl.ResultSubscriber
import tv.danmaku.android.log.BLog

internal class ResultLogCallback(name: String, private val index: Int) : ResultSubscriber<Unit>() {

    override fun onFailureImpl(result: ResultSource<Unit>?) {
        BLog.i("ChronosService", "onFailureImpl: $index, $result")
    }

    override fun onNewResultImpl(result: ResultSource<Unit>?) {
        // With a null result the log shows null rather than true or false.
        BLog.i("ChronosService", "onNewResultImpl: $index, ${result?.hasResult()}")
    }
}
