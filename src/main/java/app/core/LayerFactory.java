package app.core;

import androidx.annotation.Nullable;

public interface LayerFactory {
  /**
   * May return null, so callers must handle a layer that produces no content.
   */
  @Nullable
  Content2 createAnimation(com.airbnb.lottie.LottieDrawable composition, BaseLayer layer);
}
