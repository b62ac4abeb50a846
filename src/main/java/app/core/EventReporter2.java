/*
 * Reporting entry points whose bodies are empty, so reportEvent and reportError return at once
 * without touching their arguments or the callback.
 */
package app.core;

import androidx.annotation.Nullable;

public final class EventReporter2 {
  public static void reportEvent(final RequestCallback callback, final String eventName,
      final String message, final long timeInMs) {
  }

  public static void reportError(final RequestCallback callback,
      final long timeInMs,
      final int statusCode,
      @Nullable final String requestUrlStr,
      @Nullable final String origin,
      @Nullable String errorMessage,
      @Nullable Throwable e) {
  }
}
