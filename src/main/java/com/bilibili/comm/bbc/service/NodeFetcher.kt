/*
 * Fetches the broadcast server list over HTTP and turns it into a weighted NodeList for the retry
 * machinery. getRetryPolicy runs the request synchronously off the main thread and decodes the
 * body with parseResponse, which calls parseServiceConfig and parseNodes. Any failure is rejected
 * by throwing. The first backoff options seen are cached in backoffPolicy, and getConfig returns
 * them, falling back to the default config until a fetch has supplied some.
 */
package com.bilibili.comm.bbc.service

import app.core.JitteredBackoff
import app.core.Node
import app.core.NodeList
import app.core.RetryPolicyProvider
import com.bilibili.base.MainThread
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

class NodeFetcher : RetryPolicyProvider {

    /**
     * Set at most once, from the first successful fetch whose config carries options; later
     * fetches leave it unchanged.
     */
    private var backoffPolicy: JitteredBackoff? = null

    override fun getRetryPolicy(): NodeList {
        // The request below is a blocking execute(), so a call from the main thread fails fast
        // instead.
        if (MainThread.isMainThread) {
            throw RuntimeException("should not run in main thread!")
        }
        val response = ServiceGenerator
            .createService(ServerListApi::class.java)
            .fetchServers()
            .setParser(::parseResponse)
            .execute()
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        val generalResponse =
            response.body() ?: throw NullPointerException("null response")
        if (generalResponse.code != 0) {
            throw IllegalStateException("code=${generalResponse.code} message=${generalResponse.message}")
        }
        val serviceConfig = generalResponse.data ?: throw NullPointerException("null data")
        val hosts = serviceConfig.hosts
        // A non-positive weight is treated the same as having no hosts.
        if (serviceConfig.weight <= 0 || hosts.isNullOrEmpty()) {
            throw NullPointerException("empty nodes")
        }
        if (backoffPolicy == null) {
            backoffPolicy = serviceConfig.options
        }
        // Every host gets the same weight and priority, so two hosts with weight 3 yield two nodes
        // that each have weight 3.
        return NodeList(
            Array(hosts.size) { i ->
                Node(
                    hosts[i],
                    serviceConfig.weight,
                    serviceConfig.priority
                )
            }
        )
    }

    override fun getConfig(): JitteredBackoff {
        return backoffPolicy ?: RetryPolicyProvider.DEFAULT_CONFIG
    }

    // The "data" object is only parsed when the response code is 0.
    @Throws(IOException::class)
    private fun parseResponse(response: ResponseBody): GeneralResponse<BroadcastServer> {
        val data = response.string()
        try {
            val j = JSONObject(data)
            val code = j.getInt("code")
            val message = j.optString("message")
            var serviceConfig: BroadcastServer? = null
            if (code == 0) {
                serviceConfig = parseServiceConfig(j.optJSONObject("data"))
            }
            val result = GeneralResponse<BroadcastServer>()
            result.code = code
            result.message = message
            result.data = serviceConfig
            return result
        } catch (e: JSONException) {
            // Missing required keys such as code or tcp_port surface here as JSONException and
            // leave as an unchecked RuntimeException.
            throw RuntimeException(e)
        }
    }

    private fun parseServiceConfig(j: JSONObject?): BroadcastServer? {
        if (j == null) return null
        val domain = j.optString("domain")
        val tcpPort = j.getInt("tcp_port")
        val heartbeat = j.optInt("heartbeat", 30)
        val jsonNodes = j.getJSONArray("nodes")
        val nodes = if (jsonNodes != null) parseNodes(jsonNodes) else null
        val jsonOptions = j.optJSONObject("backoff")
        var options: JitteredBackoff? = null
        // When a backoff object is present, all four of its keys are required, and a missing one
        // aborts the whole parse.
        if (jsonOptions != null) {
            val baseDelay = jsonOptions.getInt("base_delay")
            val maxDelay = jsonOptions.getInt("max_delay")
            val factor = jsonOptions.getDouble("factor").toFloat()
            val jitter = jsonOptions.getDouble("jitter").toFloat()
            options = JitteredBackoff(baseDelay, maxDelay, factor, jitter)
        }
        return BroadcastServer(domain, heartbeat, tcpPort, nodes, options)
    }

    private fun parseNodes(array: JSONArray): Array<String> {
        if (array.length() == 0) {
            return emptyArray()
        }
        val result = Array(array.length()) { "" }
        for (i in 0 until array.length()) {
            // Each element is stringified, so a numeric entry 5 becomes "5".
            result[i] = "${array[i]}"
        }
        return result
    }
}
