/*
 * Connects a hosted package to native app services by registering, in init, one handler per
 * request type with the MessageDispatcher base. Each handler gets the host object, the decoded
 * request, an optional map of binary attachments, and success and failure callbacks. The handlers
 * cover logging, event reporting, routing, unzipping, HTTP and gRPC calls, configuration, user and
 * network queries, mod resource lookup, video player control, the input box and server time. Six
 * helper fields hold the shared state; reset() releases them and then the base, and stop() and
 * startPlayers() manage players between packages. The public setters hand listener lambdas to
 * those helpers.
 */
package com.bilibili.common.chronoscommon.message

import android.content.Context
import app.core.AccountHelper2
import app.core.ApiRequest
import app.core.ChannelInfo2
import app.core.ChronosLogger
import app.core.ChronosPluginListener
import app.core.InputOptions
import app.core.MediaDataSource
import app.core.NetworkTypes2
import app.core.PluginErrorListener
import app.core.RandomUtil
import app.core.SoftKeyboardDialogController
import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import com.bilibili.common.chronoscommon.plugins.BiliRequestSender
import com.bilibili.common.chronoscommon.plugins.MossResponse
import com.bilibili.common.chronoscommon.plugins.ParsedResponse
import com.bilibili.common.chronoscommon.plugins.PluginManager
import com.bilibili.common.chronoscommon.plugins.RequestDispatcher
import com.bilibili.common.chronoscommon.plugins.UnzipRequest
import com.bilibili.common.chronoscommon.plugins.ZipExtractor
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.Foundation
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.mod.ModErrorInfo
import com.bilibili.lib.mod.ModResource
import com.bilibili.lib.mod.ModResourceClient
import com.bilibili.lib.mod.request.ModUpdateRequest
import com.bilibili.lib.neuron.api.Neurons
import java.io.File
import java.io.IOException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The first argument goes to MessageDispatcher as the host. The context supplier is only passed on
 * to the soft keyboard controller and is not invoked here.
 */
