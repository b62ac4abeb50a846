/*
 * Wraps an NvaMediaRenderer in a two-state state machine. Every public call becomes a numbered
 * message posted to rootState and handled on that machine's handler. IdleState writes
 * configuration values onto the renderer and moves to StartedState on message 5 or 14.
 * StartedState starts the renderer and records incoming client sessions. It forwards controller
 * bind and unbind calls to the services that implement ControllerSensitive, and hands each session
 * to the new-session listener as a SessionWrapper. Leaving StartedState stops the renderer, and
 * quitting the machine destroys it, so message codes sent here must match the cases in the state
 * that should handle them.
 */
package com.bilibili.lib.nirvana.dmr.internal

import android.content.Context
import android.os.Build
import android.os.Message
import app.core.DefaultRemoteService
import app.core.MediaRenderWrapper
import app.core.MessageHandler2
import app.core.NvaRendererRequestHandler
import app.core.ClientSession
import app.core.NvaSessionListenerDispatcher
import app.core.RenderingControlService2
import app.core.SessionListener
import app.core.StateMachine
import com.bilibili.lib.nirvana.api.NvaMediaRenderer
import com.bilibili.lib.nirvana.api.UPnPRemoteService
import com.bilibili.lib.nirvana.dmr.ControllerSensitive
import com.bilibili.lib.nirvana.dmr.IProjectionPlayerController
import com.bilibili.lib.nirvana.dmr.link.INvaNewSessionListener
import com.bilibili.lib.nirvana.dmr.link.INvaSession
import com.bilibili.lib.nirvana.dmr.link.INvaSessionListener
import java.util.concurrent.atomic.AtomicInteger
import tv.danmaku.android.log.BLog

/**
 * Building an instance starts the state machine, binds the renderer to its handler and registers
 * every service right away.
 */
