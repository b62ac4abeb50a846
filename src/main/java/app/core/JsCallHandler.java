package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A bridge handler that also takes events from the host (e.g. "onActivityResult").
 */
public interface JsCallHandler {
    /** True when the event was consumed, which stops the dispatch. */
    boolean handleEvent(@NonNull String event, @Nullable Object... args);
}
