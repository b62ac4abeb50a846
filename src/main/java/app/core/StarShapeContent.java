/*
 * Builds the Android Path for a Lottie polystar: either a star alternating outer and inner
 * vertices or a regular polygon. The shape comes from keyframe animations for point count,
 * position, rotation, radii and roundness. The constructor registers every animation with the
 * layer and listens to each. Any value change calls onValueChanged, which clears the dirty flag
 * and asks the drawable to redraw. getPath rebuilds only while that flag is false and then sets
 * it, so repeated calls reuse the cached path. Merge-path contents gathered in setContents are
 * drawn into the finished path.
 */
package app.core;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

public class StarShapeContent implements ContentNode, KeyframeAnimation.AnimationListener, KeyPathElement {
    private final LottieDrawable lottieDrawable;
    /**
     * True once path holds the current shape; getPath rebuilds whenever it is false.
     */
    private boolean dirty;
    @Nullable
    private final KeyframeAnimation<?, Float> innerRadiusAnimation;
    private final boolean hidden;
    private final KeyframeAnimation<?, Float> outerRadiusAnimation;
    @Nullable
    private final KeyframeAnimation<?, Float> innerRoundnessAnimation;
    private final KeyframeAnimation<?, Float> outerRoundnessAnimation;
    private final KeyframeAnimation<?, Float> rotationAnimation;
    private final String name;
    private final KeyframeAnimation<?, Float> pointsAnimation;
    private final KeyframeAnimation<?, PointF> positionAnimation;
    private final StarShape.Type starType;
    private final Path path;
    /**
     * Holds the merge-path contents found in setContents; they are drawn into the path after each
     * rebuild.
     */
    private ShapeList pathCollector;

    public StarShapeContent(LottieDrawable lottieDrawable, BaseLayer layer, StarShape shape) {
        this.path = new Path();
        this.pathCollector = new ShapeList();
        this.lottieDrawable = lottieDrawable;
        this.name = shape.getName();
        this.starType = shape.getType();
        this.hidden = shape.isHidden();
        this.pointsAnimation = shape.getPoints().createAnimation();
        this.positionAnimation = shape.getPosition().createAnimation();
        this.rotationAnimation = shape.getRotation().createAnimation();
        this.outerRadiusAnimation = shape.getOuterRadius().createAnimation();
        this.outerRoundnessAnimation = shape.getOuterRoundness().createAnimation();
        // Inner radius and roundness exist only for stars. Polygons leave them null, which
        // addValueCallback checks before use.
        if (this.starType == StarShape.Type.STAR) {
            this.innerRadiusAnimation = shape.getInnerRadius().createAnimation();
            this.innerRoundnessAnimation = shape.getInnerRoundness().createAnimation();
        } else {
            this.innerRadiusAnimation = null;
            this.innerRoundnessAnimation = null;
        }
        layer.addAnimation(this.pointsAnimation);
        layer.addAnimation(this.positionAnimation);
        layer.addAnimation(this.rotationAnimation);
        layer.addAnimation(this.outerRadiusAnimation);
        layer.addAnimation(this.outerRoundnessAnimation);
        if (this.starType == StarShape.Type.STAR) {
            layer.addAnimation(this.innerRadiusAnimation);
            layer.addAnimation(this.innerRoundnessAnimation);
        }
        // Every animation gets this object as its listener, so any keyframe change invalidates the
        // cached path.
        this.pointsAnimation.addUpdateListener(this);
        this.positionAnimation.addUpdateListener(this);
        this.rotationAnimation.addUpdateListener(this);
        this.outerRadiusAnimation.addUpdateListener(this);
        this.outerRoundnessAnimation.addUpdateListener(this);
        if (this.starType == StarShape.Type.STAR) {
            this.innerRadiusAnimation.addUpdateListener(this);
            this.innerRoundnessAnimation.addUpdateListener(this);
        }
    }

