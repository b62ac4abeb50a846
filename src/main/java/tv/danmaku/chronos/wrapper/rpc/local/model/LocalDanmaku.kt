/*
 * Defines a Param and a Result, each with nullable video_id and work_id strings that stay null
 * until set.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class LocalDanmaku {

    @Keep
    class Param {

       var video_id: String? = null
       var work_id: String? = null
    }

    @Keep
    class Result{

      var work_id: String? = null
      var video_id: String? = null
    }
}
