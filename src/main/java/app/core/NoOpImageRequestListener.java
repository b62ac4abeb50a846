/*
 * Gives every ImageRequestListener callback an empty body, and isLoggable answers false for every
 * tag. Plugging it in therefore records nothing and keeps no state, so a single instance can be
 * shared.
 */
package app.core;

import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Map;

import javax.annotation.Nullable;

public class NoOpImageRequestListener implements ImageRequestListener {

  @Override
  public boolean isLoggable(String tag) {
    // Constant false whatever the tag, including null.
    return false;
  }

  @Override
  public void onRelease(String requestId) {
    // no op
  }

  /**
   * The request lifecycle hooks (submit, final image, failure, release) ignore all their
   * arguments, including null ones, and never throw.
   */
  @Override
  public void onSubmit(ImageRequest request, String requestId, boolean isPrefetch) {
    // no op
  }

  @Override
  public void onFinalImageSet(
      ImageRequest request,
      Object callerContext,
      String requestId,
      boolean isImageDrawableNotNull) {
    // no op
  }

  @Override
  public void onFailure(
      ImageRequest request,
      String requestId,
      Throwable throwable,
      boolean isPrefetch) {
    // no op
  }

  @Override
  public void logWarning(String key, String input, String s) {
    // no op
  }

  /**
   * The logging hooks below also ignore their extras, so a null map, an empty map and a filled map
   * all behave the same.
   */
  @Override
  public void logMetric(String key, String metric, @Nullable Map<String, String> extras) {
    // no op
  }

  @Override
  public void logEvent(String key, String event, @Nullable Map<String, String> extras) {
    // no op
  }

  @Override
  public void logError(String key, String msg, Throwable e, @Nullable Map<String, String> extras) {
    // no op
  }

  @Override
  public void logDebug(String tag, String msg) {
    // no op
  }

  /**
   * The flag is discarded; no field is written, so repeated calls leave nothing behind.
   */
  @Override
  public void recordFlag(String tag, String tag1, boolean flag) {
    // no-op
  }
}
