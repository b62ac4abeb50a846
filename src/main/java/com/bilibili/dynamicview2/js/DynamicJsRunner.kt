/*
 * Runs a page's JavaScript in a JS engine wrapper and connects it to the host. On construction it
 * evaluates setApiValue and setDynamicEnv, registers five native functions under DynamicNative,
 * calls created if defined, and only then looks up onReceiveEvent, viewMounted and viewUnmounted
 * on the root object. The native functions send JS calls to the JsBridge or to bindData on the
 * DynamicContext, and async bridge results come back through nativeModuleCallback. A lifecycle
 * observer dispatches viewDidAppear on each resume after the first. The mounted and destroyed
 * flags keep mount and unmount paired, and destroy tears everything down in a fixed order.
 */
package com.bilibili.dynamicview2.js

import androidx.core.os.TraceCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core.BufferWriters
import app.core.DynamicViewLog
import app.core.ExceptionReporter
import app.core.Identifiable
import app.core.JsCallable
import app.core.JsEngineWrapper
import app.core.JsValueConverter2
import app.core.JsonConvertible
import app.core.JsonObjects
import app.core.getStringOrNull
import app.core.gson
import app.core.toJsonString
import com.bilibili.dynamicview2.DynamicContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import okio.Buffer

/**
 * JavaScript 引擎运行时
 *
 * 此类负责管理 JS 引擎的生命周期，并封装所有与 JS 环境的交互逻辑。
 */
