/*
 * Tracks the TV side of phone binding as one global state plus an insertion-ordered table of bound
 * phone sessions keyed by session id. The protocol callbacks and dispatchUnbind change state by
 * calling transitionTo. transitionTo records or clears sessions, reports the transition with its
 * duration, and notifies listeners. Account topics from a passport subscription prune sessions
 * whose phone mid differs, and fall back to Unbound once none match the signed-in account. The
 * sessions map, activeSessionId and remoteAccountChanging are guarded by locking on sessions,
 * while the other fields are volatile.
 */
package com.galrator.tv.yst.tvassistant

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.annotation.MainThread
import app.core.NeuronReporter
import app.core.TvAssistantBoundPeer
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.tvassistant.TvAssistantCommand
import java.util.concurrent.CopyOnWriteArrayList
import tv.danmaku.android.log.BLog

/**
 * TV 端绑定生命周期状态管理器。
 *
 * 通过 [addListener] 观察状态变化，[transitionTo] 是唯一的状态写入口。
 */
object TvAssistantBindingFlow {

    /**
     * Written only by transitionTo and read without the sessions lock.
     */
    @Volatile
    private var state: TvAssistantState = TvAssistantState.Idle

    /**
     * A nonzero value makes hasPongError true, and it is sent with every transition report until
     * setPongResult is called again.
     */
    @Volatile
    private var pongCode: Int = 0

    /**
     * Used only for reporting; unlike activeSessionId, it keeps the last id from a ping, a connect
     * or setPongResult.
     */
    @Volatile
    private var sessionId: String? = null

    /**
     * Zero until the first transition, so that transition reports a duration of 0.
     */
    @Volatile
    private var stateChangedAt: Long = 0L

    private val listeners = CopyOnWriteArrayList<(TvAssistantState) -> Unit>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Order matters because "last" means most recently inserted, and re-putting an existing key
     * keeps its original position.
     */
    private val sessions = LinkedHashMap<String, TvAssistantBoundPeer>()
    /**
     * Preferred by getCurrentSession, and moved to the last remaining key when its own entry is
     * removed.
     */
    private var activeSessionId: String? = null
    /**
     * Set by onRemoteAccountChange and cleared only by the next SIGN_IN, so account callbacks skip
     * FIN for a change the phone started.
     */
    private var remoteAccountChanging = false

    private val accountObserver = PassportObserver { topic ->
        onAccountTopic(topic)
    }

    /**
     * Runs once when the object is first accessed, so the account subscription exists from then
     * on.
     */
    init {
        val account = BiliAccount.get(FoundationAlias.getFapp())
        account.subscribe(
            accountObserver,
            Topic.SIGN_IN,
            Topic.SIGN_OUT,
            Topic.CHANGE_TO_LOGIN_HOME_MODE,
            Topic.CHANGE_TO_PERSONAL_MODE
        )
    }

    private fun onAccountTopic(topic: Topic) {
        BLog.i("TvAssistantBindingFlow", "account topic=$topic")
        val wasRemoteChanging: Boolean
        // The read and the clear happen under the lock so they stay consistent with
        // onRemoteAccountChange; sign-out or mode topics leave the flag set.
        synchronized(sessions) {
            wasRemoteChanging = remoteAccountChanging
            if (wasRemoteChanging && topic == Topic.SIGN_IN) {
                remoteAccountChanging = false
            }
        }
        // SIGN_IN prunes sessions to the new mid only during a remote change; otherwise it does
        // nothing.
        if (topic == Topic.SIGN_IN) {
            if (wasRemoteChanging) {
                val newMid = BiliAccount.get(FoundationAlias.getFapp()).mid()
                BLog.i("TvAssistantBindingFlow", "skip FIN for remote account change, signed in mid=$newMid")
                removeSessionsForMid(newMid)
                if (!hasBoundSession()) {
                    dispatchUnbind()
                }
            }
            return
        }

        val snapshot = getBoundSessions()
        if (snapshot.isEmpty()) {
            return
        }

        // On sign-out mid is 0, so later pruning drops every session with a nonzero phone mid.
        val mid = if (topic == Topic.SIGN_OUT) 0L else BiliAccount.get(FoundationAlias.getFapp()).mid()
        if (wasRemoteChanging) {
            BLog.i("TvAssistantBindingFlow", "skip FIN for remote account change, topic=$topic mid=$mid")
        } else {
            // FIN is skipped when the TV account still matches a bound phone; otherwise it goes
            // through the most recently inserted session.
            val currentMatches = mid > 0 && snapshot.any { it.mobileMid == mid }
            if (currentMatches) {
                BLog.i("TvAssistantBindingFlow", "current mid=$mid matches a bound mobile_mid, skip FIN")
            } else {
                val sessionPeer = snapshot.last()
                BLog.i("TvAssistantBindingFlow", "notify switch account through session=${sessionPeer.sessionId} mid=$mid")
                TvAssistantAccountFlow.notifySwitchAccount(sessionPeer)
            }
        }

        // Pruning runs whether or not FIN was sent.
        removeSessionsForMid(mid)
        if (!hasBoundSession()) {
            dispatchUnbind()
        }
    }

