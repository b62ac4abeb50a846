/*
 * Wires TV assistant reconnects to account and long-connection events. init registers the push
 * receiver and the account observers once, and later events decide whether to ask
 * TvAssistantUplinkImpl for a reconnect. requestReconnect sends only for a logged-in, unbound
 * account with a stored bind record, and skips repeats for the same ready event and mid. A remote
 * account change sets a flag that makes the before-change observer skip its reset, and turns the
 * following sign-in into a one-time skip of the next long-connection ready reconnect.
 */
package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.BeforeAccountChangeObserver
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.tvassistant.ReconnectHistoryStore
import com.galrator.tv.yst.tvassistant.TvAssistantBindingFlow
import com.galrator.tv.yst.tvassistant.TvAssistantReceiver
import com.galrator.tv.yst.tvassistant.TvAssistantUplinkImpl
import com.vallevan.lib.tribe.ITvAssistantMainInit
import com.vallevan.lib.tvassistant.TvAssistantSupport
import java.util.concurrent.atomic.AtomicBoolean
import tv.danmaku.android.log.BLog

/**
 * Main-process initialization for TV assistant push receiver.
 *
 * [init] registers [TvAssistantReceiver] on the **Application** context and subscribes
 * to account changes.
 *
 * The receiver is registered only once (guarded by [initialized]).
 *
 * If [TvAssistantSupport.isSupported] returns true, [init] also requests a reconnect.
 */
object TvAssistantBootstrap : ITvAssistantMainInit {

    private const val TAG = "TvAssistantMainInit"

    /**
     * Claimed by compareAndSet in init and cleared when registration fails, so only one caller
     * registers while a failed attempt can be retried.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Whether longconn has reported link ready.
     */
    @Volatile
    private var ready: Boolean = false

    /**
     * Holds the eventCount of the last sent reconnect. -1 can never equal eventCount, which starts
     * at 0 and only grows, so a reset lets the next request through.
     */
    private var lastReconnectCount: Int = -1
    private var eventCount: Int = 0
    private var lastReconnectMid: Long = 0L
    /**
     * Set by onRemoteAccountChangePrepared and turned into skipReconnect by the next sign-in.
     */
    private var remoteAccountChanging: Boolean = false
    private var skipReconnect: Boolean = false

    private val beforeAccountChangeObserver =
        BeforeAccountChangeObserver { currentMid, targetMid ->
            if (isRemoteAccountChanging()) {
                BLog.i(TAG, "skip FIN before remote account change currentMid=$currentMid targetMid=$targetMid")
                return@BeforeAccountChangeObserver
            }
            BLog.i(TAG, "prepare FIN before account change currentMid=$currentMid targetMid=$targetMid")
            prepareFinBeforeAccountChange()
        }

    private val signInObserver = PassportObserver { topic ->
        if (topic == Topic.SIGN_IN) {
            if (consumeRemoteAccountChange()) return@PassportObserver
            requestReconnect("account_sign_in")
        }
    }

    override fun init(context: Context) {
        val app = context.applicationContext

        if (!initialized.compareAndSet(false, true)) {
            BLog.d(TAG, "init() already, skip")
            return
        }

        runCatching {
            // Register receiver on application level so it outlives activity lifecycle.
            val receiver = TvAssistantReceiver()
            val filter = IntentFilter("intent.action.tv_assistant.push")
            registerReceiverCompat(app, receiver, filter)
            val account = BiliAccount.get(app)
            account.subscribeBeforeAccountChange(beforeAccountChangeObserver)
            account.subscribe(signInObserver, Topic.SIGN_IN)
            BLog.i(TAG, "TvAssistantReceiver registered on app level")
        }.onFailure { t ->
            BLog.w(TAG, "register receiver failed", t)
            // Allow a later retry.
            initialized.set(false)
            // This return leaves init itself, so a failed registration also skips the bootstrap
            // reconnect.
            return
        }

        if (TvAssistantSupport.isSupported()) {
            runCatching {
                requestReconnect("main_init_bootstrap")
            }.onFailure { t ->
                BLog.w(TAG, "bootstrap reconnect failed", t)
            }
        }
    }

