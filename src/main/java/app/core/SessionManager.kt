/*
 * Holds one process-wide AppInfoDelegate and exposes its device, account, network and reporting
 * values through forwarding methods, so callers need no reference to the implementation.
 * installDelegate must run before any accessor is used. Every forwarding method reads the lateinit
 * delegate directly, while getSessionId and hasDelegate first check whether it is set.
 */
package app.core

import com.fenrafen.bilibili.metadata.fawkes.FawkesReply
import com.fenrafen.bilibili.metadata.fawkes.FawkesReq
import com.fenrafen.bilibili.metadata.network.TFType
import com.fenrafen.bilibili.metadata.restriction.Restriction
import com.bilibili.lib.httpdns.HttpDns
import com.bilibili.lib.rpc.track.model.RpcSample

object SessionManager {

    /**
     * Set through installDelegate. Reading it before then throws
     * UninitializedPropertyAccessException, which each plain forwarding method below will surface
     * to its caller.
     */
    lateinit var delegate: AppInfoDelegate

    /** The manager itself, for callers that reach it as a singleton instance. */
    @JvmStatic
    val instance: SessionManager
        get() = this

    /**
     * An implementer must also satisfy the five listener and tracker interfaces this extends, so
     * one object serves as both the value source and the event sink.
     */
    interface AppInfoDelegate : EventConsumer, BizEventListener, BroadcastEventListener, NetworkTrackListener, RpcTracker {
        fun isVip(): Boolean
        fun getHttpDns(): HttpDns?
        fun getTf(): TFType
        fun getUa(): String
        fun getBuvid(): String
        fun getOid(): String
        fun getAccessKey(): String?
        fun getAccessToken(): String
        fun getDeviceKey(): String
        fun getAppId(): Int
        fun getPlatformId(): Int
        fun getBuild(): Int
        fun getChannel(): String
        fun getDebug(): Boolean
        fun isCustomized(): Boolean
        fun getDevice(): String
        fun getFawkesRequest(): FawkesReq
        fun getSessionId(): String?
        fun getReporter(): HttpClientProvider
        fun getHeaders(): Map<String, String>
        fun sendReply(reply: FawkesReply)
        fun isHostAllowed(host: String): Boolean
        fun resolveOrigin(origin: String): String
        fun <T> fromJson(text: String, clazz: Class<T>): T?
        fun getRestriction(): Restriction
        fun getMobiApp(): String
        fun getRpcSample(host: String, url: String): RpcSample
    }

    fun isVip() = delegate.isVip()
    fun isDebug() = delegate.getDebug()

    fun getReporter() = delegate.getReporter()
    fun sendReply(reply: FawkesReply) = delegate.sendReply(reply)

    fun getFawkesRequest() = delegate.getFawkesRequest()

    fun getTfType() = delegate.getTf()

    fun getUserAgent() = delegate.getUa()

    fun getBuvid() = delegate.getBuvid()

    fun getOid() = delegate.getOid()

    fun getAccessKey() = delegate.getAccessKey()

    fun getAccessToken() = delegate.getAccessToken()

    fun getDeviceKey() = delegate.getDeviceKey()

    fun getAppId() = delegate.getAppId()

    fun getPlatformId() = delegate.getPlatformId()

    fun getBuild() = delegate.getBuild()

    fun getChannel() = delegate.getChannel()

    fun getDevice() = delegate.getDevice()

    fun isCustomized() = delegate.isCustomized()

    fun getRestriction() = delegate.getRestriction()

    // Falls back to an empty id while no delegate is installed
    fun getSessionId(): String? = if (hasDelegate()) delegate.getSessionId() else ""

    fun getMobiApp() = delegate.getMobiApp()

    fun getHeaders() = delegate.getHeaders()

    fun getHttpDns() = delegate.getHttpDns()

    fun isHostAllowed(host: String) = delegate.isHostAllowed(host)

    fun resolveOrigin(origin: String) = delegate.resolveOrigin(origin)

    fun <T> fromJson(text: String, clazz: Class<T>) = delegate.fromJson(text, clazz)

    /**
     * The path argument is passed on unchanged as the delegate's url parameter.
     */
    fun getRpcSample(host: String, path: String) = delegate.getRpcSample(host, path)

    /**
     * There is no check against an existing delegate: a second call replaces the first, and later
     * forwarding calls reach the new one.
     */
    fun installDelegate(delegate: AppInfoDelegate) {
        this.delegate = delegate
    }

    /**
     * Queries the lateinit state through the property reference without reading the value, so it
     * returns false instead of throwing before installation.
     */
    fun hasDelegate() = ::delegate.isInitialized

}
