package app.core

import java.util.concurrent.Executor

/**
 * Factory for creating an Executor.
 */
interface ExecutorFactory {

    /**
     * Creates an Executor.
     */
    fun createExecutor(): Executor
}