class MediaRendererWrapper(
    /**
     * 内部实际执行的renderer
     */
    val mRenderer: NvaMediaRenderer,
    /**
     * app的Context
     */
    private val context: Context,
    /**
     * 需要附加注册的额外服务
     */
    extraServices: Collection<UPnPRemoteService>,
    /**
     * 交给各服务使用的launcher
     */
    private val launcher: (Context, String, String, String) -> Unit
) {
    companion object {
        const val TAG = "NvaMediaRenderWrapper"
        /**
         * Shared by all instances; getAndIncrement gives each wrapper a distinct number for its
         * state machine name, even when instances are built concurrently.
         */
        private val sessionCounter = AtomicInteger(0)
    }

    private val rootState: RootState = RootState()
    private val idleState: IdleState = IdleState()
    private val startedState: StartedState = StartedState()
    /**
     * Computed once in init from the registered services, so only those services receive
     * controller bind and unbind calls.
     */
    private val sensitiveControllers: List<ControllerSensitive>

    /**
     * startedState is added with idleState as its second argument, and the machine begins in
     * idleState, so configuration messages sent before start() are applied by IdleState.
     */
    init {
        with(rootState) {
            addState(idleState, null)
            addState(startedState, idleState)
            setInitialState(idleState)
            start()
        }

        // The renderer receives the state machine's handler, tying its callbacks to the same
        // handler that processes the wrapper's messages.
        mRenderer.bindHandler(rootState.getHandler())
        mRenderer.modelName = Build.MODEL
        mRenderer.brandName = Build.BRAND
        // The three built-in services are registered first and extraServices are appended after
        // them, so registration follows list order.
        val services = mutableListOf<UPnPRemoteService>(
            MediaRenderWrapper(context, launcher),
            RenderingControlService2(context),
            DefaultRemoteService()
        )
        services.addAll(extraServices)
        services.forEach { mRenderer.registerService(it) }
        sensitiveControllers = services.filterIsInstance<ControllerSensitive>()
    }

    /**
     * Quitting runs RootState.onQuitting, which destroys the renderer.
     */
    fun destroy() {
        rootState.quit()
    }

    fun hide(hide: Boolean) {
        mRenderer.hide(hide)
    }

    /**
     * Only StartedState has a case for message 3; IdleState does not handle it.
     */
    fun onBindController(controller: IProjectionPlayerController) {
        rootState.sendMessage(3, controller)
    }

    /**
     * Message 4 is handled only in StartedState, which unbinds the controllers and drops the
     * new-session listener.
     */
    fun onReleaseAll() {
        rootState.sendEmptyMessage(4)
    }

    /**
     * Message 13 moves StartedState back to idle, and StartedState.onStop stops the renderer.
     */
    fun pause() {
        rootState.sendEmptyMessage(13)
    }

    /**
     * Message 14 is handled only by IdleState, which moves to the started state just as start()
     * does.
     */
    fun resume() {
        rootState.sendEmptyMessage(14)
    }

    /**
     * 设置系统能力
     * @param support4K 是否支持4K
     * @param supportGlobalLink 是否支持GlobalLink
     * @param supportLiveDanmaku 是否支持直播弹幕
     * @param supportVideoDanmaku 是否支持点播弹幕
     * @param supportMultiSpeed 是否支持多速率播放
     * @param supportMultiEpisode 是否支持多p播放
     * @param supportVideoList 是否支持视频列表功能
     * @param supportVideoCollection 是否支持合集功能
     * @param supportLive 是否支持直播功能
     */
    fun setCapability(
        support4K: Boolean,
        supportGlobalLink: Boolean,
        supportLiveDanmaku: Boolean,
        supportVideoDanmaku: Boolean,
        supportMultiSpeed: Boolean,
        supportMultiEpisode: Boolean,
        supportVideoList: Boolean,
        supportVideoCollection: Boolean,
        supportLive: Boolean
    ) {
        // Each flag sets its own bit; for example, support4K and supportLive alone give 1 + 256 =
        // 257. The value travels as a Long in msg.obj and is written only while idle.
        var capability: Long = 0
        if (support4K) capability = capability or (1L shl 0)
        if (supportGlobalLink) capability = capability or (1L shl 1)
        if (supportLiveDanmaku) capability = capability or (1L shl 2)
        if (supportVideoDanmaku) capability = capability or (1L shl 3)
        if (supportMultiSpeed) capability = capability or (1L shl 4)
        if (supportMultiEpisode) capability = capability or (1L shl 5)
        if (supportVideoList) capability = capability or (1L shl 6)
        if (supportVideoCollection) capability = capability or (1L shl 7)
        if (supportLive) capability = capability or (1L shl 8)
        rootState.sendMessage(11, capability)
    }

    fun setChannelName(channel: String) {
        // Like setUUID and setFriendlyName, this is applied only by IdleState; StartedState has no
        // case for message 10.
        rootState.sendMessage(10, channel)
    }

    fun setFriendlyName(friendlyName: String) {
        rootState.sendMessage(2, friendlyName)
    }

    fun setHostVersion(version: Int) {
        // The version travels in arg1 rather than obj, and IdleState reads msg.arg1 for messages 6
        // and 7.
        rootState.sendMessageWithArg(6, version)
    }

    fun setNewSessionListener(listener: INvaNewSessionListener) {
        // StartedState stores the listener and immediately replays every session it has already
        // recorded.
        rootState.sendMessage(8, listener)
    }

    fun setOttVersion(version: Int) {
        rootState.sendMessageWithArg(7, version)
    }

    fun setUUID(uuid: String) {
        rootState.sendMessage(1, uuid)
    }

    fun start() {
        rootState.sendEmptyMessage(5)
    }

    /**
     * The first instance is named "NvaMediaRendererWrapper(0)", the next "(1)", and so on;
     * onQuitting destroys the renderer when the machine quits.
     */
    inner class RootState : StateMachine("NvaMediaRendererWrapper(" + sessionCounter.getAndIncrement() + ")") {
        override fun onQuitting() {
            mRenderer.destroy()
        }
    }

    inner class IdleState : MessageHandler2() {
        override fun handleMessage(msg: Message): Boolean {
            return when (msg.what) {
                1 -> {
                    mRenderer.uuid = msg.obj as String
                    true
                }
                2 -> {
                    mRenderer.friendlyName = msg.obj as String
                    true
                }
                // Messages 5 and 14 both enter the started state, so start() and resume() behave
                // the same while idle.
                5 -> {
                    rootState.transitionTo(startedState)
                    true
                }
                6 -> {
                    mRenderer.hostVersion = msg.arg1
                    true
                }
                7 -> {
                    mRenderer.ottVersion = msg.arg1
                    true
                }
                10 -> {
                    mRenderer.channelName = msg.obj as String
                    true
                }
                11 -> {
                    // The cast to Long matches the boxed Long that setCapability sends.
                    mRenderer.capabilityBitmap = msg.obj as Long
                    true
                }
                14 -> {
                    rootState.transitionTo(startedState)
                    true
                }
                else -> super.handleMessage(msg)
            }
        }

        override fun onStart() {
            BLog.i(TAG, "Enter idle.")
        }

        override fun onStop() {
            BLog.i(TAG, "Exit idle.")
        }
    }

    inner class StartedState : MessageHandler2(), SessionListener {
        /**
         * Every read and write of this list is wrapped in synchronized(sessions), including
         * removeSession.
         */
        private val sessions: MutableList<ClientSession> = ArrayList()
        /**
         * Set by message 8 and cleared by message 4; while it is null, new sessions are recorded
         * but no one is told about them.
         */
        private var newSessionListener: INvaNewSessionListener? = null

        override fun handleMessage(msg: Message): Boolean =
            when (msg.what) {
                13 -> {
                    rootState.transitionTo(idleState)
                    true
                }
                3 -> {
                    val controller = msg.obj as IProjectionPlayerController
                    // Every ControllerSensitive service receives the same controller instance.
                    sensitiveControllers.forEach { it.onBindController(controller) }
                    true
                }
                9 -> {
                    // The session is recorded, given a request handler that holds this state, and
                    // then offered to the listener. Any exception the listener throws is logged,
                    // so it does not escape the state machine's handler.
                    val session = msg.obj as ClientSession
                    synchronized(sessions) { sessions.add(session) }
                    session.addListener(NvaRendererRequestHandler(session, context, this, launcher))
                    try { newSessionListener?.onNewSession(SessionWrapper(session, this)) } catch (e: Throwable) {
                        BLog.e("Nirvana", "Exception in safe call.", e)
                    }
                    true
                }
                4 -> {
                    // Clears the controllers and the listener, then attaches a new plain request
                    // handler to each recorded session.
                    sensitiveControllers.forEach { it.onUnbindController() }
                    newSessionListener = null
                    synchronized(sessions) {
                        sessions.forEach {
                            it.addListener(NvaRendererRequestHandler(it, context, this, launcher))
                        }
                    }
                    true
                }
                8 -> {
                    val listener = msg.obj as INvaNewSessionListener
                    newSessionListener = listener
                    // Locks are taken on the state and then on the list. Each session's callback
                    // has its own try, so one failing session does not stop the rest from being
                    // replayed.
                    synchronized(this) {
                        synchronized(sessions) {
                            sessions.forEach { session ->
                                try { listener.onNewSession(SessionWrapper(session, this)) } catch (e: Throwable) {
                                    BLog.e("Nirvana", "Exception in safe call.", e)
                                }
                            }
                        }
                    }
                    true
                }
                else -> super.handleMessage(msg)
            }

        fun removeSession(session: ClientSession) {
            synchronized(sessions) {
                sessions.remove(session)
            }
        }

        // 新会话转交到状态机线程处理
        override fun onSessionCreated(session: ClientSession) {
            // Only StartedState has a case for message 9.
            rootState.sendMessage(9, session)
        }

        override fun onStart() {
            BLog.i(TAG, "Enter started.")
            // Registering this state before start() means sessions created by the started renderer
            // reach onSessionCreated.
            mRenderer.setOnNewSessionListener(false, this)
            mRenderer.start()
        }

        override fun onStop() {
            BLog.i(TAG, "Exit started.")
            // Runs on pause and on any other exit from the started state, so the renderer is
            // stopped before idle handling resumes.
            mRenderer.stop()
        }
    }

    /**
     * Exposes a ClientSession through the INvaSession stub. Its construction attaches a request
     * handler that forwards to the listeners added through addINvaLinkListener.
     */
    inner class SessionWrapper(
        private val mSession: ClientSession,
        private val startedState: StartedState
    ) : INvaSession.Stub() {
        private val listeners = NvaSessionListenerDispatcher()
        private val sessionCallback =
            NvaRendererRequestHandler(mSession, context, startedState, launcher, listeners)

        init {
            mSession.addListener(sessionCallback)
        }

        /**
         * Returns the dispatcher's key for use with removeINvaLinkListener; a null listener
         * registers nothing and returns null.
         */
        override fun addINvaLinkListener(listener: INvaSessionListener?): String? =
            listener?.let { listeners.addListener(it) }

        override fun close() =
            mSession.close()

        override fun getEndPoint() =
            mSession.endPoint

        override fun getName() =
            mSession.name

        override fun getSessionId() =
            mSession.sessionId

        /**
         * Reports the status as its enum ordinal, so the number depends on the order of the enum's
         * constants.
         */
        override fun getSessionStatus() =
            mSession.status.ordinal

        override fun getUUID() =
            mSession.uuid

        override fun isClient() =
            mSession.isClient

        override fun removeINvaLinkListener(key: String) {
            listeners.removeListener(key)
        }

        /**
         * The attribute map is cast to Map<String, String> and passed to the session together with
         * the sequence number and body.
         */
        override fun reply(seq: Int, attributes: Map<*, *>, body: ByteArray) {
            mSession.reply(seq, attributes as Map<String, String>, body)
        }

        override fun send(attributes: Map<*, *>, body: ByteArray) {
            mSession.send(attributes as Map<String, String>, body)
        }
    }
}
