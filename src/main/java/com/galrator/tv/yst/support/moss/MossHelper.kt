/*
 * Connects the app to the RPC session layer and runs the broadcast channel. init builds two
 * network listeners and installs one SessionManager.AppInfoDelegate; its getters read identity,
 * account, config and routing values from app services on each call, and its shouldReport and
 * onNetworkEvent pass each request through to those listeners. startBroadcast starts MossBroadcast
 * and its room, then links account sign-in and sign-out to MossBroadcast.authChanged, while
 * stopBroadcast only calls MossBroadcast.stop. The authSubscribed flag is the only state this
 * object keeps across calls.
 */
package com.galrator.tv.yst.support.moss

import android.app.Application
import android.os.SystemClock
import app.core.XTraceHelper
import app.core.SessionManager
import app.core.DeviceIdentity
import app.core.DeviceKeyHolder
import app.core.HostRouter
import app.core.HttpClientProvider
import app.core.NetworkEventReporter
import app.core.NetworkTrackListener
import app.core.OkHttpClientProvider
import app.core.RestrictionProvider
import app.core.decideSampling
import app.core.UserAgentProvider
import com.alibaba.fastjson.JSON
import com.fenrafen.bilibili.metadata.fawkes.FawkesReply
import com.fenrafen.bilibili.metadata.fawkes.FawkesReq
import com.fenrafen.bilibili.metadata.network.TFType
import com.fenrafen.bilibili.metadata.restriction.Restriction
import com.bilibili.base.BiliContext
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.foundation.env.EnvManager
import com.bilibili.lib.httpdns.HttpDns
import com.bilibili.lib.moss.api.MossBroadcast
import com.bilibili.lib.rpc.track.model.BizEvent
import com.bilibili.lib.rpc.track.model.NetworkEvent
import com.bilibili.lib.rpc.track.model.RpcSample
import com.bilibili.lib.rpc.track.model.broadcast.BroadcastEvent
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.aurora.api.zone.AuroraZoneRouter
import com.galrator.tv.yst.support.tracer.ApplicationTracer
import com.vallevan.lib.pagespeed.PageSpeedStatisticsHelper
import java.util.concurrent.atomic.AtomicBoolean
import tv.danmaku.android.log.BLog
import tv.danmaku.app.AppBuildConfig
import tv.danmaku.bili.httpdns.api.impl.native_.NativeHttpDnsHolder
import tv.danmaku.bili.report.biz.broadcast.consume.BroadcastConsumeReporter
import tv.danmaku.bili.report.biz.moss.MossReporter

object MossHelper {

    /**
     * Set by the first startBroadcast; compareAndSet is atomic, so only one call can add the
     * account subscription even when calls come from different threads.
     */
    private val authSubscribed = AtomicBoolean(false)

    private fun notifyAuthChanged(topic: Topic) {
        MossBroadcast.authChanged(topic == Topic.SIGN_IN)
    }

