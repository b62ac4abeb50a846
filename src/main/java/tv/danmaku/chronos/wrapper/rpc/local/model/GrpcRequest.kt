/*
 * Pairs a Param naming a method with a Result whose code defaults to 0.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class GrpcRequest{
    @Keep
    class Param{
        var method_name: String? = null
    }

    @Keep
    class Result{
        var code : Int = 0
    }
}
