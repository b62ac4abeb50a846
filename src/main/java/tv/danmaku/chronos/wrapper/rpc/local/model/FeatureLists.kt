/*
 * Defines an empty Param and a Result with one nullable chapter_guide flag.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class FeatureLists{
    @Keep
    class Param

    @Keep
    class Result{
        var chapter_guide: Boolean? = null
    }
}