    @JvmStatic
    fun init(app: Application) {
        // The delegate below captures this list, and order matters: its shouldReport stops at the
        // first listener that returns true, while its onNetworkEvent calls every listener in list
        // order.
        val networkListeners = arrayListOf<NetworkTrackListener>(
            object : NetworkTrackListener {
                override fun onNetworkEvent(event: NetworkEvent) {
                    BLog.i("MossHelper", "onResponse $event")
                    // The flag is read again on every event rather than once at init, and the
                    // event is logged whether or not it is forwarded.
                    if (isFlowControlEnabled()) {
                        NetworkEventReporter.onNetworkEvent(event)
                    }
                }

                override fun shouldReport(host: String, path: String): Boolean {
                    BLog.i("MossHelper", "onRequest $host, $path, flowControlEnable=${isFlowControlEnabled()}")
                    // The timing listener below always returns false, so the delegate's
                    // shouldReport ends up equal to this listener's answer.
                    return if (isFlowControlEnabled()) {
                        NetworkEventReporter.shouldReport(host, path)
                    } else {
                        false
                    }
                }
            },
            // remembers when a request starts so the response can report the API load time
            object : NetworkTrackListener {
                // Holds the elapsedRealtime of the latest shouldReport call that reached this
                // listener; onNetworkEvent pairs it with the current time for the event's path.
                private var startTime: Long = 0

                override fun onNetworkEvent(event: NetworkEvent) {
                    PageSpeedStatisticsHelper.onApiLoaded(event.getPath(), startTime, SystemClock.elapsedRealtime())
                }

                override fun shouldReport(host: String, path: String): Boolean {
                    // Returns false so that timing alone never marks a request for reporting.
                    startTime = SystemClock.elapsedRealtime()
                    return false
                }
            })
        // Each override calls its source service at the moment SessionManager asks, so access key,
        // channel, VIP status and the DNS switch are read then, not captured at init.
        SessionManager.installDelegate(object : SessionManager.AppInfoDelegate {
            override fun onBroadcastEvent(event: BroadcastEvent) {
                BroadcastConsumeReporter.report(event)
            }

            override fun isCustomized(): Boolean {
                return false
            }

            override fun getBuild(): Int {
                return FoundationAlias.getFapps().versionCode
            }

            override fun getAppId(): Int {
                return 18
            }

            override fun consume(event: NetworkEvent) {
                MossReporter.report(event)
            }

            override fun getAccessToken(): String {
                return XTraceHelper.instance.createTraceId()
            }

            override fun getDevice(): String {
                return getDeviceName()
            }

            override fun getDeviceKey(): String {
                return DeviceKeyHolder.getDeviceKey()
            }

            override fun getHttpDns(): HttpDns? {
                // Only an AB value equal to true returns the native HttpDns; a missing or false
                // value returns null.
                return if (ConfigManager.ab().get("yst.custom_dns_enable", false) == true) {
                    NativeHttpDnsHolder.getHttpDns()
                } else {
                    null
                }
            }

            override fun <T> fromJson(text: String, clazz: Class<T>): T? {
                return JSON.parseObject(text, clazz)
            }

            override fun getAccessKey(): String? {
                return BiliAccount.get(app).accessKey
            }

            override fun getBuvid(): String {
                return TvUtils.getBuvid()
            }

            override fun getChannel(): String {
                return ChannelHelper.getChannel(app)
            }

            override fun onBizEvent(event: BizEvent) {
            }

            override fun getDebug(): Boolean {
                return AppBuildConfig.DEBUG
            }

            override fun rewriteUrl(host: String, path: String): String {
                return AuroraZoneRouter.rewriteUrl(host, path)
            }

            override fun getMobiApp(): String {
                return FoundationAlias.getFapps().mobiApp
            }

            override fun reportEvent(event: NetworkEvent) {
                AuroraZoneRouter.report(event)
            }

            override fun getOid(): String {
                return fetchOid()
            }

            override fun getPlatformId(): Int {
                return ConnectivityMonitor.getInstance().getNetwork()
            }

            override fun getHeaders(): Map<String, String> {
                return HostRouter.getHeaders()
            }

            override fun resolveOrigin(host: String): String {
                return HostRouter.resolveOrigin(host)
            }

            // The first component of the decision is cast to Boolean and the second to Float, so a
            // decision of (true, 0.1f) builds a sample marked sampled at rate 0.1; a different
            // runtime type in either component throws ClassCastException.
            override fun getRpcSample(host: String, path: String): RpcSample {
                val builder = RpcSample.newBuilder()
                val decision = decideSampling(host, path)
                val isSample = decision.first as Boolean
                builder.setIsSampled(isSample)
                builder.setRate(decision.second as Float)
                return builder.build()
            }

            override fun isHostAllowed(host: String): Boolean {
                return HostRouter.isHostAllowed(host)
            }

            override fun shouldReport(host: String, path: String): Boolean {
                // Returns on the first listener that answers true without asking the rest, and
                // gives false only when every listener declines.
                for (l in networkListeners) {
                    if (l.shouldReport(host, path)) {
                        return true
                    }
                }
                return false
            }

            override fun onNetworkEvent(event: NetworkEvent) {
                // This method does not check shouldReport itself; each listener receives the event
                // in list order.
                for (l in networkListeners) {
                    l.onNetworkEvent(event)
                }
            }

            override fun getFawkesRequest(): FawkesReq {
                // A new request is built on each call from the app's fawkes key and the label of
                // the current environment.
                return FawkesReq.newBuilder().setAppkey(FoundationAlias.getFapps().fawkesAppKey)
                    .setEnv(EnvManager.getCurrent().label).build()
            }

            override fun getReporter(): HttpClientProvider {
                return OkHttpClientProvider()
            }

            override fun getRestriction(): Restriction {
                return RestrictionProvider.getDefaultRestriction()
            }

            override fun sendReply(reply: FawkesReply) {
            }

            override fun getSessionId(): String? {
                // ApplicationTracer.initialize is called with the application context on every
                // call, and its sessionId is returned.
                return ApplicationTracer.initialize(app.applicationContext).sessionId
            }

            override fun getTf(): TFType {
                return getTfType()
            }

            override fun isVip(): Boolean {
                return BiliAccount.get(app).isEffectiveVip()
            }

            override fun getUa(): String {
                return getUserAgent()
            }
        })
    }

    @JvmStatic
    fun startBroadcast(app: Application) {
        BLog.i("moss.broadcast", "start moss broadcast")
        // start() runs before startRoom() on every call, so repeated calls start both again, while
        // the subscription below is added only once.
        MossBroadcast.start()
        MossBroadcast.startRoom()
        // Only the first startBroadcast call adds this subscription; notifyAuthChanged turns SIGN_IN into
        // true and SIGN_OUT into false.
        if (authSubscribed.compareAndSet(false, true)) {
            BiliAccount.get(app).subscribe({ topic -> notifyAuthChanged(topic) }, Topic.SIGN_IN, Topic.SIGN_OUT)
        }
    }

    @JvmStatic
    fun stopBroadcast() {
        BLog.i("moss.broadcast", "stop moss broadcast")
        // The account subscription and authSubscribed are left as they are, so a later
        // startBroadcast does not subscribe again.
        MossBroadcast.stop()
    }

    private fun isFlowControlEnabled(): Boolean {
        // Comparing with true treats a missing or non-Boolean value as disabled.
        return ConfigManager.ab().get("flowcontrol_grpc_enable") == true
    }

    private fun getTfType(): TFType {
        return TFType.TF_UNKNOWN
    }

    private fun getDeviceName(): String {
        return ""
    }

    private fun getUserAgent(): String {
        return UserAgentProvider.defaultFullUa()
    }

    private fun fetchOid(): String {
        var oid = ""
        try {
            // An Exception from getOid is logged by its message and the initial value is returned,
            // so callers of fetchOid do not see the failure.
            oid = DeviceIdentity.getOid(BiliContext.application())
        } catch (e: Exception) {
            BLog.e("moss.helper", e.localizedMessage)
        }
        return oid
    }
}
