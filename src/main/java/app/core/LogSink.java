/*
 * Declares a logging sink tied to a Fresco ProducerContext, with info, warning, error and debug
 * levels. The warning, error and debug methods take an optional map of extra fields. The sink also
 * offers boolean flags by key, written with setEnabledFor and read with isEnabledFor, plus a
 * string property setter; each of these takes a context.
 */
package app.core;

import androidx.annotation.NonNull;

import com.facebook.imagepipeline.producers.ProducerContext;
import java.util.Map;

import javax.annotation.Nullable;

/** 统一日志接口 */
public interface LogSink {
  void logInfo(@NonNull ProducerContext context, @NonNull String message);

  void logWarning(
      @NonNull ProducerContext context, @NonNull String errorMessage, @Nullable Map<String, String> extraMap);

  void logError(
      @NonNull ProducerContext context,
      String errorMessage,
      Throwable throwable,
      @Nullable Map<String, String> extraMap);

  void logDebug(@NonNull ProducerContext context, @NonNull String message, @Nullable Map<String, String> extraMap);

  void setEnabledFor(@NonNull ProducerContext context, @NonNull String key, boolean enabled);

  boolean isEnabledFor(@NonNull ProducerContext context, @NonNull String key);

  void setProperty(@NonNull ProducerContext context, @NonNull String key, @NonNull String value);
}
