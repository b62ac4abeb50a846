/*
 * Routes script calls of the form module, method, params to dispatchers keyed by namespace, built
 * once in init from the supplied delegates plus a BaseJsModule under "Base". The async and sync
 * entry points parse arguments identically. Both special-case Activity.updateTextView, which edits
 * a tagged node in the current SapNode tree and rebinds the renderer. Everything else goes to the
 * dispatcher's suspend or non-suspend call. Parameters sent as a JSON string get their result back
 * as a JSON string, while object parameters get the raw element.
 */
package com.bilibili.dynamicview2.js

import android.content.Context
import app.core.JsValueConverter2
import app.core.JsonConvertible
import app.core.addStringProperty
import app.core.gson
import app.core.toJsonString
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.internal.preorderSequence
import com.bilibili.dynamicview2.sapling.SapNode
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import okhttp3.OkHttpClient

class JsBridge(
    private val dynamicContext: DynamicContext,
    context: Context,
    okHttpClient: OkHttpClient,
    jsBridgeDelegateMap: Map<String, DynamicJsBridgeDelegate>
) {
    /**
     * "Base" is set after the delegates, so it replaces any delegate also registered as "Base".
     */
    private val moduleMap = mutableMapOf<String, JsBridgeDispatcher>()

    init {
        jsBridgeDelegateMap.forEach { (namespace, delegate) ->
            moduleMap[namespace] = JsBridgeDispatcher(delegate)
        }
        moduleMap["Base"] = JsBridgeDispatcher(BaseJsModule(context, okHttpClient, dynamicContext))
    }

    companion object {
        /**
         * Returned by string-mode calls that have no result.
         */
        val jsonNull: JsonNull = JsonNull()
    }

    /**
     * Needs tag, attrs and attrs.content, and returns early without rebinding if any is missing. A
     * missing root or unmatched tag still triggers the rebind.
     */
    private fun updateActivityText(params: JsonObject) {
        val tag = params.getAsJsonPrimitive("tag")?.asString ?: return
        val attrs = params.getAsJsonObject("attrs") ?: return
        val content = attrs.getAsJsonPrimitive("content")?.asString ?: return
        val root = dynamicContext.getSapNode()
        if (root != null) {
            val node = root.findNodeByTag(tag)
            if (node != null) {
                node.setNodeContent(content)
            }
        }
        dynamicContext.renderer?.bindContext(dynamicContext)
    }

    private fun SapNode.findNodeByTag(tag: String): SapNode? {
        // Preorder search, so only the first node whose "tag" prop matches is updated.
        return preorderSequence().firstOrNull {
            it.props["tag"] == tag
        }
    }

    private fun SapNode.setNodeContent(content: String) {
        // The content is written into rawProps and into a copied props map passed to updateProps.
        rawProps.addStringProperty("content", content)
        val newProps = this.props.toMutableMap()
        newProps["content"] = content
        this.updateProps(newProps)
    }

    /**
     * args must hold at least three items: module name, method name and params.
     */
    suspend fun callModuleAsync(args: List<JsonConvertible>): JsonElement? {
        val moduleName = JsValueConverter2.convertToString(args[0])
        val method = JsValueConverter2.convertToString(args[1])
        val jsonElement = args[2].toJson()
        // A primitive params value is JSON text parsed into an object. That choice also decides,
        // below, that the result is returned serialised as a string.
        val isJson = jsonElement is JsonPrimitive
        val params = if (isJson) {
            gson.fromJson(
                (jsonElement as JsonPrimitive).asString,
                JsonObject::class.java
            )
        } else {
            if (jsonElement !is JsonObject) {
                throw IllegalStateException("Illegal params: $jsonElement")
            }
            jsonElement
        }
        val module = moduleMap[moduleName]
        // Checked before the module lookup, so it works with no "Activity" module registered.
        val res = if (moduleName == "Activity" && method == "updateTextView") {
            updateActivityText(params)
            null
        } else {
            if (module == null) {
                throw IllegalStateException("Error! Module $moduleName not found.")
            }
            module.callMethod(method, params)
        }
        return if (isJson) {
            // For example, a result of {"status":0} comes back as the string "{\"status\":0}",
            // while null or JsonNull comes back as jsonNull.
            if (res != null && res != JsonNull.INSTANCE) {
                JsonPrimitive(gson.toJsonString(res))
            } else {
                jsonNull
            }
        } else {
            res
        }
    }

    /**
     * Same flow as callModuleAsync, but dispatches through callMethodNonSuspend.
     */
    fun callModuleSync(args: List<JsonConvertible>): JsonElement? {
        val moduleName = JsValueConverter2.convertToString(args[0])
        val method = JsValueConverter2.convertToString(args[1])
        val jsonElement = args[2].toJson()
        val isJson = jsonElement is JsonPrimitive
        val params = if (isJson) {
            gson.fromJson(
                (jsonElement as JsonPrimitive).asString,
                JsonObject::class.java
            )
        } else {
            if (jsonElement !is JsonObject) {
                throw IllegalStateException("Illegal params: $jsonElement")
            }
            jsonElement
        }
        val module = moduleMap[moduleName]
        val res = if (moduleName == "Activity" && method == "updateTextView") {
            updateActivityText(params)
            null
        } else {
            if (module == null) {
                throw IllegalStateException("Error! Module $moduleName not found.")
            }
            module.callMethodNonSuspend(method, params)
        }
        return if (isJson) {
            if (res != null && res != JsonNull.INSTANCE) {
                JsonPrimitive(gson.toJsonString(res))
            } else {
                jsonNull
            }
        } else {
            res
        }
    }
}
