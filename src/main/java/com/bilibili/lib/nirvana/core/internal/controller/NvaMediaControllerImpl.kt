/*
 * Connects a native device-control point to Kotlin callers by turning most public calls and native
 * callbacks into messages for one hierarchical state machine. Each message is handled on that
 * machine's thread by IdleState or by StartedState, whose parent is IdleState. Idle owns the
 * listener set and defers start, restart and search messages. Started drives the native
 * controller, tracks discovered devices by uuid, and matches action responses or timeouts to
 * pending requests by request handle. Session callbacks, the uuid, the callback URL and the device
 * snapshot skip the machine, and quitting it releases the native handle.
 */
package com.bilibili.lib.nirvana.core.internal.controller

import android.content.Context
import android.os.Message
import app.core.ClientSession
import app.core.DeviceBridge2
import app.core.ErrorCode
import app.core.HierarchicalStateMachine
import app.core.MessageHandler2
import app.core.NativeAction
import app.core.NativeDevice
import app.core.NirvanaBridgeAction
import app.core.NirvanaDevice
import app.core.NvaSessionRegistry
import app.core.OwnedHandle
import app.core.PermitLimiter
import app.core.PermitLimiterFactory
import app.core.RequestException
import app.core.UpnpEventListener
import com.bilibili.lib.nirvana.api.ActionData4
import com.bilibili.lib.nirvana.api.Device
import com.bilibili.lib.nirvana.api.NvaClientListener
import com.bilibili.lib.nirvana.api.NvaMediaController
import com.bilibili.lib.nirvana.api.NvaSessionStatus
import com.bilibili.lib.nirvana.api.RawActionListener
import com.bilibili.lib.nirvana.core.internal.bridge.HasHandle
import com.bilibili.lib.nirvana.core.internal.bridge.NativeBridge
import com.bilibili.lib.nirvana.core.internal.bridge.NativeObject
import com.bilibili.lib.nirvana.core.internal.link.NativeNvaSessionListener
import com.bilibili.lib.nirvana.core.internal.upnp.NativeCtrlPointListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import tv.danmaku.android.log.BLog

/**
 * The Context is used only to build mLock. The session registry can be injected, or a fresh one is
 * made.
 */
