package app.core

/**
 * atomicOp must be set before it is read; lateinit throws if it is read first.
 */
internal abstract class AtomicOpHandler {
    /**
     * The [AtomicOp] that is being handled.
     */
    lateinit var atomicOp: AtomicOp<*>

    abstract fun onFailure(op: AtomicOp<*>, failure: Any?)

    abstract fun computeFailure(op: AtomicOp<*>): Any?
}
