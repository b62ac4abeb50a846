/*
 * Builds a nested call tree for each thread from paired onCallStart and onCallEnd calls, timing
 * every call with elapsedRealtime, and logs each finished tree through HandlerThreads. Each thread
 * keeps one CallStack in a ThreadLocal. A start on a thread that has no stack marks its element as
 * root, and ending that root queues the stack into pendingCallStacks and clears the ThreadLocal.
 * printRunnable drains the queue and logs trees whose root took over 5 ms as errors, and the
 * others as info. Calls must end in the reverse order of their starts, with matching signatures,
 * or onCallEnd throws.
 */
package tv.danmaku.biliplayerv2.monitor

import android.os.SystemClock
import android.text.TextUtils
import com.bilibili.droid.thread.HandlerThreads
import java.util.LinkedList
import java.util.Stack
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * method hook的默认实现，会输出调用堆栈和耗时，慢调用会有错误日志打印
 */
class MethodHookProfiler : IMethodHook {

    /**
     * 堆栈元素
     */
    @Suppress("unused")
    class StackElement {
        var timeStart = 0L
        var timeEnd = 0L
        /**
         * Set only on the first element pushed onto a fresh CallStack. Popping it marks the whole
         * tree complete.
         */
        var isRoot = false
        var methodSignature = ""
        var depth = 1 // 表示当前调用的函数所在的层级，越到后面函数会被调用的层级越深。
    }

    /**
     * 调用堆栈，每一个线程会对应一个调用堆栈，使用ThreadLocal保存，每个线程的针对每个子函数调用都会对应入栈出栈
     */
    @Suppress("unused")
    class CallStack {
        /**
         * elementStack holds only the calls that are still open. stackElements keeps every element
         * in start order and is never shrunk, so finished calls remain available to find,
         * totalConsumeTimeMs and toString.
         */
        private var elementStack = Stack<StackElement>()

        /**
         * Captured when the stack is constructed inside onCallStart, so this is the hooked thread
         * whose name is printed.
         */
        @Suppress("unused")
        val thread: Thread = Thread.currentThread()

        private var stackElements = LinkedList<StackElement>()

        /**
         * 调用是否完成，只有根函数调用完，这条调用才算完成
         */
        var isCompleted = false
            private set

        /**
         * 当前的调用深度，每一次调用+1，每次从子函数调用出来-1
         */
        @Suppress("unused")
        var currentDepth = 0
            private set

        /**
         * 根据签名去这个线程的调用堆栈里找方法，从最近入栈的开始找
         * @param signature 方法签名
         */
        fun find(signature: String): StackElement? {
            // stackElements also holds finished calls, so this returns the most recently started
            // element with the signature, whether it has ended or not.
            var count = stackElements.size
            if (count == 0) {
                return null
            }
            for (i in count - 1 downTo 0) {
                val stackElement = stackElements[i]
                if (TextUtils.equals(stackElement.methodSignature, signature)) {
                    return stackElement
                }
            }
            return null
        }

        fun push(element: StackElement) {
            // Depth is raised before onCallStart reads it, so the root gets depth 1 and its direct
            // children get depth 2.
            currentDepth ++
            stackElements.add(element)
            elementStack.push(element)
        }

        fun pop(): StackElement {
            currentDepth --
            val element = elementStack.pop()
            if (element.isRoot) {
                isCompleted = true
            }
            return element
        }

        /**
         * 计算从根函数到这一条调用链总消耗的时间
         */
        fun totalConsumeTimeMs(): Long {
            // Returns 0 until the root has popped. After that it returns the root's own span,
            // which already covers every nested call.
            if (isCompleted) {
                for (entry in stackElements) {
                    if (entry.isRoot) {
                        return entry.timeEnd - entry.timeStart
                    }
                }
            }
            return 0
        }

