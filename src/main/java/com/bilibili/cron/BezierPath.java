/*
 * Builds an Android Path from move, line, curve and arc calls plus rectangle, rounded-rectangle
 * and oval shapes, and answers emptiness, bounding-box and point hit-test queries on it.
 * Bounding-box and hit-test queries reuse per-thread RectF and Region scratch objects rather than
 * allocating each call, so a returned bounds rectangle is overwritten by the next such query on
 * the same thread. Fill rules cross the boundary as the integers 0 (winding) and 1 (even-odd).
 */
package com.bilibili.cron;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

/**
 * Wraps a {@link Path} and exposes bezier path operations on it.
 */

class BezierPath {

    /**
     * Per-thread scratch rectangle shared by containsPoint and getBoundingBox.
     */
    private static final ThreadLocal<RectF> boundsRectThreadLocal = new ThreadLocal<>();
    private static final ThreadLocal<Region> boundsRegionThreadLocal = new ThreadLocal<>();
    private static final ThreadLocal<Region> pathRegionThreadLocal = new ThreadLocal<>();

    private final Path path;

    private BezierPath(Path path) {
        this.path = path;
    }

    /**
     * The third and fourth arguments are used as the right and bottom edges, not as sizes.
     */
    private void addEllipse(float x, float y, float width, float height) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            path.addOval(x, y, width, height, Path.Direction.CW);
        } else {
            RectF tempRect = new RectF(x, y, width, height);
            path.addOval(tempRect, Path.Direction.CW);
        }
    }

    private void addPath(BezierPath bezierPath) {
        this.path.addPath(bezierPath.getPath());
    }

    private void addRectangle(float x, float y, float width, float height) {
        path.addRect(x, y, width, height, Path.Direction.CW);
    }

    private void addRoundedRectangle(float x, float y, float width, float height, float radiusX, float radiusY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            path.addRoundRect(x, y, width, height, radiusX, radiusY, Path.Direction.CW);
        } else {
            RectF tempRect = new RectF(x, y, width, height);
            path.addRoundRect(tempRect, radiusX, radiusY, Path.Direction.CW);
        }
    }

    /**
     * Angles arrive in radians. The sweep is reduced modulo 360 and then has its sign forced by
     * direction: start 0, end π/2 gives 90, which becomes -270 when clockwise is true.
     */
    private void arcTo(float centerX, float centerY, float radius, float startAngle, float endAngle, boolean clockwise) {
        float startDegree = (float) Math.toDegrees(startAngle);
        float endDegree = (float) Math.toDegrees(endAngle);
        float angle = endDegree - startDegree;
        // Java's remainder keeps the dividend's sign, so the result stays in (-360, 360).
        angle = angle % 360;
        if (clockwise && angle > 0) {
            angle = angle - 360;
        } else if (!clockwise && angle < 0) {
            angle = angle + 360;
        }

        float leftTopX = centerX - radius;
        float leftTopY = centerY - radius;
        float rightBottomX = centerX + radius;
        float rightBottomY = centerY + radius;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Passing false for forceMoveTo joins the arc to the current point with a line instead
            // of starting a new contour.
            path.arcTo(leftTopX, leftTopY, rightBottomX, rightBottomY, startDegree, angle, false);
        } else {
            RectF tempRect = new RectF(leftTopX, leftTopY, rightBottomX, rightBottomY);
            path.arcTo(tempRect, startDegree, angle, false);
        }
    }

    private void closeSubpath() {
        path.close();
    }

    private boolean containsPoint(float x, float y) {
        RectF bounds = ThreadLocalUtils.getInstance(boundsRectThreadLocal, RectF::new);
        Region boundsRegion = ThreadLocalUtils.getInstance(boundsRegionThreadLocal, Region::new);
        Region pathRegion = ThreadLocalUtils.getInstance(pathRegionThreadLocal, Region::new);

        // Float bounds are truncated to ints below, so the clip region can lose a partial pixel at
        // each edge.
        path.computeBounds(bounds, false);

        boundsRegion.set((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
        // The path is rasterized only inside the bounds region, which keeps the region small.
        pathRegion.setPath(path, boundsRegion);
        // The point is truncated too, e.g. (3.9, 2.1) is tested as (3, 2).
        return pathRegion.contains((int) x, (int) y);
    }

    private static BezierPath create() {
        return new BezierPath(new Path());
    }

    private void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.cubicTo(x1, y1, x2, y2, x3, y3);
    }

    private RectF getBoundingBox() {
        // Returns the shared thread-local instance, so callers must copy it before any later query
        // on the same thread.
        RectF bounds = ThreadLocalUtils.getInstance(boundsRectThreadLocal, RectF::new);
        path.computeBounds(bounds, false);
        return bounds;
    }

    private int getFillRule() {
        Path.FillType fillType = path.getFillType();
        if (fillType == Path.FillType.WINDING) {
            return 0;
        } else if (fillType == Path.FillType.EVEN_ODD) {
            return 1;
        }
        // Fill types other than WINDING and EVEN_ODD, such as the inverse types, also report 0.
        return 0;
    }

    private boolean isEmpty() {
        return path.isEmpty();
    }

    private void lineTo(float x, float y) {
        path.lineTo(x, y);
    }

    private BezierPath makeCopy() {
        // Path's copy constructor gives the new wrapper its own geometry, so later edits to either
        // path leave the other unchanged.
        return new BezierPath(new Path(this.path));
    }

    private void moveTo(float x, float y) {
        path.moveTo(x, y);
    }

    private void quadTo(float x1, float y1, float x2, float y2) {
        path.quadTo(x1, y1, x2, y2);
    }

    private void setFillRule(int rule) {
        // Values other than 0 and 1 leave the current fill type unchanged.
        if (rule == 0) {
            path.setFillType(Path.FillType.WINDING);
        } else if (rule == 1) {
            path.setFillType(Path.FillType.EVEN_ODD);
        }
    }

    Path getPath() {
        return path;
    }
}
