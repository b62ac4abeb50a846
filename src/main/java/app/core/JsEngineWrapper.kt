/*
 * Hosts a QuickJS runtime and runs scripts inside a scope object whose name is random for each
 * instance. Construction publishes that name as customConfig.name and evaluates the initializer
 * script, which is expected to create a global under that name. rootObject and addFunction read
 * that global, and evaluate wraps each script in a with block over it. Failures are reported to
 * the DynamicContext, and evaluate returns null on error. release nulls the global and always
 * closes the runtime, so no call should follow it.
 */
package app.core

import androidx.core.os.TraceCompat
import com.bilibili.dynamicview2.DynamicContext
import okio.Buffer
import java.util.UUID

/**
 * js引擎
 */
class JsEngineWrapper(private val context: DynamicContext, initializerJs: String) {

    /**
     * Dashes are replaced because the name is used bare as an identifier inside with(...), where a
     * dash would not parse.
     */
    private val objectName = "r_" + UUID.randomUUID().toString().replace("-", "_")
    private val runtime: JsRuntime = QuickJsRuntime(context)

    /**
     * 全局JSON.stringify函数，首次使用时获取
     */
    val jsonStringify: JsCallable by lazy {
        val json = runtime.getGlobalObject().getChild("JSON") as ElementContainer
        json.getChild("stringify") as JsCallable
    }

    /**
     * 预先加载一部分代码：
     * 创建一个object名字常量，以后js中的代码都在这个名字objName的object里面执行
     */
    init {
        try {
            val global = runtime.getGlobalObject()
            val custom = runtime.createObject() // 还是一个object
            custom.addChild("name", runtime.createString(objectName))
            global.addChild("customConfig", custom) // custom挂载在全局global下面，名字是："customConfig"
            runtime.evaluate(
                initializerJs,
                "app.js",
            )
        } catch (e: Exception) {
            context.reportError("EvaluatePrepareJsError", "js = $initializerJs", e)
            // Rethrown so construction fails instead of yielding an engine without its scope set
            // up.
            throw e
        }
    }

    /**
     * 可变区域
     */
    val rootObject: ElementContainer? = try {
        // Runs after init because Kotlin initializes members in declaration order. It is null if
        // the initializer did not create the scope object.
        runtime.getGlobalObject().getChild(objectName) as ElementContainer
    } catch (e: Exception) {
        context.reportError("NoJsRuntimeObject", null, e)
        null
    }

    fun addFunction(objectName: String, functionName: String, function: JsCallable) {
        // Unlike rootObject, this throws when the scope object is absent instead of reporting it.
        val rt = runtime.getGlobalObject().getChild(this.objectName)
        rt as ElementContainer
        //在作用域对象下查找objectName对应的对象，找不到就创建一个空对象挂载上去
        val element = rt.getChild(objectName) as? ElementContainer ?: runtime.createObject()
                .apply { rt.addChild(objectName, this) }
        element.addChild(functionName, function)
    }

    fun prepareUndefinedElement(): ServiceContract {
        TraceCompat.beginSection("createJavaScriptUndefined")
        try {
            return runtime.createUndefined()
        } finally {
            TraceCompat.endSection()
        }
    }


    private fun wrap(script: Buffer): Buffer {
        val wrapped = Buffer()
        wrapped.writeUtf8("with(")
            .writeUtf8(objectName)
            .writeUtf8(") {\n")
        // writeAll drains the caller's buffer, so the passed script is empty afterwards.
        wrapped.writeAll(script)
        wrapped.writeUtf8("\n")
            .writeUtf8("}")
        return wrapped
    }

    /**
     * 在自定义对象的作用域内执行脚本，失败时返回null
     */
    fun evaluate(script: Buffer): JsonConvertible? {
        // For example, script a+1 becomes with(r_…) {\na+1\n}, so free names are looked up on the
        // scope object first.
        val source = wrap(script).readUtf8()
        return try {
            runtime.evaluate(source, "app.js")
        } catch (e: Exception) {
            context.reportError("EvaluateJSException", source, e)
            ExceptionReporter.reportError(e)
            null
        }
    }

    /**
     * 释放JavaScript
     */
    fun release() {
        val script =
            "this['$objectName'] = null" // 将自定义的对象设成null
        try {
            runtime.evaluate(script, "app.js")
        } catch (e: Exception) {
            context.reportError("ReleaseJsRuntimeException", "release $script", e)
            ExceptionReporter.reportError(e)
        } finally {
            // Runs even if nulling the global fails, so the runtime is closed in every case.
            runtime.close()
        }
    }

    fun createFunction(block: (JsRuntime, List<JsonConvertible>) -> JsonConvertible): JsCallable {
        return runtime.createFunction(block)
    }

    fun createString(string: String): Identifiable {
        return runtime.createString(string)
    }
}
