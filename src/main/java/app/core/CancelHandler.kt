package app.core

/**
 * Being a (Throwable?) -> Unit, it can be passed directly as a cancellation callback.
 */
public abstract class CancelHandler : kotlinx.coroutines.internal.b(), (Throwable?) -> Unit {
    public abstract fun onCancel(cause: Throwable?)
}