    /**
     * Keeps only peers whose mobileMid equals mid. For example, with mid 5, sessions a(5) and b(7)
     * and active b, b is removed and a becomes active; an empty map leaves it null.
     */
    private fun removeSessionsForMid(mid: Long) {
        synchronized(sessions) {
            val iterator = sessions.entries.iterator()
            while (iterator.hasNext()) {
                val peer = iterator.next().value
                if (peer.mobileMid != mid) {
                    iterator.remove()
                }
            }
            if (activeSessionId == null || !sessions.containsKey(activeSessionId)) {
                activeSessionId = sessions.keys.lastOrNull()
            }
        }
    }

    /**
     * Transitions always run on the main thread; from another thread the post runs after this
     * method returns.
     */
    private fun dispatchUnbind() {
        val unbind = {
            transitionTo(TvAssistantState.Unbound(TvAssistantCommand()))
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            unbind()
        } else {
            mainHandler.post { unbind() }
        }
    }

    private fun hasSessionForMid(mid: Long): Boolean {
        synchronized(sessions) {
            return sessions.values.any { it.mobileMid == mid }
        }
    }

    /**
     * Returns a copy made under the lock, so callers iterate without holding it.
     */
    fun getBoundSessions(): List<TvAssistantBoundPeer> {
        synchronized(sessions) {
            return sessions.values.toList()
        }
    }

    /**
     * Returns null when logged out; prefers the active session if it belongs to the current mid,
     * else the last inserted one that does.
     */
    fun getCurrentSession(): TvAssistantBoundPeer? {
        val account = BiliAccount.get(FoundationAlias.getFapp())
        val currentMid = account.mid()
        if (!account.isLogin() || currentMid <= 0) {
            return null
        }
        synchronized(sessions) {
            activeSessionId?.let { sessionId ->
                sessions[sessionId]?.takeIf { it.mobileMid == currentMid }?.let { return it }
            }
            return sessions.values.lastOrNull { it.mobileMid == currentMid }
        }
    }

    fun getCurrentSessionId(): String? = getCurrentSession()?.sessionId

    /**
     * Sessions bound to other accounts do not count.
     */
    fun hasBoundSession(): Boolean {
        val account = BiliAccount.get(FoundationAlias.getFapp())
        val currentMid = account.mid()
        if (!account.isLogin() || currentMid <= 0) {
            return false
        }
        synchronized(sessions) {
            return sessions.values.any { it.mobileMid == currentMid }
        }
    }

    /**
     * A Connected command with a non-empty session id records the peer, makes it active and marks
     * the mid in ReconnectHistoryStore. An Unbound command with an empty id clears every session,
     * while one with an id leaves the map alone.
     */
    private fun transitionTo(newState: TvAssistantState) {
        val oldState = state
        val now = SystemClock.elapsedRealtime()
        val oldName = stateName(oldState)
        val newName = stateName(newState)
        // Time spent in Idle or Unbound is not measured; for example, PongDispatched at 1000 ms
        // then Connected at 1450 ms reports 450.
        val durationMs = if (stateChangedAt != 0L && oldState !is TvAssistantState.Idle && oldState !is TvAssistantState.Unbound) {
            now - stateChangedAt
        } else {
            0L
        }

        state = newState
        stateChangedAt = now

        if (newState is TvAssistantState.Connected) {
            val tvAssistantSessionId = newState.command.tvAssistantSessionId
            if (!tvAssistantSessionId.isNullOrEmpty()) {
                val mobileMid = newState.command.mobileMid
                synchronized(sessions) {
                    sessions[tvAssistantSessionId] = TvAssistantBoundPeer(
                        sessionId = tvAssistantSessionId,
                        mobileMid = mobileMid,
                        mobileBuvid = newState.command.mobileBuvid
                    )
                    activeSessionId = tvAssistantSessionId
                }
                ReconnectHistoryStore.markBound(mobileMid)
            }
        } else if (newState is TvAssistantState.Unbound) {
            val tvAssistantSessionId = newState.command.tvAssistantSessionId
            if (tvAssistantSessionId.isNullOrEmpty()) {
                synchronized(sessions) {
                    sessions.clear()
                    activeSessionId = null
                }
            }
        }

        BLog.i("TvAssistantBindingFlow", "state $oldName -> $newName, boundCount=${getBoundSessions().size}")
        val reason = (newState as? TvAssistantState.Failed)?.reason
        NeuronReporter.reportBindState(newName, pongCode, sessionId, durationMs, reason)

        // Iterating the copy-on-write list uses a snapshot, and each listener's exception is
        // caught so the others still run.
        val snapshot = listeners
        for (listener in snapshot) {
            runCatching { listener(newState) }.onFailure {
                BLog.w("TvAssistantBindingFlow", "listener err", it)
            }
        }
    }

    /**
     * Failed carries its reason in the name, e.g. "Failed(pong_failed)".
     */
    private fun stateName(s: TvAssistantState): String = when (s) {
        is TvAssistantState.Idle -> "Idle"
        is TvAssistantState.WaitingPing -> "WaitingPing"
        is TvAssistantState.PingReceived -> "PingReceived"
        is TvAssistantState.PongDispatched -> "PongDispatched"
        is TvAssistantState.Connected -> "Connected"
        is TvAssistantState.Unbound -> "Unbound"
        is TvAssistantState.Failed -> "Failed(${s.reason})"
    }

