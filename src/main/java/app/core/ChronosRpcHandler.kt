/*
 * Declares one handler method per incoming RPC request type imported here. Each method takes a
 * request that may be null and reports its outcome through callbacks rather than a return value.
 * Every response callback receives a result object plus a map from string keys to byte arrays.
 * Five methods also take an exception callback with a nullable integer code and a nullable
 * message, which gives a separate failure path. The rest have only the response path.
 */
package app.core

import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetCurrentWorkSource
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetDanmakuConfig
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetDanmakuFilter
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetDeviceInfo
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetDmView
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetFeatureLists
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetLocalDanmaku
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetSceneAndBiz
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetVideoSize
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetViewProgress
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetWorkInfo
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.NativeLogger
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.URLRequest
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.UnzipFile
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.UpdateCurrentWork
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.UpdateDanmakuSwitch
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.UpdateFullscreenState

interface ChronosRpcHandler {
    /**
     * Has no exception callback, so whatever happens while logging can only be reported through
     * responseCallback or not at all.
     */
    fun logNative(request: NativeLogger.Request?, responseCallback: (Any, Map<String, ByteArray>) -> Unit)

    /**
     * This is one of the five methods with an exception callback. Because both the code and the
     * message are nullable, a failure may carry either, both or neither.
     */
    fun updateCurrentWork(
        request: UpdateCurrentWork.Request?,
        responseCallback: (Any, Map<String, ByteArray>) -> Unit,
        exceptionCallback: (Int?, String?) -> Unit
    )

    fun getWorkInfo(
        request: GetWorkInfo.Request?,
        responseCallback: (Any, Map<String, ByteArray>) -> Unit,
        exceptionCallback: (Int?, String?) -> Unit
    )

    /**
     * Like the other methods here, it receives the request as nullable, so implementations must
     * decide how to answer a null request.
     */
    fun getLocalDanmaku(
        request: GetLocalDanmaku.Request?,
        responseCallback: (Any, Map<String, ByteArray>) -> Unit,
        exceptionCallback: (Int?, String?) -> Unit
    )

    /**
     * This is the only method with a second input: a nullable UrlRequestContext passed alongside
     * the request. The interface does not state whether exactly one of the two callbacks is
     * called.
     */
    fun requestUrl(
        request: URLRequest.Request?,
        requestContext: UrlRequestContext?,
        responseCallback: (Any, Map<String, ByteArray>) -> Unit,
        exceptionCallback: (Int?, String?) -> Unit
    )

    fun getFeatureLists(request: GetFeatureLists.Request?, responseCallback: (Any, Map<String, ByteArray>) -> Unit)

    /**
     * This takes an exception callback like updateCurrentWork, so an unzip failure can be reported
     * apart from a normal response.
     */
    fun unzipFile(
        request: UnzipFile.Request?,
        responseCallback: (Any, Map<String, ByteArray>) -> Unit,
        exceptionCallback: (Int?, String?) -> Unit
    )

    /**
     * This and the methods below it take only a response callback, so errors have no dedicated
     * channel in their signatures.
     */
    fun getCurrentWorkSource(request: GetCurrentWorkSource.Request?, responseCallback: (Any, Map<String, ByteArray>) -> Unit)

    fun getDmView(request: GetDmView.Request?, responseCallback: (Any, Map<String, ByteArray>) -> Unit)

    fun getVideoSize(request: GetVideoSize.Request?, responseCallback: (Any, Map<String, ByteArray>) -> Unit)

    fun getDanmakuConfig(request: GetDanmakuConfig.Request?, responseCallback: (Any, Map<String, ByteArray>) -> Unit)

    /**
     * Even an update-style call answers through a response callback carrying a result object and a
     * byte-array map.
     */
    fun updateDanmakuSwitch(request: UpdateDanmakuSwitch.Request?, responseCallback: (Any, Map<String, ByteArray>) -> Unit)

    fun getDanmakuFilter(request: GetDanmakuFilter.Request?, responseCallback: (Any, Map<String, ByteArray>) -> Unit)

    fun getDeviceInfo(request: GetDeviceInfo.Request?, responseCallback: (Any, Map<String, ByteArray>) -> Unit)

    fun getViewProgress(request: GetViewProgress.Request?, responseCallback: (Any, Map<String, ByteArray>) -> Unit)

    fun getSceneAndBiz(request: GetSceneAndBiz.Request?, responseCallback: (Any, Map<String, ByteArray>) -> Unit)

    /**
     * Like the other update methods without an exception callback, it reports only through
     * responseCallback.
     */
    fun updateFullscreenState(request: UpdateFullscreenState.Request?, responseCallback: (Any, Map<String, ByteArray>) -> Unit)
}
