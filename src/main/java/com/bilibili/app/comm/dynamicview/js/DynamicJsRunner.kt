/*
 * Runs a template's script for one DynamicContext and bridges it to native code. Every script call
 * goes through acquireRuntime, which gives null when the engine is unsupported and otherwise takes
 * the context's shared runtime from DynamicJsContextManager. On first use the manager builds that
 * runtime through initRuntime. Scripts are wrapped in with(defaultObject) and evaluated under the
 * name app.js, and failures are logged and reported rather than thrown. Visibility reaches script
 * as onReceiveEvent("viewDidAppear"), either from lifecycle resumes after the first one or from
 * notifyPageVisibleChangedManually.
 */
package com.bilibili.app.comm.dynamicview.js

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import bl.ErrorReporter
import bl.GsonProvider
import com.bilibili.app.comm.dynamicview.DynamicContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.io.File
import okio.BufferedSource
import okio.buffer
import okio.source
import tv.danmaku.android.log.BLog

class DynamicJsRunner(
    val dynamicContext: DynamicContext,
    private val lifecycle: Lifecycle
) {
    /**
     * Keeps the visibility observer from being added twice; it is never reset, so once that
     * observer removes itself, setting the flags again adds no new one.
     */
    private var lifecycleObserverAdded = false
    /**
     * Source name passed with every evaluation, including the loaded template file.
     */
    private val entryScript = "app.js"
    private val bridge = JsBridge(this)

    /**
     * Setting true may register the lifecycle observer. That observer's onResume checks only
     * watchPageVisibilityWithLifecycle, so setting this false later stops manual notifications but
     * not lifecycle ones.
     */
    var needWatchPageVisibility = false
        set(value) {
            field = value
            registerVisibilityObserver()
        }
    /**
     * Read only inside initRuntime, so it reaches runtimes built after injectEnv; a runtime that
     * is already live is not updated.
     */
    private var injectedEnv: JsonObject? = null

    /**
     * Must be false before needWatchPageVisibility turns true to prevent the observer; turning it
     * false later makes the observer remove itself on its next resume.
     */
    var watchPageVisibilityWithLifecycle = true

    fun injectEnv(env: JsonObject) {
        injectedEnv = env
    }

    /**
     * When no runtime can be had, the block never runs and the script is dropped silently.
     */
    private fun withRuntime(block: (JsRuntime) -> Unit) {
        (acquireRuntime())?.let(block)
    }

    /**
     * The initializer and closer take effect only when the manager builds a new runtime, and
     * cached hits ignore them. The closer evaluates destroyed() before the manager closes the
     * runtime on pause or destroy.
     */
    private fun createRuntime(): JsRuntime? {
        return DynamicJsContextManager.getOrCreateRuntime(
            dynamicContext,
            lifecycle,
            {
                initRuntime(it, dynamicContext)
            },
            {
                evaluateJs(it, wrapWithDefaultObject("destroyed()"))
            }
        )
    }

    private fun acquireRuntime(): JsRuntime? {
        return if (JsEngineChecker.isSupported()) {
            createRuntime()
        } else {
            null
        }
    }

    /**
     * created() runs last, after the file, env, data, native functions and console are in place. A
     * missing jsPath skips loading, and each step catches its own errors, so later steps still
     * run.
     */
    private fun initRuntime(runtime: JsRuntime, context: DynamicContext) {
        context.dynamicModel.template.jsPath?.let {
            loadJsFile(runtime, it)
        }
        injectedEnv?.let {
            injectDynamicEnv(runtime, it)
        }
        injectData(runtime)
        registerFunctions(runtime)
        injectConsole(runtime)
        evaluateJs(runtime, wrapWithDefaultObject("created()"))
    }

    /**
     * Failure goes to ErrorReporter rather than dynamicContext, and initialisation continues.
     */
    private fun injectConsole(runtime: JsRuntime) {
        try {
            // console.log(message: string)
            runtime.registerFunction("console", "log", ConsoleLogFunction)
            BLog.i(TAG, "inject console function success.")
        } catch (e: Exception) {
            BLog.e(TAG, "inject console function failed.", e)
            ErrorReporter.report("InjectConsoleFunctionError", "inject console function failed.", e)
        }
    }

    private fun injectData(runtime: JsRuntime) {
        val data = dynamicContext.dynamicModel.data

        // For example, data {"a":1} becomes with(defaultObject) { setApiValue({"a":1}) }.
        evaluateJs(runtime, wrapWithDefaultObject(buildCall("setApiValue", data)))
    }

    private fun injectDynamicEnv(runtime: JsRuntime, env: JsonObject) {
        evaluateJs(runtime, wrapWithDefaultObject(buildCall("setDynamicEnv", env)))
    }

    private fun notifyPageVisible() {
        BLog.i(TAG, "onPageVisible")
        dispatchEvent("viewDidAppear")
    }

    /**
     * JS函数方法
     ***************************************************************************************** */

    fun callbackToJs(callbackId: String, data: String) {
        // Data is sent as a JSON string literal: id "7" and data "ok" give
        // nativeModuleCallback("7", "ok"). The JsonElement overload below passes objects unquoted.
        runJs(wrapWithDefaultObject(buildCall("nativeModuleCallback", JsonPrimitive(callbackId), JsonPrimitive(data))))
    }

    fun callbackToJs(callbackId: String, data: JsonElement) {
        runJs(wrapWithDefaultObject(buildCall("nativeModuleCallback", JsonPrimitive(callbackId), data)))
    }

    /**
     * Like every runJs caller, this may first build and initialise a runtime, so created() can run
     * before the given script.
     */
    fun execute(js: String) {
        runJs(wrapWithDefaultObject(js))
    }

    /**
     * JsonElement.toString yields JSON text, which JS reads as literals: ("f", "a", 1) gives
     * f("a", 1), and no args give f().
     */
    private fun buildCall(functionName: String, vararg args: JsonElement): String =
        args.joinToString(", ", "${functionName}(", ")")

    /**
     * 事件分发
     */
    private fun dispatchEvent(eventName: String) {
        runJs(wrapWithDefaultObject(buildCall("onReceiveEvent", JsonPrimitive(eventName))))
    }

    private fun runJs(js: String) {
        withRuntime {
            evaluateJs(it, js)
        }
    }

    /**
     * Bare names resolve against defaultObject first, so "created()" calls defaultObject's created
     * when it exists.
     */
    private fun wrapWithDefaultObject(script: String): String = "with(defaultObject) { $script }"

    private fun loadJsFile(runtime: JsRuntime, jsPath: String) {
        try {
            BLog.i(TAG, "load js file.$jsPath")
            // The whole file is read as UTF-8 and the stream is closed by use; a missing file is
            // reported as ReadJsException.
            val content = File(jsPath).source().buffer().use(BufferedSource::readUtf8)
            // Evaluated unwrapped, unlike the calls made through evaluateJs callers.
            runtime.evaluate(content, entryScript)
        } catch (e: Exception) {
            BLog.e(TAG, "Js file load failed. $jsPath", e)
            dynamicContext.reportError("ReadJsException", "Read ${jsPath} to string error. ${e.message}")
        }
    }

    /**
     * Errors never propagate, and the report carries the full script text.
     */
    private fun evaluateJs(runtime: JsRuntime, js: String) {
        try {
            BLog.i(TAG, "start evaluate $js")
            runtime.evaluate(js, entryScript)
            BLog.i(TAG, "evaluate success: $js")
        } catch (e: Exception) {
            BLog.e(TAG, "evaluate failed, $js", e)
            dynamicContext.reportError("EvaluateJSException", "Js=${js}, errMsg=${e.message}")
        }
    }

    /**
     * 对外方法
     ***************************************************************************************** */

    fun notifyPageVisibleChangedManually(visible: Boolean) {
        // Only visible = true sends an event, regardless of watchPageVisibilityWithLifecycle;
        // false is ignored.
        if (!needWatchPageVisibility) {
            return
        }
        if (visible) {
            notifyPageVisible()
        }
    }

    fun registerJsBridgeDelegate(module: String, delegate: DynamicJsBridgeDelegate) {
        bridge.register(module, delegate)
    }

    fun unregisterJsBridgeDelegate(module: String) {
        bridge.unregister(module)
    }

    /**
     * All three functions share one try block, so a failure skips the registrations after it.
     */
    private fun registerFunctions(runtime: JsRuntime) {
        try {
            runtime.registerFunction("DynamicNative", "invokeNativeBridge", createInvokeBridgeFunction())
            runtime.registerFunction("DynamicNative", "sendEvent", createSendEventFunction())
            runtime.registerFunction("DynamicNative", "renderNativeUI", createRenderFunction(runtime))
            BLog.i(TAG, "register function success.")
        } catch (e: Exception) {
            BLog.e(TAG, "register function failed.", e)
            ErrorReporter.report("RegisterFunctionError", "Register function failed.", e)
        }
    }

    private fun createSendEventFunction(): JsFunction {
        return SendEventLogFunction
    }

    private fun createRenderFunction(runtime: JsRuntime): JsFunction {
        return object : JsFunction {
            /**
             * Arg 0 is the API JSON string, arg 1 is "1" to reload (missing means "1"), and arg 2
             * is a callback name. For example, ("{…}", "0", "done()") calls refreshView(obj,
             * false), then evaluates done({"success":true}). Without arg 0, nothing happens.
             */
            override fun invoke(elements: Array<out JsonElement>?) {
                BLog.i(TAG, "RenderNativeUI:" + elements?.toString())
                val apiJson = elements?.let {
                    JsArgs.getString(it, 0)
                }
                val needReload = elements?.let {
                    JsArgs.getString(it, 1)
                } ?: "1"
                val shouldReload = needReload == "1"
                val callback = elements?.let {
                    JsArgs.getString(it, 2)
                }
                if (apiJson != null) {
                    val success = dynamicContext.refreshView(GsonProvider.gson().fromJson(apiJson, JsonObject::class.java), shouldReload)
                    if (callback != null) {
                        var jsCallback = JsonObject().apply {
                            addProperty("success", success)
                        }
                        // replace drops every "()" in the name, not only the trailing one.
                        val preCallback = if (callback.endsWith("()")) {
                            callback.replace("()", "")
                        } else {
                            callback
                        }
                        // Not wrapped with defaultObject, and it runs on the runtime captured when
                        // the function was registered.
                        evaluateJs(runtime, buildCall(preCallback, jsCallback))
                    }
                }
            }
        }
    }

    private fun createInvokeBridgeFunction(): JsFunction {
        return object : JsFunction {
            override fun invoke(elements: Array<out JsonElement>?) {
                // Raw arguments go to the bridge, which also holds the delegates added through
                // registerJsBridgeDelegate.
                bridge.handle(elements)
            }
        }
    }

    /**
     * Only logs; the event is not passed on.
     */
    private object SendEventLogFunction : JsFunction {
        override fun invoke(elements: Array<out JsonElement>?) {
            BLog.i(TAG, "OnSendEventFunction" + elements?.toString())
        }
    }

    /**
     * Only the first argument is logged; when JsArgs gives null, nothing is logged.
     */
    private object ConsoleLogFunction : JsFunction {
        override fun invoke(elements: Array<out JsonElement>?) {
            elements?.let { elementsIfNotNull ->
                JsArgs.getString(elementsIfNotNull, 0)?.let { message ->
                    BLog.i(TAG, message)
                }
            }
        }
    }

    /**
     * Adds at most one observer per runner, and only when both flags are true.
     */
    private fun registerVisibilityObserver() {
        if (!needWatchPageVisibility) {
            return
        }

        if (!watchPageVisibilityWithLifecycle) {
            return
        }
        if (lifecycleObserverAdded) {
            return
        }

        lifecycleObserverAdded = true
        // The first resume after registration is skipped, so only later resumes send
        // viewDidAppear.
        var firstCall = true
        // This observer is removed only when watchPageVisibilityWithLifecycle is false at a
        // resume, not on destroy.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                if (!watchPageVisibilityWithLifecycle) {
                    lifecycle.removeObserver(this)
                    return
                }
                if (firstCall) {
                    firstCall = false
                    return
                }
                // The manager tears the runtime down on pause, so this runJs builds a fresh one,
                // and created() runs before viewDidAppear.
                notifyPageVisible()
            }
        })
    }

    internal fun release() {
    }

    companion object {
        private const val TAG = "DynamicView"
    }
}