        override fun toString(): String {
            val sb = StringBuilder()
            sb.append('[').append('\n')
            for (entry in stackElements) {
                // Two spaces are added per depth level, so a depth-3 call is indented six spaces
                // and even the root line starts with two.
                for (i in 0 until entry.depth)  {
                    sb.append("  ") // 空两格，代表下一级调用有一层
                }
                sb.append("{")
                sb.append("thread: ").append(thread.name).append(", ")
                sb.append("name: ").append(entry.methodSignature).append(", ")
                sb.append("timeConsume: ").append(entry.timeEnd - entry.timeStart)
                sb.append("}")
                sb.append(",")
                sb.append('\n')
            }
            sb.append("]")
            return sb.toString()
        }
    }

    companion object {
        /**
         * Shared by all profiler instances, but each thread sees only its own stack.
         */
        private val callStackHolder = ThreadLocal<CallStack>()
    }

    @Volatile
    private var printScheduled = false
    /**
     * Guarded by its own monitor. Hooked threads append to it and printRunnable drains it.
     */
    private val pendingCallStacks = LinkedList<CallStack>()

    private fun createStackElement(signature: String): StackElement {
        val element = StackElement()
        element.apply {
            methodSignature = signature
        }
        return element
    }

    private fun schedulePrint() {
        if (printScheduled) {
            return
        }
        // Hands printing to the handler selected by the first argument, so building strings and
        // logging are not done inside onCallEnd.
        HandlerThreads.runOn(3, printRunnable)
    }

    private val printRunnable = object : Runnable {

        override fun run() {
            // Keeps draining until a pass finds the queue empty, so stacks queued while earlier
            // ones were being logged are handled in the same run.
            while (true) {
                // 交换列表内容，快速释放持有的锁，然后在锁外执行对列表的迭代
                val copiedList = LinkedList<CallStack>()
                synchronized(pendingCallStacks) {
                    copiedList.addAll(pendingCallStacks)
                    pendingCallStacks.clear()
                }
                if (copiedList.isEmpty()) {
                    // 无数据时才把标记复位
                    printScheduled = false
                    break
                }
                for (callStack in copiedList) {
                    // The root span alone decides the level: a 6 ms tree is logged with e, while
                    // one of exactly 5 ms is logged with i.
                    if (callStack.totalConsumeTimeMs() > 5) {
                        PlayerLog.e("MethodHookProfiler", callStack.toString())
                    } else {
                        PlayerLog.i("MethodHookProfiler", callStack.toString())
                    }
                }
            }
        }

    }

    override fun onCallStart(signature: String) {
        // 事件开始
        val element = createStackElement(signature)
        element.apply {
            timeStart = SystemClock.elapsedRealtime()
        }

        var callStack: CallStack? = callStackHolder.get()
        // No stack on this thread means this is the outermost hooked call, so it becomes the root.
        if (callStack == null) {
            // 新堆栈链开始
            callStack = CallStack()
            element.isRoot = true
            callStackHolder.set(callStack)
        }
        callStack.push(element)
        element.depth = callStack.currentDepth
    }

    override fun onCallEnd(signature: String) {
        val callStack: CallStack? = callStackHolder.get()
        if (callStack == null) {
            // An end without a matching start on this thread is treated as a fatal error.
            throw RuntimeException("hit some destroy error!!!, do not found callStack")
        }
        val element = callStack.pop()
        // The element has already been popped when the check runs, so after a mismatch the stack
        // has lost its top element.
        if (!TextUtils.equals(element.methodSignature, signature)) {
            throw IllegalStateException("hit some destroy error, stack-top method:${element.methodSignature} not equal current method:$signature")
        }

        // 事件结束
        element.apply {
            timeEnd = SystemClock.elapsedRealtime()
        }

        if (element.isRoot) {
            // 根函数调用结束，表明是一条堆栈链结束
            synchronized(pendingCallStacks) {
                pendingCallStacks.add(callStack)
            }
            schedulePrint()
            // Removed after queuing, so the next start on this thread opens a fresh tree and the
            // queued stack is left to the print thread.
            callStackHolder.remove()
        }
    }

}