    /**
     * Places numPoints vertices on a circle of the outer radius. The first vertex sits at rotation
     * - 90 degrees, straight above the center on screen, since y grows downward. Example: 5
     * points, radius 100 and rotation 0 give 72 degrees per point, a first vertex at (0, -100) and
     * a second at about (95.1, -30.9).
     */
    private void createPolygonPath() {
        // A fractional point count is floored, so polygons never draw partial points.
        int numPoints = (int) Math.floor(this.pointsAnimation.getValue().floatValue());
        KeyframeAnimation<?, Float> rotation = this.rotationAnimation;
        double currentAngle = Math.toRadians((rotation == null ? 0.0 : rotation.getValue().floatValue()) - 90.0);
        double pointCount = numPoints;
        float roundedness = this.outerRoundnessAnimation.getValue().floatValue() / 100.0f;
        float radius = this.outerRadiusAnimation.getValue().floatValue();
        double radiusValue = radius;
        float x = (float) (Math.cos(currentAngle) * radiusValue);
        float y = (float) (Math.sin(currentAngle) * radiusValue);
        this.path.moveTo(x, y);
        double anglePerPoint = (float) (6.283185307179586 / pointCount);
        currentAngle += anglePerPoint;
        double ceil = Math.ceil(pointCount);
        int i = 0;
        // The loop runs numPoints times, and its last vertex lands back on the start angle one
        // full turn later.
        while (i < ceil) {
            float newX = (float) (Math.cos(currentAngle) * radiusValue);
            float newY = (float) (radiusValue * Math.sin(currentAngle));
            if (roundedness != 0.0f) {
                // Control handles lie along the circle's tangent at each end vertex, at a length
                // of radius times roundedness times 0.25. Roundness 50 and radius 100 give 12.5.
                double cp1Theta = (float) (Math.atan2(y, x) - 1.5707963267948966);
                float cp1Dx = (float) Math.cos(cp1Theta);
                float cp1Dy = (float) Math.sin(cp1Theta);
                double cp2Theta = (float) (Math.atan2(newY, newX) - 1.5707963267948966);
                float cp2Dx = (float) Math.cos(cp2Theta);
                float cp2Dy = (float) Math.sin(cp2Theta);
                float controlLength = radius * roundedness * 0.25f;
                this.path.cubicTo(x - cp1Dx * controlLength, y - cp1Dy * controlLength,
                        newX + cp2Dx * controlLength, newY + controlLength * cp2Dy, newX, newY);
            } else {
                this.path.lineTo(newX, newY);
            }
            currentAngle += anglePerPoint;
            i++;
            y = newY;
            x = newX;
        }
        PointF position = this.positionAnimation.getValue();
        // Vertices are computed around the origin; the offset moves the shape to the animated
        // position.
        this.path.offset(position.x, position.y);
        this.path.close();
    }


    /**
     * Accepts fractional point counts, in which case the fractional part becomes one shortened
     * extra point.
     */
    private void createStarPath() {
        float points = this.pointsAnimation.getValue().floatValue();
        KeyframeAnimation<?, Float> rotation = this.rotationAnimation;
        double currentAngle = Math.toRadians((rotation == null ? 0.0 : rotation.getValue().floatValue()) - 90.0);
        double pointCount = points;
        float anglePerPoint = (float) (6.283185307179586 / pointCount);
        float halfAnglePerPoint = anglePerPoint / 2.0f;
        // Example with 5.5 points: 65.45 degrees per point and 32.73 for half, with
        // partialPointAmount 0.5, so the start angle turns an extra 16.36 degrees.
        float partialPointAmount = points - (int) points;
        if (partialPointAmount != 0.0f) {
            currentAngle += (1.0f - partialPointAmount) * halfAnglePerPoint;
        }
        float outerRadius = this.outerRadiusAnimation.getValue().floatValue();
        float innerRadius = this.innerRadiusAnimation.getValue().floatValue();
        KeyframeAnimation<?, Float> innerRoundness = this.innerRoundnessAnimation;
        float innerRoundedness = innerRoundness != null ? innerRoundness.getValue().floatValue() / 100.0f : 0.0f;
        KeyframeAnimation<?, Float> outerRoundness = this.outerRoundnessAnimation;
        float outerRoundedness = outerRoundness != null ? outerRoundness.getValue().floatValue() / 100.0f : 0.0f;
        float x;
        float y;
        float partialPointRadius;
        double angle;
        if (partialPointAmount != 0.0f) {
            // The partial point's tip sits between the radii in proportion to the fraction: outer
            // 100, inner 50 and fraction 0.5 give 75.
            partialPointRadius = (outerRadius - innerRadius) * partialPointAmount + innerRadius;
            x = (float) (partialPointRadius * Math.cos(currentAngle));
            y = (float) (partialPointRadius * Math.sin(currentAngle));
            this.path.moveTo(x, y);
            // The first step is also shortened by the fraction, to 16.36 degrees in the 5.5-point
            // example.
            angle = currentAngle + anglePerPoint * partialPointAmount / 2.0f;
        } else {
            x = (float) (outerRadius * Math.cos(currentAngle));
            y = (float) (outerRadius * Math.sin(currentAngle));
            this.path.moveTo(x, y);
            // Whole point counts start on an outer vertex and step half a point to the first inner
            // one.
            angle = currentAngle + halfAnglePerPoint;
            partialPointRadius = 0.0f;
        }
        // Two vertices per point, with a fractional count rounded up: 5 points give 10 and 5.5
        // give 12.
        double segmentCount = Math.ceil(pointCount) * 2.0;
        int i = 0;
        // Segments alternate between the inner and the outer radius.
        boolean longSegment = false;
        while (i < segmentCount) {
            double index = i;
            float radius = longSegment ? outerRadius : innerRadius;
            float dTheta;
            // With a partial point, the step after the second-to-last vertex is shortened by the
            // fraction. The last vertex then uses the partial radius, so the outline ends on a
            // vertex like the one it started from.
            if (partialPointRadius != 0.0f && index == segmentCount - 2.0) {
                dTheta = anglePerPoint * partialPointAmount / 2.0f;
            } else {
                dTheta = halfAnglePerPoint;
            }
            if (partialPointRadius != 0.0f && index == segmentCount - 1.0) {
                radius = partialPointRadius;
            }
            float newX = (float) (radius * Math.cos(angle));
            float newY = (float) (radius * Math.sin(angle));
            if (innerRoundedness == 0.0f && outerRoundedness == 0.0f) {
                this.path.lineTo(newX, newY);
            } else {
                double cp1Theta = (float) (Math.atan2(y, x) - 1.5707963267948966);
                float cp1Dx = (float) Math.cos(cp1Theta);
                float cp1Dy = (float) Math.sin(cp1Theta);
                double cp2Theta = (float) (Math.atan2(newY, newX) - 1.5707963267948966);
                float cp2Dx = (float) Math.cos(cp2Theta);
                float cp2Dy = (float) Math.sin(cp2Theta);
                // Each handle uses the radius and roundness of its own end, the start vertex for
                // the first handle and the new vertex for the second. The factor 0.47829 scales
                // that product into a handle length.
                float cp1Radius = (longSegment ? innerRadius : outerRadius)
                        * (longSegment ? innerRoundedness : outerRoundedness) * 0.47829f;
                float cp1x = cp1Dx * cp1Radius;
                float cp1y = cp1Radius * cp1Dy;
                float cp2Radius = (longSegment ? outerRadius : innerRadius)
                        * (longSegment ? outerRoundedness : innerRoundedness) * 0.47829f;
                float cp2x = cp2Dx * cp2Radius;
                float cp2y = cp2Radius * cp2Dy;
                // With a partial point, the handles touching the starting and final partial
                // vertices are shrunk by the fraction, keeping the short point's curve in scale.
                if (partialPointAmount != 0.0f) {
                    if (i == 0) {
                        cp1x *= partialPointAmount;
                        cp1y *= partialPointAmount;
                    } else if (index == segmentCount - 1.0) {
                        cp2x *= partialPointAmount;
                        cp2y *= partialPointAmount;
                    }
                }
                this.path.cubicTo(x - cp1x, y - cp1y, newX + cp2x, newY + cp2y, newX, newY);
            }
            longSegment = !longSegment;
            i++;
            y = newY;
            angle += dTheta;
            x = newX;
        }
        PointF position = this.positionAnimation.getValue();
        this.path.offset(position.x, position.y);
        this.path.close();
    }


