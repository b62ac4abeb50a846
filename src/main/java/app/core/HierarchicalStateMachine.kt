package app.core

import android.os.Handler
import android.os.HandlerThread
import android.os.Message

/**
 * A hierarchical state machine on its own handler thread, in the manner of Android's internal
 * StateMachine. States are MessageHandler2s: onStart on entry, onStop on exit, handleMessage to
 * process; a message a state leaves unhandled (false) goes to its parent. transitionTo takes effect
 * once the current message is done: the states up to the common ancestor are left, those down to
 * the target entered, and deferred messages are then processed first. quit() leaves every active
 * state after the messages already queued, calls onQuitting() and ends the thread.
 */
open class HierarchicalStateMachine(private val name: String) {

    private class StateInfo(val state: MessageHandler2, val parent: StateInfo?)

    private val thread = HandlerThread(name)
    private lateinit var smHandler: Handler
    private val states = HashMap<MessageHandler2, StateInfo>()
    private var initialState: MessageHandler2? = null
    private var current: StateInfo? = null
    private var destination: MessageHandler2? = null
    private val deferred = ArrayList<Message>()
    private var quitted = false

    fun machineName(): String = name

    /** Log hook; the machine logs unhandled messages and transitions through it. */
    open fun log(msg: String) {}

    /** Called on the machine's thread after quit() has left every state. */
    protected open fun onQuitting() {}

    fun addState(state: MessageHandler2, parent: MessageHandler2?) {
        val parentInfo = parent?.let {
            states[it] ?: throw IllegalStateException("parent state ${it.name} was not added")
        }
        states[state] = StateInfo(state, parentInfo)
    }

    fun setInitialState(state: MessageHandler2) {
        initialState = state
    }

    fun start() {
        val initial = states[checkNotNull(initialState) { "no initial state" }]
            ?: throw IllegalStateException("initial state was not added")
        thread.start()
        smHandler = object : Handler(thread.looper) {
            override fun handleMessage(msg: Message) {
                dispatch(msg)
            }
        }
        smHandler.post {
            generateSequence(initial) { it.parent }.toList().asReversed().forEach { it.state.onStart() }
            current = initial
            performTransitions()
        }
    }

    fun handler(): Handler = smHandler

    fun getHandler(): Handler = smHandler

    fun transitionTo(state: MessageHandler2) {
        destination = state
    }

    /** Keeps a copy of [msg] to be processed again right after the next state change. */
    fun deferMessage(msg: Message) {
        deferred.add(Message.obtain(msg))
    }

    fun obtainMessage(what: Int, obj: Any?): Message = Message.obtain(smHandler, what, obj)

    open fun enqueueMessage(msg: Message) {
        smHandler.sendMessage(msg)
    }

    fun sendMessage(what: Int, obj: Any?) {
        enqueueMessage(obtainMessage(what, obj))
    }

    fun sendEmptyMessage(what: Int) {
        enqueueMessage(Message.obtain(smHandler, what))
    }

    fun sendMessageWithArg(what: Int, arg1: Int) {
        enqueueMessage(Message.obtain(smHandler, what, arg1, 0))
    }

    fun sendMessageWithArgs(what: Int, arg1: Int, arg2: Int, obj: Any?) {
        enqueueMessage(Message.obtain(smHandler, what, arg1, arg2, obj))
    }

    fun sendMessageDelayed(what: Int, obj: Any?, delayMillis: Long) {
        smHandler.sendMessageDelayed(obtainMessage(what, obj), delayMillis)
    }

    fun quit() {
        smHandler.post {
            if (quitted) return@post
            quitted = true
            var info = current
            while (info != null) {
                info.state.onStop()
                info = info.parent
            }
            current = null
            deferred.forEach { it.recycle() }
            deferred.clear()
            onQuitting()
            thread.quitSafely()
        }
    }

    private fun dispatch(msg: Message) {
        if (quitted) return
        var info = current
        while (info != null && !info.state.handleMessage(msg)) {
            info = info.parent
        }
        if (info == null) {
            log("unhandled message ${msg.what} in ${current?.state?.name}")
        }
        performTransitions()
    }

    private fun performTransitions() {
        while (true) {
            val target = states[destination ?: return] ?: throw IllegalStateException("state was not added")
            destination = null
            val targetPath = generateSequence(target) { it.parent }.toList()
            var info = current
            while (info != null && info !in targetPath) {
                info.state.onStop()
                info = info.parent
            }
            targetPath.takeWhile { it !== info }.asReversed().forEach { it.state.onStart() }
            log("${current?.state?.name} -> ${target.state.name}")
            current = target
            for (i in deferred.indices.reversed()) {
                smHandler.sendMessageAtFrontOfQueue(deferred[i])
            }
            deferred.clear()
        }
    }
}
