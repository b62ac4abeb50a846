/*
 * A named, hideable list of LayerFactory items that is itself a LayerFactory, so groups can nest
 * inside groups; createAnimation hands the whole group, together with the drawable and layer, to a
 * ShapeGroupContent.
 */
package app.core;

import com.airbnb.lottie.LottieDrawable;

import java.util.Arrays;
import java.util.List;

/**
 * A named group of shapes that can be hidden.
 */
public class ShapeGroup implements LayerFactory {
  /**
   * Holds the list passed to the constructor itself, so later changes by the caller show through
   * getShapes.
   */
  private final List<LayerFactory> shapes;
  private final String name;
  private final boolean hidden;

  public ShapeGroup(String name, List<LayerFactory> shapes,
      boolean hidden) {
    this.name = name;
    this.shapes = shapes;
    this.hidden = hidden;
  }

  @Override
  public AnimationContent createAnimation(LottieDrawable drawable, AnimationLayer layer) {
    return new ShapeGroupContent(drawable, layer, this);
  }

  public List<LayerFactory> getShapes() {
    return shapes;
  }

  public String getName() {
    return name;
  }


  public boolean isHidden() {
    return hidden;
  }

  /**
   * Lists each child through its own toString; the hidden flag is not part of the output.
   */
  @Override public String toString() {
    return "ShapeGroup{" + "name='" + name +
        "\' Shapes: " + Arrays.toString(shapes.toArray()) +
        "}";
  }
}
