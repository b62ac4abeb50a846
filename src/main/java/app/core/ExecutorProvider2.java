/*
 * Exposes the coroutine default dispatcher as a plain java.util.concurrent Executor.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorProvider2 {
    public static Executor getDefaultExecutor() {
        // Tasks submitted to the returned executor run on the shared default dispatcher pool.
        return kotlinx.coroutines.ExecutorsKt.asExecutor(kotlinx.coroutines.Dispatchers.getDefault());
    }
}
