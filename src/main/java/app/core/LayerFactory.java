/*
 * Creates drawable Content for a Lottie layer within a LottieDrawable; implementations may return
 * null.
 */
package app.core;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.layer.BaseLayer;

import androidx.annotation.Nullable;

public interface LayerFactory {
  @Nullable
  Content createAnimation(com.airbnb.lottie.LottieDrawable composition, BaseLayer layer);
}