    /**
     * Clears the cache flag and requests a redraw; the path itself is rebuilt later, in getPath.
     */
    private void invalidatePath() {
        this.dirty = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieCallback<T> callback) {
        if (property == LottieProperty.POLYSTAR_POINTS) {
            this.pointsAnimation.setValueCallback((LottieCallback<Float>) callback);
        } else if (property == LottieProperty.POLYSTAR_ROTATION) {
            this.rotationAnimation.setValueCallback((LottieCallback<Float>) callback);
        } else if (property == LottieProperty.POSITION) {
            this.positionAnimation.setValueCallback((LottieCallback<PointF>) callback);
        } else if (property == LottieProperty.POLYSTAR_INNER_RADIUS) {
            KeyframeAnimation<?, Float> innerRadius = this.innerRadiusAnimation;
            if (innerRadius != null) {
                innerRadius.setValueCallback((LottieCallback<Float>) callback);
            }
        } else if (property == LottieProperty.POLYSTAR_OUTER_RADIUS) {
            this.outerRadiusAnimation.setValueCallback((LottieCallback<Float>) callback);
        } else if (property == LottieProperty.POLYSTAR_INNER_ROUNDEDNESS) {
            KeyframeAnimation<?, Float> innerRoundness = this.innerRoundnessAnimation;
            if (innerRoundness != null) {
                innerRoundness.setValueCallback((LottieCallback<Float>) callback);
            }
        } else if (property == LottieProperty.POLYSTAR_OUTER_ROUNDEDNESS) {
            this.outerRoundnessAnimation.setValueCallback((LottieCallback<Float>) callback);
        }
    }

    @Override
    public void setContents(List<Content2> contentsBefore, List<Content2> contentsAfter) {
        // Only earlier contents that are merge paths of type SIMULTANEOUSLY are collected, and
        // this object is registered as a listener on each. contentsAfter is never read.
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content2 content = contentsBefore.get(i);
            if ((content instanceof MergePaths)
                    && ((MergePaths) content).getType() == TrimPathShape.MergeModeType.SIMULTANEOUSLY) {
                this.pathCollector.add((MergePaths) content);
                ((MergePaths) content).addListener(this);
            }
        }
    }

    @Override
    public Path getPath() {
        // The cached path is returned as is until onValueChanged clears the flag.
        if (this.dirty) {
            return this.path;
        }
        this.path.reset();
        // Hidden shapes yield an empty path, which is cached like any other.
        if (this.hidden) {
            this.dirty = true;
            return this.path;
        }
        switch (this.starType) {
            case STAR:
                createStarPath();
                break;
            case POLYGON:
                createPolygonPath();
                break;
            default:
                break;
        }
        this.path.close();
        // Merge paths are applied after closing, to the path already offset to its position.
        this.pathCollector.drawTo(this.path);
        this.dirty = true;
        return this.path;
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MathUtils2.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void onValueChanged() {
        invalidatePath();
    }

    @Override
    public String getName() {
        return this.name;
    }
}
