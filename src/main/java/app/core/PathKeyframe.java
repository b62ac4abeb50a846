/*
 * Keyframe of points that also carries a path between its start and end points, built from the
 * source keyframe's two control points. The constructor copies the source's values, interpolators
 * and frame range into the base class, keeps the source for its control points, then builds the
 * path at once.
 */
package app.core;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

public class PathKeyframe extends Keyframe2<PointF> {
  /**
   * Kept only to read pathCp1 and pathCp2 when the path is rebuilt.
   */
  private final Keyframe2<PointF> source;

  @Nullable private Path path;

  public PathKeyframe(LottieComposition composition, Keyframe2<PointF> keyframe) {
    super(composition,
      keyframe.startValue, keyframe.endValue,
      keyframe.interpolator, keyframe.interpolatorY, keyframe.interpolatorZ,
      keyframe.startFrame, keyframe.endFrame);

    source = keyframe;
    updatePath();
  }

  public void updatePath() {
    final boolean sameEndpoints = endValue != null
        && startValue != null
        && startValue.equals(endValue.x, endValue.y);
    // No path is built when an endpoint is missing or both ends are the same point, e.g. (4,4) to
    // (4,4); path then keeps its prior value, null on first build.
    if (startValue == null || endValue == null || sameEndpoints) {
      return;
    }

    final PointF startPoint = startValue;
    final PointF endPoint = endValue;
    path = PathUtils.createPath(
        startPoint, endPoint,
        source.pathCp1, source.pathCp2);
  }

  @Nullable Path getPath() {
    return path;
  }
}
