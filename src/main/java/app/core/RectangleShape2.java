/*
 * Immutable rectangle shape model holding a name, position keyframes, an animatable size, and
 * reversed and hidden flags, all exposed through getters. createAnimation turns it into drawable
 * content by passing itself to a new RectangleContent along with the drawable and layer.
 */
package app.core;

import android.graphics.PointF;

public class RectangleShape2 implements LayerFactory {

  private final String name;
  private final Keyframes<PointF, PointF> position;
  private final AnimatableFloat2 size;
  private final boolean reversed;
  private final boolean hidden;

  public RectangleShape2(String name, Keyframes<PointF, PointF> position,AnimatableFloat2 size, boolean reversed, boolean hidden) {
    this.name = name;
    this.position = position;
    this.size = size;
    this.reversed = reversed;
    this.hidden = hidden;
  }

  /**
   * A new RectangleContent is built on every call; nothing is cached.
   */
  @Override
  public Content2 createAnimation(com.airbnb.lottie.LottieDrawable value,
      BaseLayer atLayer) {
    return new RectangleContent(value, atLayer, this);
  }

  public String getName() {
    return name;
  }

  public Keyframes<PointF, PointF> getPosition() {
    return position;
  }

  public AnimatableFloat2 getSize() {
    return size;
  }

  public boolean isHidden() {
    return hidden;
  }

  public boolean isReversed() {
    return reversed;
  }
}