    /** Registers a BroadcastReceiver with the appropriate export flag for this Android version. */
    private fun registerReceiverCompat(
        context: Context,
        receiver: BroadcastReceiver,
        filter: IntentFilter
    ) {
        // From TIRAMISU on, the flags overload is looked up by reflection; earlier versions use
        // the two-argument registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED = 0x4
            val method = Context::class.java.getMethod(
                "registerReceiver",
                BroadcastReceiver::class.java,
                IntentFilter::class.java,
                Int::class.javaPrimitiveType!!
            )
            method.invoke(context, receiver, filter, 0x4)
            return
        }
        context.registerReceiver(receiver, filter)
    }

    /**
     * Called when the long connection reports ready.
     */
    @Synchronized
    fun onLongConnReady() {
        // Counted before the skip check, so even a skipped event gives later triggers a new dedup
        // key.
        eventCount += 1
        if (!ready) {
            ready = true
            BLog.i(TAG, "long conn ready")
        }
        if (skipReconnect) {
            skipReconnect = false
            BLog.i(TAG, "skip reconnect for remote account change")
            return
        }
        requestReconnect("long_conn_ready")
    }

    @Synchronized
    fun onRemoteAccountChangePrepared() {
        // After a successful init this call returns at once; it only registers when nothing has
        // been registered yet.
        init(FoundationAlias.getFapp())
        TvAssistantBindingFlow.onRemoteAccountChange()
        ready = false
        lastReconnectCount = -1
        lastReconnectMid = 0L
        remoteAccountChanging = true
        BLog.i(TAG, "remote account change prepared, skip reconnect")
    }

    override fun isBound(): Boolean = TvAssistantBindingFlow.hasBoundSession()

    override fun boundSessionIdOrNull(): String? = TvAssistantBindingFlow.getCurrentSessionId()

    override fun isReady(): Boolean = ready

    @Synchronized
    private fun requestReconnect(trigger: String) {
        val account = BiliAccount.get(FoundationAlias.getFapp())
        val mid = account.mid()
        if (!account.isLogin() || mid <= 0L) return
        if (TvAssistantBindingFlow.hasBoundSession()) return
        if (!ReconnectHistoryStore.isBound(mid)) return
        // Example: after the third ready event, a reconnect for mid 42 stores 3 and 42. A sign-in
        // trigger before the fourth event is then skipped, while a new ready event or another mid
        // passes.
        if (lastReconnectCount == eventCount && lastReconnectMid == mid) {
            BLog.i(TAG, "skip duplicate reconnect trigger=$trigger mid=$mid")
            return
        }
        BLog.i(TAG, "send reconnect trigger=$trigger mid=$mid")
        TvAssistantUplinkImpl.sendReconnect()
        lastReconnectCount = eventCount
        lastReconnectMid = mid
    }

    @Synchronized
    private fun isRemoteAccountChanging(): Boolean = remoteAccountChanging

    @Synchronized
    private fun consumeRemoteAccountChange(): Boolean {
        // Only the first sign-in after a remote change is consumed; later ones go on to
        // requestReconnect.
        if (!remoteAccountChanging) return false
        remoteAccountChanging = false
        skipReconnect = true
        BLog.i(TAG, "remote account signed in, wait to skip reconnect")
        return true
    }

    /**
     * Runs the binding flow's account-change preparation before clearing ready and the dedup keys.
     * Unlike the remote path, it leaves the remote and skip flags untouched.
     */
    private fun prepareFinBeforeAccountChange() {
        init(FoundationAlias.getFapp())
        TvAssistantBindingFlow.prepareAccountChange()
        resetOnAccountChanged()
    }

    @Synchronized
    private fun resetOnAccountChanged() {
        ready = false
        lastReconnectCount = -1
        lastReconnectMid = 0L
        BLog.i(TAG, "account changed, wait for new long conn ready")
    }

}
