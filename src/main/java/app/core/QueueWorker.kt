/*
 * Runs one worker in a pool that takes a dependency graph of modules up to a target lifecycle
 * state. Workers share a lock-guarded priority queue, a condition and a busy counter. Each worker
 * takes a ready ModuleNode and runs create or postCreate outside the lock. It then decrements each
 * dependent's pending count and queues those that reach zero and are still below the target. When
 * no worker is busy and the queue is empty, the last finisher queues Unit as an end marker, so
 * every worker exits.
 */
package app.core

import java.util.PriorityQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

class QueueWorker(
    private val lock: ReentrantLock,
    private val notEmpty: Condition,
    private val busyWorkers: AtomicInteger,
    private val workQueue: PriorityQueue<Any>,
    private val targetStatus: PlayerLifecycleState,
    private val reporter: TaskReporter
) : Runnable {
    override fun run() {
        while (true) {
            // Phase 1: Wait if queue is empty
            lock.lock()
            val node: ModuleNode
            try {
                while (workQueue.isEmpty()) {
                    notEmpty.await()
                }
                // peek rather than poll leaves the end marker in the queue, so every woken worker
                // also sees it and breaks.
                val polled = workQueue.peek()
                // Any other head is the end marker: all work is done
                if (polled !is ModuleNode) break
                node = polled
                workQueue.poll()
                busyWorkers.incrementAndGet()
                // Passes the wake-up on while work remains, because each signal wakes only one
                // waiter.
                if (!workQueue.isEmpty()) {
                    notEmpty.signal()
                }
            } finally {
                lock.unlock()
            }

            // Phase 2: Execute module
            if (targetStatus == PlayerLifecycleState.CREATED) {
                node.module.create(reporter)
            } else {
                node.module.postCreate(reporter)
            }

            // Phase 3: Notify dependents
            var readyChildren: MutableList<ModuleNode>? = null

            for (dependent in node.dependents) {
                val remaining = dependent.pendingCount.decrementAndGet()
                val canStart = remaining <= 0 &&
                               dependent.module.status < targetStatus

                if (canStart) {
                    if (readyChildren == null) {
                        readyChildren = mutableListOf()
                    }
                    readyChildren.add(dependent)
                }
            }

            // Phase 4: Enqueue ready dependents
            lock.lock()
            try {
                val activeCount = busyWorkers.decrementAndGet()
                val completed = activeCount == 0

                if (readyChildren != null) {
                    workQueue.addAll(readyChildren)
                    // Signals only if the queue was empty before the add; the worker that wakes
                    // relays the signal while items remain.
                    if (workQueue.size == readyChildren.size) {
                        notEmpty.signal()
                    }
                } else if (workQueue.isEmpty() && completed) {
                    // Wake every worker so each sees the end marker
                    workQueue.offer(kotlin.Unit)
                    notEmpty.signalAll()
                }
            } finally {
                lock.unlock()
            }
        }
    }
}
