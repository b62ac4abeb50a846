/*
 * Serves script calls for navigation, analytics reporting, HTTP requests and toasts, each taking
 * its arguments as a JsonObject. navigateTo and toast hand off to the optional navigator and
 * toaster in DynamicViewCoreConfiguration. neuronReport turns an event type string into an
 * exposure or click event on the DynamicContext. request builds an OkHttp request from the
 * arguments, runs it on the IO dispatcher under a timeout, and wraps the parsed body or the
 * failure in a status object through buildResponse. No state is kept beyond the context, HTTP
 * client and dynamic context given to the constructor.
 */
package com.bilibili.dynamicview2.js

import android.content.Context
import android.view.Gravity
import app.core.BufferWriters
import app.core.JsonObjects
import app.core.getDoubleOrNull
import app.core.getFirstObjectIfArray
import app.core.gson
import app.core.getObjectByKeys
import app.core.getStringField
import app.core.logDebug
import app.core.logError
import app.core.putElement
import app.core.putInt
import app.core.putNullableInt
import app.core.putNullableString
import app.core.runOnUiThread
import app.core.toJsonString
import com.bilibili.dynamicview2.ClickEvent
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.DynamicViewCoreConfiguration
import com.bilibili.dynamicview2.ExposureEvent
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import java.io.IOException
import kotlin.math.roundToLong

class BaseJsModule(private val context: Context, private val httpClient: OkHttpClient, private val dynamicContext: DynamicContext) : DynamicJsBridgeDelegate{
    fun navigateTo(params: JsonObject) {
        // A missing "url" key gives null here, so nothing is opened. With no navigator configured,
        // the call also does nothing.
        val url = params.getAsJsonPrimitive("url")?.asString
        url?.let{
            DynamicViewCoreConfiguration.navigator?.open(url, context)
        }
    }

    fun neuronReport(args: JsonObject){
        // eventType and eventId are both required, and the report is dropped silently if either is
        // absent. extendedFields is optional, and an unparseable value falls back to an empty map.
        val eventType = args.getStringField("eventType")?: return
        val eventId = args.getStringField("eventId")?: return
        val extendedFields = args.getStringField("extendedFields")
        val stringMap = extendedFields?.let { parseStringMap(it) } ?: emptyMap()
        // "0" dispatches an exposure event and "1" a click event; any other type is ignored. For
        // example, {"eventType":"1","eventId":"x"} yields a ClickEvent with eventId "x" and an
        // empty field map.
        if (eventType == "0"){
            dynamicContext.dispatchExposureEvent(
                ExposureEvent(
                    mapOf(),
                    eventId,
                    stringMap
                )
            )
        }else if(eventType == "1"){
            dynamicContext.dispatchClickEvent(ClickEvent(
                null,
                mapOf(),
                null,
                eventId,
                stringMap)
            )
        }
    }

    /**
     * Returns null when the text fails to parse as JSON. An entry whose value can't be read as a
     * string, such as a nested object, is logged and skipped, and the remaining entries are still
     * returned.
     */
    private fun parseStringMap(json: String): Map<String, String>?{
        val jsonObject = try {
            gson.fromJson(json, JsonObject::class.java)
        } catch (e: JsonSyntaxException) {
            return null
        }
        val map = mutableMapOf<String, String>()
        for (entry in jsonObject.entrySet()) {
            try {
                map[entry.key] = entry.value.asString
            } catch (e: Exception) {
                e.message.orEmpty().logError(e)
            }
        }
        return map
    }