class ChronosMessageHub(zu: MediaDataSource?, context: (() -> Context?)?) :
    MessageDispatcher(zu) {

    companion object
    /**
     * Sends the HTTP calls made by the UrlRequest handler; reset() clears its pending callbacks.
     */
    private val biliRequestSender = BiliRequestSender()
    /**
     * Sends the gRPC calls made by the GrpcRequest handler; reset() clears its pending callbacks.
     */
    private val requestDispatcher = RequestDispatcher()
    /**
     * Holds players under string keys. VideoCreate returns a key, and every other Video* handler
     * looks the player up by that key.
     */
    private val pluginRegistry = PluginManager.Registry()
    /**
     * Supplies the state returned by GetNetworkState and calls the lambda set through
     * setNetworkListener; reset() stops it.
     */
    private val networkObserver = NetworkTypes2.NetworkChangeObserver()
    /**
     * Supplies the mid, name, avatar, level and hash that GetUserInfo returns.
     */
    private val accountListener = AccountHelper2.AccountListener()
    /**
     * Shows and dismisses the input box for InputBoxShow and InputBoxDismiss; stop() and
     * startPlayers() also dismiss it.
     */
    private val softKeyboard = SoftKeyboardDialogController(context)

    // The DFM feature key is always enabled; other keys default to enabled when the AB config has no value.
    private fun isEnabledForKey(key: String): Boolean {
        if (key == "\$enable_dfm_feature\$") {
            return true
        }
        // A key with no AB value reads as null, which the next line turns into true, so AB keys
        // are enabled unless the config says otherwise.
        val enabled = ConfigManager.ab().get(key) as Boolean?
        return enabled ?: true
    }

    /**
     * Turns a resource reference into a usable location for VideoCreate. A URL type passes the url
     * straight to function on the calling thread. A FILE type searches the candidate directories
     * off the main thread and passes the first hit, or null, on the main thread. Any other type
     * never invokes function, so the request that caused the call gets no reply.
     */
    private fun resolveResourcePath(
        type: Int,
        url: String,
        dir: String?,
        dirs: Array<String>?,
        function: ((String?) -> Unit),
    ) {
        if (type == PluginManager.Source.URL.value) {
            function(url)
        } else if (type == PluginManager.Source.FILE.value) {
            val list = ArrayList<String>()
            if (dir != null) {
                // The sibling res folder comes before dir itself. With dir "/p", dirs ["/a"] and
                // url "v.mp4", the candidates are checked in the order "/p/../res/v.mp4",
                // "/p/v.mp4", "/a/v.mp4".
                list.add("$dir/../res")
                list.add(dir)
            }
            if (dirs != null) {
                list.addAll(dirs)
            }
            // The file system lookup runs on Dispatchers.IO and is awaited inside a Main
            // coroutine, so function runs on the main thread even when the result is null.
            kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                val s = kotlinx.coroutines.GlobalScope.async(kotlinx.coroutines.Dispatchers.IO) {
                    findFile(list, url)
                }.await()
                function(s)
            }
        }
    }

    /**
     * Returns the first joined path that stays inside its directory and names an existing regular
     * file. It returns null when no candidate matches, including when the list is empty.
     */
    private fun findFile(directoryList: List<String>, relativePath: String): String? {
        for (directory in directoryList) {
            val path = directory + File.separator + relativePath
            // Skips a candidate whose relative part climbs out of its directory. For example, "/a"
            // joined with "../b.mp4" canonicalises to "/b.mp4", which is outside "/a".
            if (!isWithinDirectory(directory, path)) {
                continue
            }
            val file = File(path)
            if (file.exists() && file.isFile()) {
                return path
            }
        }
        return null
    }

    /**
     * Canonicalisation resolves ".." and symlinks before comparing. File.startsWith compares whole
     * path components, so "/a/bc" does not count as inside "/a/b". An IOException while
     * canonicalising makes the path count as outside.
     */
    private fun isWithinDirectory(directory: String, path: String): Boolean {
        return try {
            val base = File(directory + File.separator).canonicalFile
            File(path).canonicalFile.startsWith(base)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Handler lambda arguments are the host, an argument no handler uses, the request, the
     * attachment map, onComplete(response, attachments) and onFailure(code, message). A handler
     * that returns without calling either callback sends no reply for that request.
     */
    init {
        register(NativeLog.Request::class.java) { _, _, request, _, onComplete, _ ->
            val info = request?.info ?: ""
            // A level outside 0..4 logs nothing, but the request is still completed.
            when (request?.level) {
                0 -> ChronosLogger.verbose("DefaultDispatcher", info)
                1 -> ChronosLogger.debug("DefaultDispatcher", info)
                2 -> ChronosLogger.info("DefaultDispatcher", info)
                3 -> ChronosLogger.warn("DefaultDispatcher", info)
                4 -> ChronosLogger.error("DefaultDispatcher", info)
            }
            onComplete(null, null)
        }
        // Only types 0, 1, 3 and 4 are reported; other types are completed without reporting. A
        // null request or name gets no reply.
        register(EventReport.Request::class.java) { _, _, request, _, onComplete, _ ->
            if (request != null && request.name != null) {
                val name = request.name!!
                val type = request.type
                val extendsArgs = request.extendsArgs
                when (type) {
                    0 -> Neurons.reportClick(false, name, extendsArgs ?: emptyMap())
                    1 -> Neurons.reportExposure(false, name, extendsArgs ?: emptyMap())
                    3 -> Neurons.reportTracker(false, name, extendsArgs ?: emptyMap())
                    // Copies the caller's extras first and then writes the measured fields. An
                    // extra named status_code, total_time or group_key is therefore overwritten by
                    // the request's own value, and a missing statusCode is written as "0".
                    4 -> {
                        val map1 = LinkedHashMap<String, String>()
                        if (extendsArgs != null) {
                            map1.putAll(extendsArgs)
                        }
                        map1.put("status_code", (request?.statusCode ?: 0).toString())
                        map1.put("total_time", (request?.totalTime ?: 0).toString())
                        val groupKey = request?.groupKey
                        if (groupKey != null) {
                            map1.put("group_key", groupKey)
                        }
                        // The lambda passed to trackT computes its chance from request.sample,
                        // defaulting to 0f, with 100 as the second argument.
                        Neurons.trackT(true, name, map1) {
                            RandomUtil.chance(
                                request?.sample ?: 0f,
                                100
                            )
                        }
                    }
                }
                onComplete(null, null)
            }
        }
        // A null scheme is neither routed nor answered.
        register(OpenUrlScheme.Request::class.java) { _, _, request, _, onComplete, _ ->
            val scheme = request?.scheme
            if (scheme != null) {
                BLRouter.routeTo(RouteRequest.Builder(scheme).build())
                onComplete(null, null)
            }
        }
        // Extracts the zip named by zipFile, relative to the host's data source path. extractPath
        // is passed as the label and security as the encrypted flag. On success the handler
        // returns the extracted path; on failure it returns the exception message, or the cause's
        // text when the message is null.
        register(UnzipFile.Request::class.java) { zu, _, request, _, onComplete, onFailure ->
            val a1 = UnzipRequest.UnzipRequestBuilder()
                .setSavePath(zu?.getDataSource())
                .setRelativePath(request?.zipFile)
                .setLabel(request?.extractPath)
                .setEncrypted(request?.security).build()
            ZipExtractor.extractZip(a1, { path ->
                val response = UnzipFile.Response()
                response.success = true
                response.path = path
                onComplete(response, null)
            }, { throwable ->
                onFailure(null, throwable.message?:throwable.cause.toString())
            })
        }
        // Builds the HTTP request from the fields of the request object. dest path is the host's
        // data source or "", format defaults to "raw", and ungzip defaults to false. The action id
        // is the user agent of the hub's constructor argument, not of ctx, and is set only when
        // scmActionId is true.
        register(UrlRequest.Request::class.java) { ctx, _, request, _, onComplete, onFailure ->
            val a1 = ApiRequest.Builder()
            val a2 = a1.setHeaders(request?.header)
            val destPath = ctx?.getDataSource() ?: ""
            val a3 = a2.setDestPath(destPath)
                .setQueryParams(request?.parameters)
            val format = request?.format ?: "raw"
            val a4 = a3.setFormat(format)
            val booleanValue = request?.ungzip ?: false
            val a5 = a4.setEnabled(booleanValue)
            val actionId: String? = if (request?.scmActionId == true) zu?.getUserAgent() else null
            val a6 = a5.setActionId(actionId)
            val url = request?.url ?: ""
            // The method is compared ignoring case, so "post" and "POST" both post. Any other
            // value, including null, sends a GET.
            if (ApiRequest.HttpMethod.POST.value
                    .equals(request?.method, ignoreCase = true)
            ) {
                a6.post(url)
            } else {
                a6.get(url)
            }
            // The text body goes into content, and the raw body bytes go back as the "response"
            // attachment. A missing body yields null content and no attachment map.
            biliRequestSender.enqueue2(a6.build(), object : ChronosPluginListener {
                override fun onPluginLoaded(httpResponse: ParsedResponse) {
                    val response = UrlRequest.Response()
                    response.code = httpResponse.statusCode
                    response.header = httpResponse.headers
                    response.content = httpResponse.body?.text
                    response.format = request?.format ?: "raw"
                    val map: Map<String, ByteArray>? =
                        httpResponse.body?.bytes?.let { mapOf("response" to it) }
                    onComplete(response, map)
                }

                override fun onError(throwable: Throwable) {
                    onFailure(null, throwable.message?:throwable.cause.toString())
                }
            })
        }
        // Needs methodName and a "request" attachment holding the serialized message; if either is
        // missing, no reply is sent. The reply carries the status code, with the body as the
        // "response" attachment, and failures pass on the dispatcher's error code.
        register(GrpcRequest.Request::class.java) { _, _, request, map, onComplete, onFailure ->
            if (request != null && request.methodName != null && map != null) {
                val by = map["request"]
                if (by != null) {
                    requestDispatcher.send(
                        request.methodName!!,
                        by,
                        object : PluginErrorListener {
                            override fun onPluginEvent(grpcResponse: MossResponse) {
                                val response = GrpcRequest.Response()
                                response.code = grpcResponse.statusCode
                                onComplete(
                                    response,
                                    mapOf<String, ByteArray>("response" to grpcResponse.body)
                                )
                            }

                            override fun onError(code: Int, throwable: Throwable) {
                                onFailure(code, throwable.message?:throwable.cause.toString())
                            }
                        })
                }
            }
        }
        // The ab map gets one entry per requested key. The config map keeps only keys that have a
        // non-null value, so an unknown key is absent rather than mapped to null. The version,
        // app, buvid and app key fields are filled even when request is null.
        register(GetConfigurations.Request::class.java) { _, _, request, _, onComplete, _ ->
            val response = GetConfigurations.Response()
            if (request != null) {
                val abKeys = request?.abKeys
                if (abKeys != null) {
                    response.ab = HashMap<String, Boolean>()
                    for (key in abKeys) {
                        response.ab?.put(key, isEnabledForKey(key))
                    }
                }
            }

            if (request != null) {
                val configKeys = request?.configKeys
                if (configKeys != null) {
                    response.config = HashMap<String, String>()
                    for (key in configKeys) {
                        val value = ConfigManager.config().get(key) as String?
                        if (value != null) {
                            response.config?.put(key, value)
                        }
                    }
                }
            }

            response.versionName = FoundationAlias.getFapps().versionName
            response.versionCode = FoundationAlias.getFapps().versionCode
            response.mobiApp = BiliConfig.getMobiApp()
            response.buvid = BuvidHelper.getInstance().buvid
            response.appKey = Foundation.instance().apps.fawkesAppKey
            onComplete(response, null)
        }
        register(GetUserInfo.Request::class.java) { _, _, _, _, onComplete, _ ->
            val response = GetUserInfo.Response()
            // A logged-out user gets a null userId, but the name, avatar, level and hash are still
            // read from the account listener.
            response.userId =
                if (!BiliAccount.get(BiliContext.application()).isLogin()) null else accountListener.getMid()
            response.displayName = accountListener.getUserName()
            response.userAvatar = accountListener.getAvatar()
            response.userLevel = accountListener.getLevel()
            response.userHash = accountListener.getUserHash()
            onComplete(response, null)
        }
        register(GetNetworkState.Request::class.java) { _, _, _, _, onComplete, _ ->
            val response = GetNetworkState.Response()
            response.state = networkObserver.currentState()
            onComplete(response, null)
        }
        // A missing pool, name or version returns without a reply. An installed mod is used only
        // when it is available and its version equals the requested one exactly. Otherwise, when
        // needFetch is true, an immediate update is requested and its result is checked the same
        // way.
        register(GetModSearchPath.Request::class.java) { zu, _, request, _, onComplete, onFailure ->
            if (request == null) return@register
            val pool = request.pool?: return@register
            val name = request.name?: return@register
            val version = request.version?: return@register
            val needFetch = request.needFetch

            // Reports the mod directory relative to the app's mod_resource/cache directory. For
            // example, "<cache>/poolA/nameB" becomes "poolA/nameB". It also adds the cache root's
            // canonical path to the host's header list if that path is not already there.
            fun resolve(path: String?) {
                if (path == null || path.isEmpty()) {
                    onFailure(null, "invalid path")
                    return
                }
                try {
                    val application = BiliContext.application()
                    val file = java.io.File(application?.getDir("mod_resource", 0), "cache")
                    // A path outside the cache yields a relative path that starts with "..".
                    // relativeTo throws only when the two paths cannot be related, and that
                    // failure reaches onFailure through the catch.
                    val relativePath = java.io.File(path).relativeTo(file)
                    val filePath = relativePath.path
                    val list = zu?.getHeaders()?.toMutableList()
                    val rootCanonicalPath = file.canonicalPath
                    // The host's headers are the dirs that resolveResourcePath searches for
                    // VideoCreate. Adding the root here lets a later FILE lookup with a path such
                    // as "poolA/nameB/v.mp4" find the file. When the host has no header list,
                    // nothing is added.
                    if (list!=null && !list.contains(rootCanonicalPath)){
                        list.add(rootCanonicalPath)
                        zu?.setHeaders(list.toTypedArray())
                    }
                    val response = GetModSearchPath.Response()
                    response.path = filePath
                    onComplete(response, null)
                } catch (e: Exception) {
                    onFailure(null, "resolve path failed: ${e.message}")
                }
            }
            val instance = ModResourceClient.getInstance()
            val application = BiliContext.application()!!
            val resource = instance.get(application, pool, name)
            // A null installed version compares as "". For example, a requested "3" matches only
            // an installed "3", and an available mod at "2" falls through to fetching.
            if (resource.isAvailable() && version == (resource.getModVersion()?:"")) {
                resolve(resource.getResourceDirPath())
            } else {
                // When needFetch is null or false, the handler fails at once without contacting
                // the server.
                if (needFetch == true) {
                    val application = BiliContext.application()!!
                    ModResourceClient.getInstance().update(
                        application,
                        ModUpdateRequest.Builder(pool, name)
                            .isImmediate(true)
                            .build(),
                        object : ModResourceClient.OnUpdateCallback {
                            override fun onSuccess(mod: ModResource) {
                                if (mod.isAvailable() && version == (mod.getModVersion()?:"")) {
                                    resolve(mod.getResourceDirPath())
                                } else {
                                    onFailure(
                                        null,
                                        "mod resource not found, pool: $pool name: $name"
                                    )
                                }
                            }

                            override fun onFail(request: ModUpdateRequest?, info: ModErrorInfo?) {
                                onFailure(
                                    null,
                                    "mod resource update failed, pool: $pool name: $name"
                                )
                            }
                        })
                } else {
                    onFailure(null, "mod resource not found, pool: $pool name: $name")
                }
            }

        }
        // Resolves the resource, then creates a player. The reply carries the new key, the
        // duration and size as [width, height]. A null request, resourcePath or type gets no
        // reply, and an unresolved path reports "parse resource path failed".
        register(VideoCreate.Request::class.java) { zu, _, request, _, onComplete, onError ->
            if (request != null && request.resourcePath != null && request.type != null) {
                resolveResourcePath(
                    request.type!!,
                    request.resourcePath!!,
                    zu?.getDataSource(),
                    zu?.getHeaders()
                ) { url ->
                    if (url != null) {
                        pluginRegistry.createPlayer(
                            url,
                            { key, player ->
                                val response = VideoCreate.Response()
                                response.key = key
                                response.duration = player.getDuration()
                                response.size = listOf(player.getWidth(), player.getHeight())
                                onComplete(response, null)
                            },
                            { message ->
                                onError(null, message)
                            }
                        )
                    } else {
                        onError(null, "parse resource path failed")
                    }
                }
            }
        }
        register(VideoDestroy.Request::class.java) { zu, _, request, _, onComplete, _ ->
            if (request != null && request.key != null) {
                // The key is passed to the host's setDataSource before the player is destroyed.
                zu?.setDataSource(request.key!!)
                pluginRegistry.destroy(request.key!!)
                onComplete(null, null)
            }
        }
        register(VideoPlay.Request::class.java) { _, _, request, _, onComplete, _ ->
            if (request != null && request.key != null) {
                pluginRegistry.play(request.key!!)
                onComplete(null, null)
            }
        }
        register(VideoPause.Request::class.java) { _, _, request, _, onComplete, _ ->
            if (request != null && request.key != null) {
                pluginRegistry.pause(request.key!!)
                onComplete(null, null)
            }
        }
        // Seeks first when time is present. A rate of exactly 0 pauses. A positive rate, for
        // example 1.5, sets that rate and then plays. A negative rate changes nothing. The reply
        // reports the player's time and rate as read after these changes.
        register(VideoUpdatePlaybackState.Request::class.java) { _, _, request, _, onComplete, _ ->
            if (request != null && request.key != null) {
                if (request.time != null) {
                    pluginRegistry.seekTo(request.key!!, request.time!!.toFloat())
                }
                if (request.rate != null) {
                    if (request.rate!!.toFloat() == 0.0f) {
                        pluginRegistry.pause(request.key!!)
                    }
                    if (request.rate!!.toFloat() > 0.0f) {
                        pluginRegistry.setRate(request.key!!, request.rate!!.toFloat())
                        pluginRegistry.play(request.key!!)
                    }
                }
                val response = VideoUpdatePlaybackState.Response()
                response.time = pluginRegistry.getTime(request.key!!)
                response.rate = pluginRegistry.getRate(request.key!!)
                onComplete(response, null)
            }
        }
        register(VideoSetSize.Request::class.java) { zu, _, request, _, onComplete, onError ->
            if (request != null) {
                val key = request.key ?: return@register
                // The size must have exactly two entries, for example [1280, 720], which creates a
                // surface of 1280 by 720. Any other length returns without a reply.
                val size = request.size?.takeIf { it.size == 2 } ?: return@register
                if (!pluginRegistry.hasPlayer(key)) {
                    onError(null, "not find player for key:$key")
                    return@register
                }
                // A null surface from the host leaves the player's surface unchanged, and the
                // request still completes.
                val surface = zu?.createSurface(key, size[0], size[1])
                if (surface != null) {
                    pluginRegistry.setSurface(key, surface)
                }
                onComplete(null, null)
            }
        }
        register(VideoSetVolume.Request::class.java) { _, _, request, _, onComplete, _ ->
            if (request != null && request.key != null && request.volume != null) {
                // Clamps the volume into 0..1, so 1.7 becomes 1.0 and -0.2 becomes 0.0.
                pluginRegistry.setVolume(
                    request.key!!,
                    Math.min(Math.max(request.volume!!, 0.0f), 1.0f)
                )
                onComplete(null, null)
            }
        }
        register(VideoSetScreenOn.Request::class.java) { _, _, request, _, onComplete, _ ->
            if (request != null && request.key != null && request.screenOn != null) {
                pluginRegistry.setScreenOn(request.key!!, request.screenOn!!)
                onComplete(null, null)
            }
        }
        register(InputBoxShow.Request::class.java) { _, _, request, _, onComplete, _ ->
            val u = InputOptions(
                request?.hint,
                request?.text,
                request?.textColor,
                request?.hintColor,
                request?.backgroundColor,
                request?.confirmIconUrl,
                request?.confirmText,
                request?.confirmTextColor
            )
            // The reply is sent when the controller calls back with the entered text, not when the
            // box is shown.
            softKeyboard.show(u) { text ->
                val response = InputBoxShow.Response()
                response.text = text
                onComplete(response, null)
            }
        }
        register(InputBoxDismiss.Request::class.java) { _, _, _, _, onComplete, _ ->
            softKeyboard.dismissDialog()
            onComplete(null, null)
        }
        register(GetServerTime.Request::class.java) { _, _, _, _, onComplete, _ ->
            val response = GetServerTime.Response()
            // Looks up the "default" ChannelInfo2 route. Without one, currentTime is 0. timestamp
            // is the local clock in milliseconds, so the caller can compare it with the server
            // time.
            val zv: ChannelInfo2? = BLRouter.get(ChannelInfo2::class.java, "default")
            response.currentTime = zv?.getServerTime() ?: 0L
            response.timestamp = System.currentTimeMillis()
            onComplete(response, null)
        }
    }

    /**
     * Releases each helper's callbacks and resources first and then calls the base reset last.
     * After this, the players, observer, listener and keyboard controller have all been released.
     */
    override fun reset() {
        biliRequestSender.clearCallbacks()
        requestDispatcher.clearCallbacks()
        pluginRegistry.release()
        networkObserver.stop()
        accountListener.release()
        softKeyboard.release()
        super.reset()
    }

    /**
     * Stops what the running package started (its players, the input box) and keeps the handlers,
     * so the next package can use the hub at once; reset() also drops the handlers.
     */
    fun stop() {
        pluginRegistry.release()
        softKeyboard.dismissDialog()
    }

    /**
     * Installs the data source callback before start(). The callback goes through getHost() at
     * call time, so it reaches whichever host is current then. Any input box still open is also
     * dismissed.
     */
    fun startPlayers() {
        pluginRegistry.setDataSourceCallback { url -> getHost()?.setDataSource(url) }
        pluginRegistry.start()
        softKeyboard.dismissDialog()
    }

    /**
     * Replaces the network observer's listener; passing null removes it.
     */
    fun setNetworkListener(function: ((Int?) -> Unit)?) {
        networkObserver.listener = function
    }

    fun setTextCallback(function: ((String?) -> Unit)?) {
        softKeyboard.setTextCallback(function)
    }

    /**
     * The lambda's five arguments are passed unchanged to the account listener.
     */
    fun setAccountListener(function: ((String?, String?, String?, Int?, String?) -> Unit)?) {
        accountListener.setListener(function)
    }

    /**
     * These player setters forward to the registry, which calls them with the player key and, for
     * status and progress, the extra values.
     */
    fun setPlayerReadyListener(function: ((String?) -> Unit)?) {
        pluginRegistry.setOnPlayerReady(function);
    }

    fun setPlayerCompleteListener(function: ((String?) -> Unit)?) {
        pluginRegistry.setOnPlayerComplete(function)
    }

    fun setPlayerStatusListener(function: ((String?, String?) -> Unit)?) {
        pluginRegistry.setOnPlayerStatus(function);
    }

    fun setPlayerProgressListener(function: ((String?, Float?, Float?) -> Unit)?) {
        pluginRegistry.setOnPlayerProgress(function);
    }
}