class DynamicJsRunner(
    private val dynamicContext: DynamicContext,
    private val lifecycle: Lifecycle,
    private val jsBridge: JsBridge,
    private val javaScriptRuntime: JsEngineWrapper // 底层JS引擎实例
) {
    /**
     * Kept so that destroy can remove the observer from the lifecycle.
     */
    private var lifecycleObserver: LifecycleObserver? = null
    /**
     * True between notifyMounted and notifyUnmounted, so repeated calls to either one take effect
     * only once.
     */
    private var mounted = false
    /**
     * Set as the last step of destroy; after that, mount and unmount calls are ignored and pending
     * async bridge results are not sent back to the released engine.
     */
    private var destroyed = false

    /**
     * Resolved once in init, after created has run, so functions defined during created are found;
     * each is null when the name is missing or not callable, and the matching notification is then
     * skipped.
     */
    private val onReceiveEventFunction: JsCallable?
    private val viewMountedFunction: JsCallable?
    private val viewUnmountedFunction: JsCallable?

    init {
        // Must run before the lookups below, because the environment setup and created may define
        // the functions being looked up.
        callCreated()
        watchLifecycle()

        onReceiveEventFunction = javaScriptRuntime.rootObject?.getChild("onReceiveEvent") as? JsCallable
        viewMountedFunction = javaScriptRuntime.rootObject?.getChild("viewMounted") as? JsCallable
        viewUnmountedFunction = javaScriptRuntime.rootObject?.getChild("viewUnmounted") as? JsCallable
    }

    private fun watchLifecycle() {
        // Captured by the observer: the first onResume is the initial display, not a return to the
        // page.
        var isFirst = true

        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Example: resume, pause, resume dispatches viewDidAppear once, on the second
                // resume only.
                if (!isFirst) {
                    notifyPageVisible()
                }
                isFirst = false
            }
        }

        this.lifecycleObserver = lifecycleObserver
        lifecycle.addObserver(lifecycleObserver)
    }

    /*
    初始化时注入环境、注册原生函数并调用 created
    */
    private fun callCreated() {
        // Environment and native functions are set up before created, so created can read them.
        injectEnvironment()
        registerNativeFunctions()
        // 调用 JS 侧的 created 生命周期
        evaluateJs(Buffer().writeUtf8("if (typeof created === 'function') created()"))
    }

    /**
     * 工具方法：拼接 functionName(arg1, arg2, ...)，null 参数写为 undefined
     */
    private fun buildJsCall(buffer: Buffer, functionName: String, vararg args: JsonElement?): Buffer {
        // Example: "f" with JsonPrimitive("a") and null writes f("a", undefined).
        buffer.writeUtf8(functionName)
        buffer.writeUtf8("(")
        var first = true
        val gson = app.core.gson
        // Gson serializes each argument straight into the buffer through this writer, with no
        // intermediate string.
        val output = BufferWriters.asWriter(buffer)
        args.forEach { arg ->
            if (first) {
                first = false
            } else {
                output.append(", ")
            }
            // A Kotlin null becomes undefined, while a JSON null element is written by gson as
            // null.
            if (arg != null) {
                gson.toJson(arg, output)
            } else {
                output.append("undefined")
            }
        }
        buffer.writeUtf8(")")
        return buffer

    }

    /**
     * Does nothing when JS defines no onReceiveEvent; JS errors are reported as JSError and not
     * rethrown.
     */
    private fun dispatchEvent(eventName: String) {
        if (onReceiveEventFunction == null) return
        try {
            // 以根对象调用 "onReceiveEvent" 方法。
            onReceiveEventFunction.call(
                javaScriptRuntime.rootObject,
                listOf(javaScriptRuntime.createString(eventName))
            )
        } catch (e: Exception) {
            dynamicContext.reportError("JSError", exception = e)
        }
    }

    private fun notifyPageVisible() {
        DynamicViewLog.debug("onPageVisible")
        dispatchEvent("viewDidAppear")
    }


    private fun injectEnvironment() {
        // apiValue is written verbatim into the source, so its text is evaluated as a JS
        // expression; env, by contrast, is serialized through gson.
        evaluateJs(Buffer().writeUtf8("setApiValue(").writeUtf8(dynamicContext.dynamicModel.apiValue).writeUtf8(")"))
        val env = dynamicContext.dynamicModel.getEngineEnv(dynamicContext)
        evaluateJs(buildJsCall(Buffer(), "setDynamicEnv", env))
    }


    private fun registerNativeFunctions() {
        // A failure stops the remaining registrations and is reported to both the context and
        // ExceptionReporter.
        try {
            javaScriptRuntime.addFunction("DynamicNative", "invokeNativeBridge", createInvokeBridgeFunction())
            javaScriptRuntime.addFunction("DynamicNative", "callNativeModule", createCallNativeModuleFunction())
            javaScriptRuntime.addFunction("DynamicNative", "sendEvent", createSendEventFunction())
            javaScriptRuntime.addFunction("DynamicNative", "renderNativeUI", createRenderNativeUIFunction())
            javaScriptRuntime.addFunction("DynamicNative", "pushData", createPushDataFunction())
        } catch (e: Exception) {
            dynamicContext.reportError("RegisterFunctionError", "Register function failed.", e)
            ExceptionReporter.reportError(e)
        }
    }

    /**
     * js > android ：需要在JS侧注册 nativeModuleCallback(id:string,data)
     *
     */
    private fun createInvokeBridgeFunction(): JsCallable {
        // Returns undefined to JS at once while the module call runs in a coroutine on the
        // context's lifecycle scope; the fourth argument, at index 3, is the callback id, and
        // without it the result is dropped.
        return javaScriptRuntime.createFunction { ub, arguments ->
            val callbackId = arguments.getOrNull(3)?.let { JsValueConverter2.asString(it) }
                dynamicContext.lifecycleScope.launch {
                    try {
                        val result = jsBridge.callModuleAsync(arguments)
                        // Sends the callback only if an id was given, the result is not
                        // JsBridge.jsonNull and the engine has not been released by destroy.
                        if(callbackId != null && result != JsBridge.jsonNull && !destroyed){
                            sendModuleCallback(callbackId,result)
                        }
                    } catch (e: CancellationException) {
                        // Rethrown so that coroutine cancellation is not reported as a JS error.
                        throw e
                    } catch (e: Exception) {
                        dynamicContext.reportError("JSError", exception = e)
                    }
                }
            javaScriptRuntime.prepareUndefinedElement()
        }
    }

    private fun sendModuleCallback(callbackId: String, data: JsonElement?) {
        val buffer = Buffer()
        // Example: id "7" with result {"a":1} evaluates nativeModuleCallback("7", {"a":1}).
        buildJsCall(buffer, "nativeModuleCallback",JsonPrimitive(callbackId),data)
        evaluateJs(buffer)
    }


    /**
     * js > android ：同步调用
     */
    private fun createCallNativeModuleFunction(): JsCallable {
        // Synchronous: the bridge result is converted through ub.fromJson and returned to JS
        // directly.
        return javaScriptRuntime.createFunction { ub, arguments ->
            ub.fromJson(jsBridge.callModuleSync(arguments))
        }
    }

    /**
     * js > android ：仅输出日志
     */
    private fun createSendEventFunction(): JsCallable {
        return javaScriptRuntime.createFunction { ub, arguments ->
            DynamicViewLog.debug("OnSendEventFunction $arguments")
            javaScriptRuntime.prepareUndefinedElement()

        }
    }

    /**
     * renderNativeUIFunction 由JS端调用，用于渲染UI
     */
    private fun createRenderNativeUIFunction(): JsCallable {
        return javaScriptRuntime.createFunction { ub, arguments ->
            DynamicViewLog.debug("RenderNativeUI: $arguments")
            try {
                // Expects the first argument to be an object holding an api object; a missing
                // argument or a failed cast lands in the catch, and undefined is still returned.
                val payload = arguments[0].toJson() as JsonObject
                val api = payload["api"] as JsonObject
                val state = payload["state"]

                // Any needExposure other than "1", including a missing one, marks the api as
                // already reported; only api and state are forwarded, and other payload keys are
                // dropped.
                if (payload["needExposure"].getStringOrNull() != "1") {
                    api.addProperty("hasReportedExposure", true)
                }
                val newPayload = JsonObjects.create(JsonObject())
                JsonObjects.put(newPayload,"api", api)
                JsonObjects.put(newPayload,"state", state)
                // 通过外部接口进行系统数据绑定。
                dynamicContext.bindData(gson.toJsonString(newPayload))
            } catch (e: Exception) {
                dynamicContext.reportError("RenderNativeUIFunction", exception = e)
                ExceptionReporter.reportError(e)
            }
            javaScriptRuntime.prepareUndefinedElement()
        }
    }

    /**
     * js > android ：将第一个入参转换为字符串后绑定数据
     */
    private fun createPushDataFunction(): JsCallable {
        return javaScriptRuntime.createFunction { ub, arguments ->
            TraceCompat.beginSection("JsPushData")
            try {
                // Uses the engine's own JSON.stringify on the first argument only; there is no
                // catch, so errors go back to the engine, but the trace section is still closed.
                val vb = javaScriptRuntime.jsonStringify.call(null, arguments.subList(0, 1)) as Identifiable//执行引擎 stringify 把入参对象转换为字符串
                dynamicContext.bindData(vb.identifier)
                javaScriptRuntime.prepareUndefinedElement()
            } finally {
                TraceCompat.endSection()

            }
        }
    }


    /**
     * JavaScript 工具：执行给定的buffer表示的 Javascript 代码，失败时上报错误并返回 null。
     */
    private fun evaluateJs(js: Buffer) : JsonConvertible? {
        // Central evaluator: errors are reported as JSError and turned into null, so callers never
        // see an exception.
        return try {
            javaScriptRuntime.evaluate(js)
        } catch (error: Exception) {
            dynamicContext.reportError("JSError", exception = error)
            null
        }
    }

    fun notifyMounted() {
        // Ignored after destroy.
        if (destroyed) return

        if (mounted) return
        mounted = true
        try {
            viewMountedFunction?.call(javaScriptRuntime.rootObject, emptyList())
        } catch (e: Exception) {
            dynamicContext.reportError("JSError", exception = e)
        }
    }

    fun notifyUnmounted() {
        if (destroyed) return
        if (!mounted) return
        mounted = false
        try {
            viewUnmountedFunction?.call(javaScriptRuntime.rootObject, emptyList())
        } catch (e: Exception) {
            dynamicContext.reportError("JSError", exception = e)
        }
    }
    /**
     * 释放运行时资源，调用 JS 侧的 destroyed 生命周期方法
     */
    fun destroy() {
        // Unmounting first makes viewUnmounted run before destroyed and before the engine is
        // released.
        if (mounted) notifyUnmounted()
        evaluateJs(Buffer().writeUtf8("if (typeof destroyed === 'function') destroyed()"))
        // Released only after the destroyed hook has been evaluated.
        javaScriptRuntime.release()
        lifecycleObserver?.let { lifecycle.removeObserver(it) }
        lifecycleObserver = null
        destroyed = true
    }

    /**
     * Returns null if evaluation fails or the result converts to null.
     */
    fun evaluateForResult(js: String): JsonElement? {
        return evaluateJs(Buffer().writeUtf8(js))?.toJson()
    }
    /**
     * The result is discarded; errors are reported only.
     */
    fun evaluateString(js: String) {
        evaluateBuffer(Buffer().writeUtf8(js))
    }

    fun evaluateBuffer(buffer: Buffer) {
        evaluateJs(buffer)
    }
}
