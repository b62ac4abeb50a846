/*
 * Keyframe animation over ShapePath keyframes that produces android Path values. Its
 * createKeyframe hands the same keyframe list to a ShapePathAnimation.
 */
package app.core;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimation extends BaseKeyframeAnimation<ShapePath, Path> {
	public PathKeyframeAnimation(List<Keyframe2<ShapePath>> keyframes) {
		super(keyframes);
	}

	@Override
	public BaseKeyframeAnimation2<ShapePath, Path> createKeyframe() {
		return new ShapePathAnimation(keyframes);
	}
}
