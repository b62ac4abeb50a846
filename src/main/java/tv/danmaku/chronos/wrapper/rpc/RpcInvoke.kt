/*
 * Sends calls to a ChronosView peer and answers calls from it, with all traffic as JSON strings.
 * invokeSync and invokeAsync lock on the view and check that it is valid. They serialize the
 * invoker's argument and send the bytes. They then turn the reply's "exception" object into an
 * RpcException and decode its "result" string with Gson into the invoker's result type.
 * invokeLocalMethod goes the other way: it decodes an incoming argument, runs a RpcLocalMethod and
 * passes back a serialized RpcResult. One lazily built Gson serves every path.
 */
package tv.danmaku.chronos.wrapper.rpc

import com.bilibili.cron.ChronosView
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import tv.danmaku.android.log.BLog
import tv.danmaku.rpc_api.RpcCallback
import tv.danmaku.rpc_api.RpcException
import tv.danmaku.rpc_api.RpcLocalMethod
import tv.danmaku.rpc_api.RpcResult
import tv.danmaku.rpc_api.WrappedServiceProvider

class RpcInvoke(private val chronosCore: ChronosView) {
    private val tag = "RpcInvoke"

    /**
     * The Gson is built on the first read of the gson property and reused after that.
     */
    private val gsonLazy = lazy {
        Gson()
    }

    private val gson: Gson by gsonLazy

    /**
     * Never lets a serialization failure escape from the first toJson call. Instead it returns a
     * serialized RpcResult with code -7000, using the exception message or a text naming the
     * object.
     */
    private fun toJson(gson: Gson, obj: Any?) : String {
        return try {
            gson.toJson(obj)
        } catch (e: Exception){
            val rr = RpcResult<Any>()
            rr.setException(RpcException(-7000, e.message?: "$obj to json failed"))
            gson.toJson(rr)
        }
    }

    fun <T> invokeSync(invoker: WrappedServiceProvider<T>): RpcResult<T>? {
        // Holding the view's monitor keeps the validity check, the send and the reply parsing from
        // overlapping with another invoke on the same view.
        synchronized(chronosCore) {
            if (chronosCore.isValid) {

                val args = toJson(gson, invoker.getArg())
                BLog.i(tag, "invoke : $args")

                // Blocks until the peer replies. A null reply becomes code 1 below.
                val result = chronosCore.sendMessageSync(args.toByteArray(), 200)

                val rr = RpcResult<T>()
                var e: RpcException? = null
                if (result == null) {
                    e = RpcException(1, "remote method return null result")
                } else {
                    try {
                        val rStr = String(result)
                        val rJson = JSONObject(rStr)
                        val eObj = rJson.optJSONObject("exception")
                        if (eObj != null) {
                            // A missing or non-integer "code" falls back to -1, so
                            // {"exception":{"code":"x"}} yields code -1.
                            val code = try {
                                eObj.getInt("code")
                            } catch (e: JSONException) {
                                -1
                            }
                            val msg = eObj.getString("")
                            e = RpcException(code, msg)
                        }
                        // org.json's optString returns an empty string rather than null for a
                        // missing key, so this block runs even when the reply has no "result"
                        // field.
                        rJson.optString("result")?.let {
                            rr.setResult(gson.fromJson(it, invoker.getResultType()))
                        }
                    } catch (exp: Exception) {
                        // Any parse failure, including one after an exception was already read,
                        // replaces e with code 2.
                        e = RpcException(2, exp.message?: "unknow error")
                    }
                }

                rr.setException(e)
                return rr
            } else {
                // A null return means the view was not valid and nothing was sent. It is distinct
                // from an RpcResult that carries an error.
                return null
            }
        }
    }

    fun <T> invokeAsync(invoker: WrappedServiceProvider<T>, callback: ((RpcResult<T>?) -> Unit)?) {
        synchronized(chronosCore) {
            if (chronosCore.isValid) {

                val args = toJson(gson, invoker.getArg())
                BLog.i(tag, "invokeAsync : $args")

                chronosCore.sendMessageAsync(args.toByteArray(), object : ChronosView.OnMessageHandleCompleteListener{
                    // The reply is handled here, inside the listener, with the same error codes as
                    // invokeSync: 1 for a null reply, -1 for an unreadable code and 2 for a parse
                    // failure.
                    override fun onComplete(result: ByteArray?) {
                        val rr = RpcResult<T>()
                        if (result == null) {
                            rr.setException(RpcException(1, "remote method return null result"))
                        } else {
                            var e: RpcException? = null
                            try {
                                val rStr = String(result)
                                val rJson = JSONObject(rStr)
                                val eObj = rJson.optJSONObject("exception")
                                if (eObj != null) {
                                    val code = try {
                                        eObj.getInt("code")
                                    } catch (e: JSONException) {
                                        -1
                                    }
                                    val msg = eObj.getString("")
                                    e = RpcException(code, msg)
                                }

                                rJson.optString("result")?.let {
                                    rr.setResult(gson.fromJson(it, invoker.getResultType()))
                                }
                            } catch (exp: java.lang.Exception) {
                                e = RpcException(2, exp.message?: "unknow error")
                            }
                            rr.setException(e)
                        }
                        // The callback receives a non-null result on every completed send. It gets
                        // null only from the invalid-view branch below.
                        callback?.invoke(rr)
                    }
                })
            } else {
                callback?.invoke(null)
            }
        }
    }

    /**
     * Reports every outcome through callback as a JSON string. The codes are -6001 when method is
     * null, -6000 when args is null or fails to parse (for example "{bad"), and -7000 when
     * method.invoke throws.
     */
    fun invokeLocalMethod(methodName: String, method: RpcLocalMethod?, args: String?, callback: (String) -> Unit) {
        var code = -1
        var errMsg: String? = null
        if (method != null) {
            val arg = if(args != null) {
                try {
                    gson.fromJson(args, method.argType())
                } catch (e: java.lang.Exception) {
                    null
                }
            } else {
                null
            }
            if (arg != null) {
                try {
                    method.invoke(arg, object : RpcCallback {
                        // Each RpcCallback instance owns one RpcResult. onResult and onException
                        // both write into it and serialize its current state.
                        private val result = RpcResult<Any>()
                        override fun onResult(o: Any?) {
                            o?.let {
                                result.setResult(it)
                            }

                            callback.invoke(toJson(gson, result))
                        }

                        override fun onException(e: RpcException?) {
                            e?.let {
                                result.setException(it)
                            }

                            callback.invoke(toJson(gson, result))
                        }
                    })
                    // On success the reply comes only from the RpcCallback, so the error reply
                    // below is skipped.
                    return
                } catch (e: java.lang.Exception) {
                    errMsg = "invokeLocalMethod error: $e ${e.message}"
                    code = -7000
                }
            } else {
                errMsg = "invokeLocalMethod parse args $args to ${method.argType()?.simpleName} error"
                code = -6000
            }
        } else {
            errMsg = "invokeLocalMethod error: unsupport method $methodName"
            code = -6001
        }
        // Reached only on failure. A null errMsg would be sent as an empty message.
        val rr = RpcResult<Any?>()
        rr.setException(RpcException(code, errMsg ?: ""))
        callback.invoke(toJson(gson, rr))
    }
}