    suspend fun request(argsJson: JsonObject): JsonElement? {
        val url = HttpUrl.parse(argsJson["url"].asString)
        // Defaults to GET. Uppercasing lets "post" match the POST branch below.
        val method = (argsJson.getStringField("method")?: "GET").uppercase()
        val headers = argsJson.getFirstObjectIfArray("headers")
        val queryParams = argsJson.getObjectByKeys("queries", "param")
        val bodyString = argsJson.getStringField("bodyString")
        val bodyJsonObject = argsJson["bodyJsonObject"]
        val bodyFormUrlEncoded = argsJson.getFirstObjectIfArray("bodyFormUrlEncoded")
        // Milliseconds, rounded: 1500.4 becomes 1500. An absent or NaN value becomes
        // Long.MAX_VALUE, which is effectively no limit. A value of zero or below makes
        // withTimeout time out at once.
        val timeout = (argsJson.getDoubleOrNull("timeout")?.takeUnless { it.isNaN() }?.roundToLong() ?: Long.MAX_VALUE)
        // An unparseable URL makes HttpUrl.parse return null, and the caller gets a bare
        // {"status":-1} with no error object.
        if (url == null) {
            return JsonObjects.create<JsonObject> {
                putInt("status",  -1)
            }
        }

        // Only the first body source present is used, in this order: bodyJsonObject, then
        // bodyString, then bodyFormUrlEncoded. A POST with none of them gets an empty body, while
        // other methods send no body.
        val requestBody: RequestBody? = if (bodyJsonObject != null) {
            // Json
            val sink = Buffer()
            // Serialises into an okio Buffer, then sends the bytes as application/json.
            gson.toJson(bodyJsonObject, BufferWriters.asWriter(sink))
            RequestBody.create(MediaType.get("application/json"), sink.readByteArray())
        } else if (bodyString != null) {
            // String
            RequestBody.create(null, bodyString)
        } else if (bodyFormUrlEncoded != null) {
            // FormUrlEncoded
            FormBody.Builder().apply {
                bodyFormUrlEncoded.entrySet().forEach {
                    // Primitive values are added as their plain string; objects and arrays are
                    // added as JSON text.
                    add(it.key, if (it.value is JsonPrimitive) it.value.asString else gson.toJsonString(it.value))
                }
            }.build()
        }else if (method == "POST") {
            // Nothing, POST with empty body
            RequestBody.create(null, byteArrayOf())
        } else {
            null
        }

        // OkHttp rejects a body on GET or HEAD and requires one for methods such as PUT. Such a
        // mismatch throws here, outside the try below, and reaches the caller.
        val requestBuilder = Request.Builder()
            .url(url.buildUrl(queryParams))
            .method(method, requestBody)

        // header() replaces any earlier value of the same name, and each value must be readable as
        // a string.
        headers?.entrySet()?.forEach { requestBuilder.header(it.key, it.value.asString) }

        val request = requestBuilder.build()
        val call = httpClient.newCall(request)

        return try {
            // On timeout the OkHttp call is also cancelled, because cancelling the coroutine alone
            // does not stop a blocking execute().
            val (result, code) = withTimeout(timeout) {
                withContext(SupervisorJob() + Dispatchers.IO) {
                    // The body is parsed as any JSON element and paired with the HTTP status. An
                    // empty body parses to null, so buildResponse reports status -1 with that HTTP
                    // code and no message.
                    call.execute().use { response ->
                        gson.fromJson(response.body()!!.byteStream().reader(), JsonElement::class.java) to response.code()
                    }
                }
            }
            buildResponse(data = result, code = code, exception = null)
        } catch (t: Exception){
            // Network (IOException), bad-body (JsonParseException) and timeout failures become
            // status -1 with the exception message. Any other exception is rethrown.
            when (t) {
                is IOException, is JsonParseException -> {
                    buildResponse(data = null, code = null, exception = t)
                }
                is TimeoutCancellationException -> {
                    call.cancel()
                    buildResponse(data = null, code = null, exception = t)
                }
                else -> throw t
            }
        }
    }

    /**
     * Only primitive values become query parameters; objects, arrays and JSON null are skipped.
     */
    private fun HttpUrl.buildUrl(queryParams: JsonObject?): HttpUrl {
        if (queryParams == null) return this
        return this.newBuilder().apply {
            queryParams.entrySet().forEach { (k, v) ->
                if (v is JsonPrimitive) {
                    addQueryParameter(k, v.asString)
                }
            }
        }.build()
    }

    /**
     * Produces {"status":0,"data":…} when data is present, otherwise
     * {"status":-1,"error":{"code":…,"msg":…}}. The HTTP code is reported only on failure, so a
     * 404 with a JSON body still comes back as status 0.
     */
    private fun buildResponse(
        data: JsonElement?,
        code: Int?,
        exception: Exception?
    ): JsonElement {
        val json = if (data != null) {
            JsonObjects.create<JsonObject> {
                putInt("status", 0)
                putElement("data", data)
            }
        } else {
            JsonObjects.create<JsonObject> {
                putInt("status", -1)
                putElement(
                    "error",
                    JsonObjects.create<JsonObject> {
                        putNullableInt("code", code)
                        putNullableString("msg", exception?.message)
                    }
                )
            }
        }
        "onRequestResponse -> $json}".logDebug()
        return json
    }

    fun toast(args: JsonObject){
        val message = args.getStringField("message")
        val position = args.getStringField("position")?: "2" // 默认下方，2
        // A non-numeric position falls back to 2. Then 0 means top, 1 means centre, and any other
        // number means bottom; for example, "5" shows at the bottom.
        val pos = position.toIntOrNull() ?: 2
        if (message.isNullOrEmpty()) {
            return
        } else {
            // A null or empty message shows nothing, and the toast is not shown when no toaster is
            // configured.
            runOnUiThread {
                when (pos) {
                    0 -> // 置顶，0
                        DynamicViewCoreConfiguration.toaster?.show(
                            context,
                            message,
                            0,
                            Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        )
                    1 -> // 居中，1
                        DynamicViewCoreConfiguration.toaster?.show(
                            context,
                            message,
                            0,
                            Gravity.CENTER or Gravity.CENTER_HORIZONTAL
                        )
                    else -> // 下方，2
                        DynamicViewCoreConfiguration.toaster?.show(
                            context,
                            message,
                            0,
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                        )
                }
            }
        }
    }
}
