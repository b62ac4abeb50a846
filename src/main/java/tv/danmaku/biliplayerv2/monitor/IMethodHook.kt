package tv.danmaku.biliplayerv2.monitor

/**
 * 函数调用hook，以方法签名标识被调用的方法
 *
 */
interface IMethodHook {

    /**
     * 方法调用开始
     */
    fun onCallStart(signature: String)

    /**
     * 方法调用结束
     */
    fun onCallEnd(signature: String)

}