class NvaMediaControllerImpl internal constructor(
    context: Context,
    private val mSessionManager: NvaSessionRegistry = NvaSessionRegistry()
) : NativeObject(), NvaMediaController, DeviceBridge2, HasHandle,
        NativeCtrlPointListener, NativeNvaSessionListener, NvaClientListener {

    companion object {
        /**
         * Numbers each controller's state machine name, so the first instance logs as
         * "NvaMediaController(0)", the next as "(1)".
         */
        private val instanceCounter = AtomicInteger(0)

        /**
         * Message `what` codes. Handlers only compare them for equality, so each must stay
         * distinct within this machine.
         */
        private const val INNER_REQUEST_TIMEOUT = 1
        private const val USER_INVOKE_ACTION = 2
        private const val INNER_ACTION_RESPOND = 3
        private const val SYSTEM_REGISTER_DEVEICE_LISTENER = 514
        private const val SYSTEM_UNREGISTER_DEVICE_LISTENER = 515
        private const val SYSTEM_DEVICE_ADDED = 516
        private const val SYSTEM_DEVICE_REMOVED = 517
        private const val SYSTEM_NETWORK_CHANGED = 518
        private const val SYSTEM_SEARCH = 519
        private const val SYSTEM_START = 520
        private const val SYSTEM_STOP = 521
        private const val SYSTEM_VISIBILITY_CHANGED = 522
        private const val SYSTEM_DEVICE_UPDATED = 523
        private const val SYSTEM_RESTART = 524
        private const val SYSTEM_DEVICE_EVENT = 525
        private const val SYSTEM_REMOVE_ALL_DEVEICES = 526
        private const val INNER_STOP_SEARCH = 527
        private const val SYSTEM_SERVICE_SUB = 769
        private const val SYSTEM_SERVICE_UNSUB = 770
        private const val INNER_ACTION_EVENT = 771
        private const val INNER_SERVER_NOTIFY = 1024
    }

    /**
     * Built lazily, so the Context is first used when StartedState.onStart acquires the lock. Each
     * release in StartedState.onStop pairs with that acquire.
     */
    private val mLock: PermitLimiter by lazy { PermitLimiterFactory.create(context, "nirvana.controller") }

    init {
        // Runs before the later properties and init block because Kotlin initializes in
        // declaration order. The second init block reads nativeHandle, so this must come first.
        setHandle(NativeBridge.controllerCreate(this))
    }

    private inner class ControllerStateMachine : HierarchicalStateMachine("NvaMediaController(${instanceCounter.andIncrement})") {
        override fun onQuitting() {
            deviceListeners.clear()
            // The value returned by recycle() is what gets released, the same path finalize uses.
            NativeBridge.controllerRelease(this@NvaMediaControllerImpl.recycle())
        }

        private fun logState(msg: String) {
            BLog.d("Nirvana", "[${machineName()}] $msg")
        }

        override fun log(msg: String) {
            logState(msg)
        }

        /**
         * Only forwards to the base. unregisterDeviceListener posts its message through this
         * method instead of sendMessage.
         */
        override fun enqueueMessage(msg: Message) {
            super.enqueueMessage(msg)
        }
    }

    private val stateMachine = ControllerStateMachine()

    private val idleState = IdleState()

    private val startedState = StartedState()

    /**
     * Keyed by device uuid and written only on the machine thread. It is concurrent because
     * deviceSnapshot and onDeviceRemoved read it from other threads.
     */
    private val devices = ConcurrentHashMap<String, NirvanaDevice>()

    // key is request handle
    private val pendingActions = HashMap<Long, Pair<NirvanaBridgeAction, RawActionListener>>()

    /**
     * Changed only by IdleState's register and unregister handling and by onQuitting.
     */
    private val deviceListeners = mutableSetOf<NvaMediaController.DeviceListener>()

    /**
     * Starts as a default value, so INNER_SERVER_NOTIFY never needs a null check.
     */
    private var nvaClientListener: NvaClientListener = NvaClientListener.DEFAULT

    init {
        stateMachine.apply {
            // Started is a child of Idle, so messages that Started leaves unhandled fall back to
            // Idle's handler.
            setInitialState(idleState)
            addState(idleState, null)
            addState(startedState, idleState)
            start()
        }

        // The registry gets the native session-manager handle and this machine's handler, so its
        // work can post onto the same thread.
        mSessionManager.initialize(
            NativeBridge.controllerGetSessionManagerHandle(nativeHandle),
            stateMachine.handler()
        )
    }

    private fun notifyDeviceAdded(device: NirvanaDevice) {
        deviceListeners.forEach {
            it.onDeviceAdded(device)
        }
    }

    private fun notifyDeviceEvent(uuid: String, event: Map<String, Any>) {
        deviceListeners.forEach {
            it.onDeviceEvent(uuid, event)
        }
    }

    /**
     * Listeners hear about the removal before the device's own onRemoved runs.
     */
    private fun notifyDeviceRemoved(device: NirvanaDevice) {
        deviceListeners.forEach {
            it.onDeviceRemoved(device)
        }
        device.onRemoved()
    }

    private fun notifyDeviceUpdate(device: NirvanaDevice) {
        deviceListeners.forEach {
            it.onDeviceUpdate(device)
        }
    }

    override fun invokeAction(service: OwnedHandle, actionName: String, arguments: Map<String, String>, listener: RawActionListener) {
        // Started is the only state that handles this message. Idle does not list it, so there it
        // goes to the base handler.
        stateMachine.sendMessage(USER_INVOKE_ACTION, ActionData4(service, actionName, arguments, listener))
    }

    override fun onActionResponse(res: Int, actionHandle: Long, requestHandle: Long, responseBody: String) {
        // The request body is read right here on the callback thread. The handler unpacks the
        // array by position as [requestHandle, body, responseBody], and res travels in arg1.
        val args = NativeBridge.requestRefGetBody(requestHandle)
        stateMachine.sendMessageWithArgs(INNER_ACTION_RESPOND, res, 0, arrayOf(requestHandle, args, responseBody))
    }

    override fun onDeviceAdded(deviceRefHandle: Long) {
        // The raw ref is wrapped in a NativeDevice before posting. SYSTEM_DEVICE_ADDED stores it
        // under its uuid.
        stateMachine.sendMessage(SYSTEM_DEVICE_ADDED, NativeDevice(this, deviceRefHandle))
    }

    override fun onDeviceEvent(deviceRefHandle: Long, event: Int) {
        val eventMap = HashMap<String, Any>()
        eventMap["event"] = event
        // SYSTEM_DEVICE_EVENT later reads "uuid" back out of this map to address listeners.
        eventMap["type"] = NativeBridge.deviceRefGetType(deviceRefHandle)
        eventMap["uuid"] = NativeBridge.deviceRefGetUUID(deviceRefHandle)
        stateMachine.sendMessage(SYSTEM_DEVICE_EVENT, eventMap)
    }

    override fun onDeviceRemoved(deviceRefHandle: Long) {
        (devices[NativeBridge.deviceRefGetUUID(deviceRefHandle)] as NativeDevice?)?.setReleased(true)
        stateMachine.sendMessage(SYSTEM_DEVICE_REMOVED, NativeBridge.deviceRefGetUUID(deviceRefHandle))
    }

    override fun onDeviceUpdate(deviceRefHandle: Long) {
        stateMachine.sendMessage(SYSTEM_DEVICE_UPDATED, NativeBridge.deviceRefGetUUID(deviceRefHandle))
    }

    override fun onEventNotify(serviceHandle: Long, variables: Array<String>) {
        // Variables arrive as flat name/value pairs. Empty or odd-length arrays are dropped, so
        // the pairing loop never reads index + 1 past the end.
        if (variables.isEmpty() || variables.size % 2 == 1) {
            return
        }
        (NativeBridge.serviceGetBindingJvmService(serviceHandle) as? UpnpEventListener)?.let {
            stateMachine.sendMessage(INNER_ACTION_EVENT, it to variables)
        }
    }

    override fun search() {
        // No obj is attached, so StartedState chooses the no-argument native search.
        stateMachine.sendEmptyMessage(SYSTEM_SEARCH)
    }

    override fun unregisterDeviceListener(listener: NvaMediaController.DeviceListener) {
        // Idle removes the listener. StartedState has no case for this message.
        stateMachine.enqueueMessage(stateMachine.obtainMessage(SYSTEM_UNREGISTER_DEVICE_LISTENER, listener))
    }

    override fun search(frequency: Double, repeatCount: Int) {
        // repeatCount travels in arg1 and frequency is boxed into obj. The non-null obj selects
        // the parameterized native search.
        stateMachine.sendMessageWithArgs(SYSTEM_SEARCH, repeatCount, 0, frequency)
    }

    override fun unsubscribe(service: OwnedHandle) {
        stateMachine.sendMessage(SYSTEM_SERVICE_UNSUB, service)
    }

    override fun destroy() {
        // Cleanup happens in onQuitting: listeners are cleared and the native controller released.
        stateMachine.quit()
    }

    protected fun finalize() {
        NativeBridge.controllerRelease(recycle())
    }

    override fun getCallbackUrl(peerHost: String): String {
        return NativeBridge.controllerGetCallbackUrl(nativeHandle, peerHost)
    }

    override val deviceSnapshot: List<Device> get() {
        // Copies values into a new list. ConcurrentHashMap allows this while the machine thread
        // mutates the map.
        return devices.values.toList()
    }

    override var uuid: String
        get() = mSessionManager.uUID
        set(value) = applyUuid(value)

    override fun subscribe(service: OwnedHandle) {
        stateMachine.sendMessage(SYSTEM_SERVICE_SUB, service)
    }

    override fun newClientSession(linkAddress: String, sessionName: String, sessionId: String, uuid: String): ClientSession {
        return mSessionManager.newClientSession(linkAddress, sessionName, sessionId, uuid)
    }

    override fun onNetworkChanged(available: Boolean) {
        stateMachine.sendMessage(SYSTEM_NETWORK_CHANGED, available)
    }

    override fun onNewSession(sessionRef: Long) {
        mSessionManager.onNewSession(sessionRef)
    }

    override fun onRecvReqMessage(sessionPtr: Long, req: Long): Boolean {
        return mSessionManager.onRecvReqMessage(sessionPtr, req)
    }

    override fun onRecvRespMessage(sessionPtr: Long, req: Long, resp: Long) {
        mSessionManager.onRecvRespMessage(sessionPtr, req, resp)
    }

    override fun onSendReqFailed(sessionPtr: Long, req: Long, code: Int) {
        mSessionManager.onSendReqFailed(sessionPtr, req, code)
    }

    override fun onServeReqFailed(sessionPtr: Long, req: Long, code: Int) {
        mSessionManager.onServeReqFailed(sessionPtr, req, code)
    }

    override fun onServerNotify(url: String) {
        stateMachine.sendMessage(INNER_SERVER_NOTIFY, url)
    }

    override fun onStatusChanged(sessionPtr: Long, status: NvaSessionStatus) {
        mSessionManager.onStatusChanged(sessionPtr, status)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        stateMachine.sendMessage(SYSTEM_VISIBILITY_CHANGED, visible)
    }

    override fun registerDeviceListener(listener: NvaMediaController.DeviceListener) {
        stateMachine.sendMessage(SYSTEM_REGISTER_DEVEICE_LISTENER, listener)
    }

    override fun removeAllDevices() {
        stateMachine.sendEmptyMessage(SYSTEM_REMOVE_ALL_DEVEICES)
    }

    override fun restart() {
        stateMachine.sendEmptyMessage(SYSTEM_RESTART)
    }

    override fun setNvaClientListener(listener: NvaClientListener) {
        // Set directly without a message. It is read on the machine thread when
        // INNER_SERVER_NOTIFY is handled.
        this.nvaClientListener = listener
    }

    private fun applyUuid(value: String) {
        mSessionManager.uUID = value
    }

    override fun start() {
        stateMachine.sendEmptyMessage(SYSTEM_START)
    }

    override fun stop() {
        stateMachine.sendEmptyMessage(SYSTEM_STOP)
    }

    override fun stopSearch() {
        stateMachine.sendEmptyMessage(INNER_STOP_SEARCH)
    }

    /**
     * Handles listener registration and holds start, restart and search messages until the
     * controller is started.
     */
    private inner class IdleState : MessageHandler2() {
        override fun onStart() {
            BLog.i("Nirvana", "controller idle enter")
        }

        override fun onStop() {
            BLog.i("Nirvana", "controller idle exit")
        }

        override fun handleMessage(msg: Message): Boolean = with(msg) {
            when (what) {
                // 搜索相关的消息推迟到启动后再处理
                INNER_STOP_SEARCH,
                SYSTEM_SEARCH -> stateMachine.deferMessage(msg)
                SYSTEM_UNREGISTER_DEVICE_LISTENER -> {
                    deviceListeners.remove(obj as NvaMediaController.DeviceListener)
                }
                SYSTEM_REGISTER_DEVEICE_LISTENER -> {
                    deviceListeners.add(obj as NvaMediaController.DeviceListener)
                }
                // 推迟消息并切换到启动状态，由启动状态执行
                SYSTEM_START,
                SYSTEM_RESTART -> stateMachine.deferMessage(msg).let {
                    stateMachine.transitionTo(startedState)
                }
                else -> return super.handleMessage(msg)
            }
            return true
        }
    }

    /**
     * Active while the native controller runs and holds mLock for the whole time.
     */
    private inner class StartedState : MessageHandler2() {
        override fun onStart() {
            BLog.i("Nirvana", "Controller start enter.")
            mLock.acquire()
        }

        override fun onStop() {
            BLog.i("Nirvana", "Controller start exit.")
            // Every tracked device is reported removed before the map is cleared. Listeners end
            // with no devices still shown as present.
            devices.values.forEach {
                notifyDeviceRemoved(it)
            }
            devices.clear()
            // Any response or timeout that arrives afterwards finds no entry and reaches no
            // listener.
            pendingActions.clear()
            NativeBridge.controllerStop(nativeHandle)
            mLock.release()
        }

        override fun handleMessage(msg: Message): Boolean = with(msg) {
            when (what) {
                USER_INVOKE_ACTION -> {
                    // 要被发送的 Action
                    val (owner, name, args, listener) = obj as
                            ActionData4<OwnedHandle, String, Map<String, String>, RawActionListener>

                    // Locks on the owning object so the availability check and action creation
                    // happen as one step. If the owner is gone, the message is consumed and the
                    // listener is never called.
                    val action = synchronized(owner.owner) {
                        if (owner.owner.isAvailable()) {
                            NativeBridge.controllerCreateAction(
                                nativeHandle, owner.owner.nativeHandle,
                                owner.getType(), name
                            )
                        } else {
                            return true
                        }
                    }
                    // A zero handle means native creation failed. No pending entry or timeout is
                    // made.
                    if (action == 0L) {
                        listener.onFailure(
                            RequestException(
                                ErrorCode.NATIVE_FAILURE.errorCode,
                                "Can't create action."
                            )
                        )
                        return true
                    }
                    val actionInstance = NativeAction(owner, action)

                    // 直接将所有参数 set 进去
                    args.forEach {
                        actionInstance.setArgument(it.key, it.value)
                    }

                    // A non-zero result counts as failure. In that case the request is not
                    // tracked.
                    if (NativeBridge.controllerInvokeAction(nativeHandle, actionInstance.nativeHandle) != 0) {
                        listener.onFailure(
                            RequestException(
                                ErrorCode.NATIVE_FAILURE.errorCode,
                                "Invoke action failed"
                            )
                        )
                    } else {
                        // 仅在请求发送正常的情况下才设置超时时间
                        val requestHandle = actionInstance.requestHandle()
                        pendingActions[requestHandle] = actionInstance to listener
                        // The timeout is 3 minutes (180000 ms) and carries the request handle.
                        // INNER_REQUEST_TIMEOUT removes the same key that a response would.
                        stateMachine.sendMessageDelayed(INNER_REQUEST_TIMEOUT, requestHandle,
                            TimeUnit.MINUTES.toMillis(3)
                        )
                    }

                    return true
                }
                INNER_SERVER_NOTIFY -> {
                    nvaClientListener.onServerNotify(obj as String)
                    return true
                }
                INNER_ACTION_RESPOND -> {
                    val action = obj as Array<*>
                    val requestHandle: Long = action[0] as Long
                    val requestBody = action[1] as String
                    val requestError = action[2] as String

                    pendingActions.remove(requestHandle)?.let { request ->
                        val requestAction = request.first
                        val listener = request.second

                        // arg1 holds the native result. Two examples: res=-1 with an enabled
                        // action gives a generic native failure; res=0 with a disabled action
                        // gives the action's own error code, message, body and response. Only
                        // res=0 with an enabled action reaches onResponse.
                        if (arg1 != 0 && requestAction.isEnabled) {
                            // 底层 response 错误，但是 action 本身没有 error 状态
                            listener.onFailure(RequestException(
                                ErrorCode.NATIVE_FAILURE.errorCode, "Failure in native."
                            ))
                        } else if (!requestAction.isEnabled) {
                            // action 已经被设置为错误状态
                            listener.onFailure(RequestException(
                                requestAction.errorCode,
                                requestAction.errorMessage,
                                requestBody,
                                requestError
                            ))
                        } else {
                            listener.onResponse(requestAction)
                        }
                    }
                    return true
                }
                INNER_REQUEST_TIMEOUT -> {
                    // This only fires if no response removed the entry first. If a response came,
                    // it does nothing.
                    pendingActions.remove(obj as Long)?.let {
                        it.second.onFailure(RequestException(
                            ErrorCode.TIME_OUT.errorCode, "Action '${it.first.name}' timeout."
                        ))
                    }
                    return true
                }
                INNER_ACTION_EVENT -> {
                    with(obj as Pair<UpnpEventListener, Array<String>>) {
                        val eventMap = LinkedHashMap<String, String>()
                        // 变量按名称、值成对排列
                        for (index in this.second.indices step 2) {
                            // For example, ["Volume","20","Mute","0"] becomes {Volume=20, Mute=0},
                            // with insertion order kept.
                            eventMap[this.second[index]] = this.second[index + 1]
                        }
                        this.first.onEvent(eventMap)
                    }

                    return true
                }
                SYSTEM_STOP -> {
                    // Leaving Started runs its onStop cleanup and releases mLock.
                    stateMachine.transitionTo(idleState)
                    return true
                }
                SYSTEM_RESTART -> {
                    // This only runs while started. In Idle, a restart is deferred and first
                    // triggers the transition here.
                    NativeBridge.controllerRestart(nativeHandle)
                    return true
                }
                SYSTEM_START -> {
                    NativeBridge.controllerStart(nativeHandle)
                    return true
                }
                SYSTEM_NETWORK_CHANGED -> {
                    NativeBridge.controllerNetworkChanged(nativeHandle, obj as Boolean)
                    return true
                }
                SYSTEM_REGISTER_DEVEICE_LISTENER -> {
                    (obj as NvaMediaController.DeviceListener).let { listener ->
                        devices.values.forEach {
                            // Already-known devices are replayed to the new listener, so it sees
                            // the current set before Idle adds it.
                            listener.onDeviceAdded(it)
                        }
                    }
                    // 交给父状态继续处理（添加监听）
                    return false
                }
                SYSTEM_SERVICE_SUB -> {
                    (obj as OwnedHandle).let {
                        NativeBridge.controllerSubscribe(nativeHandle, it.nativeHandle)
                    }
                    return true
                }
                SYSTEM_SERVICE_UNSUB -> {
                    (obj as OwnedHandle).let {
                        NativeBridge.controllerUnsubscribe(nativeHandle, it.nativeHandle)
                    }
                    return true
                }
                SYSTEM_REMOVE_ALL_DEVEICES -> {
                    NativeBridge.controllerRemoveAllDevices(nativeHandle)
                    return true
                }
                SYSTEM_SEARCH -> {
                    if (obj == null) {
                        NativeBridge.controllerSearch(nativeHandle)
                    } else {
                        NativeBridge.controllerSearch(nativeHandle, obj as Double, arg1)
                    }
                    return true
                }
                INNER_STOP_SEARCH -> {
                    NativeBridge.controllerStopSearch(nativeHandle)
                    return true
                }
                SYSTEM_DEVICE_ADDED -> {
                    (obj as NirvanaDevice).let { device ->
                        devices.put(device.uuid, device)?.let {
                            // TODO 需要优化状态/事件抖动
                            notifyDeviceRemoved(it)
                        }
                        notifyDeviceAdded(device)
                    }
                    return true
                }
                SYSTEM_DEVICE_REMOVED -> {
                    // An unknown uuid is ignored, for example a device already removed by a
                    // restart or a stop.
                    devices.remove(obj as String)?.let {
                        // TODO 需要优化状态/事件抖动
                        notifyDeviceRemoved(it)
                    }
                    return true
                }
                SYSTEM_DEVICE_UPDATED -> {
                    // Only devices already tracked are reported. Updates for unknown uuids are
                    // dropped.
                    devices[obj as String]?.let {
                        notifyDeviceUpdate(it)
                    }
                    return true
                }
                SYSTEM_DEVICE_EVENT -> {
                    (obj as HashMap<String, Any>).let { map ->
                        notifyDeviceEvent(map["uuid"] as String, map)
                    }
                    return true
                }
                SYSTEM_VISIBILITY_CHANGED -> {
                    NativeBridge.controllerVisibilityChanged(nativeHandle, obj as Boolean)
                    return true
                }
                else -> return super.handleMessage(msg)
            }
        }
    }
}