    /**
     * addIfAbsent ignores a second registration of the same lambda instance, but the current state
     * is still delivered to it.
     */
    @MainThread
    fun addListener(listener: (TvAssistantState) -> Unit) {
        listeners.addIfAbsent(listener)
        // 立即投递当前状态
        listener(state)
    }

    @MainThread
    fun removeListener(listener: (TvAssistantState) -> Unit) {
        listeners.remove(listener)
    }

    /**
     * Also replaces the session id used in reports.
     */
    fun setPongResult(code: Int, sessionId: String?) {
        this.pongCode = code
        this.sessionId = sessionId
    }

    fun hasPongError(): Boolean = pongCode != 0

    /** 进入等待 ping 状态（已绑定时跳过） */
    fun startWaitingPing() {
        // Only a session for the signed-in account blocks this.
        if (hasBoundSession()) {
            BLog.i("TvAssistantBindingFlow", "already bound, skip transition to WaitingPing")
            return
        }
        transitionTo(TvAssistantState.WaitingPing)
    }

    /**
     * 切换账号前收敛旧绑定状态：向当前账号对应的 peer 发 FIN，清理会话并置为 Unbound。
     */
    fun prepareAccountChange() {
        val boundPeers = getBoundSessions()
        if (boundPeers.isEmpty()) {
            BLog.i("TvAssistantBindingFlow", "prepare account change skipped: no bound peer")
            return
        }
        // Checked before pruning, because pruning removes the sessions that getCurrentSession
        // reads.
        val currentSession = getCurrentSession()
        if (currentSession != null) {
            BLog.i("TvAssistantBindingFlow", "prepare account change, send FIN session=${currentSession.sessionId}")
            TvAssistantAccountFlow.notifySwitchAccount(currentSession)
        } else {
            BLog.i("TvAssistantBindingFlow", "prepare account change, skip FIN: no peer for current TV account")
        }
        // Mid 0 removes every session with a nonzero phone mid before unbinding.
        removeSessionsForMid(0L)
        dispatchUnbind()
    }

    /**
     * 远端切换账号时调用：标记跳过下一次账号订阅回调中的 FIN，并收敛绑定状态。
     */
    fun onRemoteAccountChange() {
        // Set before prepareAccountChange so the SIGN_IN that follows sees it and skips FIN.
        synchronized(sessions) {
            remoteAccountChanging = true
        }
        prepareAccountChange()
    }

    /** PING 被接收（尚未回 PONG） */
    fun onPingReceived(command: TvAssistantCommand) {
        val newSessionId = command.tvAssistantSessionId
        // Stored before the transition so the report carries the new id.
        this.sessionId = newSessionId
        transitionTo(TvAssistantState.PingReceived(command))
    }

    /** PONG 已成功回发 */
    fun onPongDispatched(command: TvAssistantCommand) {
        transitionTo(TvAssistantState.PongDispatched(command))
    }

    /** PONG 回发失败 */
    fun onPongFailed(cause: Throwable?) {
        transitionTo(TvAssistantState.Failed("pong_failed", cause))
    }

    /** 绑定已确认 */
    fun onConnected(command: TvAssistantCommand) {
        val newSessionId = command.tvAssistantSessionId
        this.sessionId = newSessionId
        transitionTo(TvAssistantState.Connected(command))
    }

    /** 移除对应会话并切换到 Unbound */
    fun onUnbound(command: TvAssistantCommand) {
        val boundSessionId = command.tvAssistantSessionId
        val boundMid = if (!boundSessionId.isNullOrEmpty()) {
            synchronized(sessions) {
                val peer = sessions[boundSessionId]
                // Prefers a positive mid from the command, then the stored peer's, then 0; for
                // example, command mid 0 with peer mid 42 gives 42.
                val mid = if (command.mobileMid > 0L) command.mobileMid else peer?.mobileMid ?: 0L
                sessions.remove(boundSessionId)
                if (activeSessionId == boundSessionId) {
                    activeSessionId = sessions.keys.lastOrNull()
                }
                mid
            }
        } else {
            command.mobileMid
        }
        // Bound history is cleared only once no remaining session uses that mid.
        if (boundMid > 0L && !hasSessionForMid(boundMid)) {
            ReconnectHistoryStore.clearBound(boundMid)
        }
        transitionTo(TvAssistantState.Unbound(command))
    }

    /**
     * Prefers the signed-in account's session, then the id in the current state's command; an
     * empty string becomes null.
     */
    fun getSessionId(): String? = getCurrentSessionId() ?: when (val current = state) {
        is TvAssistantState.PingReceived -> current.command.tvAssistantSessionId
        is TvAssistantState.PongDispatched -> current.command.tvAssistantSessionId
        is TvAssistantState.Connected -> current.command.tvAssistantSessionId
        else -> null
    }?.takeIf { it.isNotEmpty() }
}
