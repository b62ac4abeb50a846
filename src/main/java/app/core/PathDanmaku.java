/*
 * Moves a danmaku item along a polyline, or along a straight line when it has no segments, as time
 * passes. buildSegments turns a point list into segments and gives each one a share of the move
 * duration in proportion to its length. On each layout, getRectAtTime finds the segment that
 * covers the current time, interpolates the position inside it, steps the alpha fade and caches
 * the result in rect for the four edge getters. A shared PathState holds scale factors and view
 * size, and setPathState must run before a measured item is laid out. When that state's version
 * and view size both differ from what the item last saw, its bounds and points are rescaled and
 * its segments rebuilt. duration has to be set, for example through setBounds, before
 * buildSegments, because segment timing reads it.
 */
package app.core;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.Displayer;

public class PathDanmaku extends BaseDanmaku {

    /**
     * Holds left, top, right and bottom of the last computed position; the edge getters read it,
     * and it stays zero until getRectAtTime first runs.
     */
    private float[] rect;
    /**
     * Stays null until buildSegments gets at least two points; while null, getRectAtTime moves
     * along the straight line from left/top by width/height.
     */
    public PathSegment[] segments;
    public float left,top,right,bottom;
    public float width, height;
    public boolean useEasing = false;
    /**
     * startTime is a delay after the item's actual time before movement begins; duration is the
     * move length in milliseconds.
     */
    public long startTime, duration;
    private PathState pathState;

    /**
     * Version and view size of the PathState that this item's coordinates were last scaled for.
     */
    private int stateCounter;
    private int viewWidth = 0, viewHeight = 0;
    public long alphaDuration;
    public int startAlpha, endAlpha, alphaDelta;

    /**
     * Fades alpha linearly from startAlpha to endAlpha over alphaDuration, counted from the actual
     * time; for example 255 to 0 over 1000 ms gives, at 250 ms, 255 + (int)(-63.75) = 192.
     */
    public void setAlphaTransition(int startAlpha, int endAlpha, long alphaDuration) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.alphaDelta = endAlpha - startAlpha;
        this.alphaDuration = alphaDuration;
        if (startAlpha != DEFAULT_ALPHA) {
            this.alpha = startAlpha;
        }
    }

    /**
     * Overwrites left/top with the first point and right/bottom with the last, but leaves width
     * and height alone; a single point sets only these bounds and keeps any earlier segments.
     */
    public void buildSegments(float[][] points) {
        if (points == null) return;
        this.left = points[0][0];
        this.top = points[0][1];
        this.right = points[points.length - 1][0];
        this.bottom = points[points.length - 1][1];
        if (points.length > 1) {
            this.segments = new PathSegment[points.length - 1];
            for (int i = 0; i < segments.length; i++) {
                segments[i] = new PathSegment();
                segments[i].setPoints(new Point2(points[i][0], points[i][1]),
                        new Point2(points[i+1][0], points[i+1][1]));
            }
        } else {
            return;
        }
        // calculate total length
        float sumOfLen = 0;
        for (PathSegment path : segments) {
            sumOfLen += path.getLength();
        }
        PathSegment last = null;
        for (PathSegment segment : segments) {
            // Splits duration by length; with duration 3000 and lengths 100 and 200 the segments
            // get 1000 and 2000 ms, covering [0,1000) and [1000,3000). Truncation to long can
            // leave the last endTime slightly under duration.
            segment.duration = (long) (segment.getLength() / sumOfLen * duration);
            // Start times chain end to end, so segment times are relative to the start of the
            // movement.
            segment.startTime = last == null ? 0 : last.endTime;
            segment.endTime = segment.startTime + segment.duration;
            last = segment;
        }
    }

    public void setPathState(PathState pathState) {
        this.pathState = pathState;
        // Records the current version, so changes already in effect when the state is attached do
        // not trigger a rescale.
        this.stateCounter = pathState.version;
    }

    /**
     * Recomputes width and height from the corners; the straight-line path uses them when there
     * are no segments.
     */
    public void setBounds(float l, float t, float r, float b, long duration, long startTime) {
        this.left = l;
        this.top = t;
        this.right = r;
        this.bottom = b;
        this.width = right - left;
        this.height = bottom - top;
        this.duration = duration;
        this.startTime = startTime;
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public void layout(Displayer displayer, float x, float y) {
        // x and y are ignored; the position comes only from the timer's accumulated time.
        getRectAtTime(displayer, mTimer.getAccumulated());
    }

    public class PathSegment {
        public long startTime, endTime, duration;
        Point2 start, end;
        float deltaX, deltaY;

        public void setPoints(Point2 start, Point2 end) {
            this.start = start;
            this.end = end;
            this.deltaX = end.x - start.x;
            this.deltaY = end.y - start.y;
        }

        /**
         * Returns a new array, so the caller can scale it in place without changing the segment.
         */
        public float[] getStartPoint() {
            float[] point = new float[2];
            point[0] = start.x;
            point[1] = start.y;
            return point;
        }
        public float[] getEndPoint() {
            float[] point = new float[2];
            point[0] = end.x;
            point[1] = end.y;
            return point;
        }
        public float getLength() {
            return end.distanceTo(start);
        }
    }

    private static class Point2 {
        float x,y;
        public Point2(float x, float y) {
            this.x = x; this.y = y;
        }
        public float distanceTo(Point2 p) {
            float ax = Math.abs(this.x - p.x);
            float ay = Math.abs(this.y - p.y);
            return (float) Math.sqrt(ax * ax + ay * ay);
        }
    }

    public PathDanmaku() {
        useEasing = false;
        // Allocated once and reused; every getRectAtTime call returns this same array.
        rect = new float[4];
    }

    @Override
    public float[] getRectAtTime(Displayer disp, long currMillisecond) {
        // Returns null until the item has been measured.
        if (!isMeasured()) {
            return null;
        }
        // layout size, window size changed
        if (pathState.isChanged(stateCounter, viewWidth, viewHeight)) {
            // mulitply scale-factors
            float scaleX = pathState.scaleX;
            float scaleY = pathState.scaleY;
            // Multiplies the current, possibly already scaled, coordinates by the factors, so each
            // accepted state change scales on top of earlier ones.
            setBounds(left * scaleX, top * scaleY, right * scaleX, bottom * scaleY, duration, startTime);
            // scale-points and bounds of segments
            if (segments != null && segments.length > 0) {
                int size = segments.length;
                // Holds size + 1 points: segment i writes its start at i and its end at i + 1, and
                // segment i + 1 then writes its start over that shared point.
                float positions[][] = new float[size + 1][2];
                for (int i = 0; i < size; i++) {
                    positions[i] = segments[i].getStartPoint();
                    positions[i+1] = segments[i].getEndPoint();
                }
                for (int i = 0; i < positions.length; i++) {
                    positions[i][0] = positions[i][0] * scaleX;
                    positions[i][1] = positions[i][1] * scaleY;
                }
                // Rebuilding replaces left/top/right/bottom with the scaled first and last points
                // and re-times every segment against duration.
                buildSegments(positions);
            }

            // Storing the state seen here keeps later frames from scaling again until the state
            // changes.
            stateCounter = pathState.version;
            viewWidth = pathState.viewWidth;
            viewHeight = pathState.viewHeight;
        }

        // 相对于弹幕开始时的时间戳
        long deltaDuration = currMillisecond - getActualTime();

        if (alphaDuration > 0 && alphaDelta != 0) {
            if (deltaDuration >= alphaDuration) {
                alpha = endAlpha;
            } else {
                float frac = ((float)deltaDuration / (float) alphaDuration);
                alpha = startAlpha + (int) (alphaDelta * frac);
            }
        }

        // 默认在起始位置
        float currX = left;
        float currY = top;
        // time elapsed since the movement started
        long moveTime = deltaDuration - startTime;


        if (duration > 0 && moveTime >= 0 && moveTime <= duration) {
            if (segments != null) {
                PathSegment currSeg = null;
                // Every segment passed moves currX/currY to its end, so if no segment matches, as
                // in a gap left by truncation, the position is the last segment's end.
                for (PathSegment segment: segments) {
                    // 检查当前时间点是属于哪段区间
                    if (moveTime >= segment.startTime && moveTime < segment.endTime) {
                        currSeg = segment; break;
                    }
                    // 将currX, currY更新到下一段的起始端
                    currX = segment.end.x; currY = segment.end.y;
                }
                if (currSeg != null) {
                    float deltaX = currSeg.deltaX;
                    float deltaY = currSeg.deltaY;
                    // 当前时间点在图形上所对应的坐标比例
                    float fraction = (float) (moveTime - currSeg.startTime) / currSeg.duration;
                    float startX = currSeg.start.x;
                    float startY = currSeg.start.y;
                    // 段内平移
                    if (deltaX != 0) currX = startX + (deltaX * fraction);
                    if (deltaY != 0) currY = startY + (deltaY * fraction);
                }
            } else {
                // Linear ratio, or an eased one; at half the duration the linear ratio is 0.5 and
                // the eased one is 0.75.
                float ratio = useEasing ? easeOutQuad(moveTime, duration) : (float)moveTime/duration;
                // A zero width or height leaves that coordinate at left or top.
                if (width != 0) currX = left + width * ratio;
                if (height != 0) currY = top + height * ratio;
            }

        } else if (moveTime > duration) {
            currX = right;
            currY = bottom;
        }

        rect[0] = currX;
        rect[1] = currY;
        rect[2] = currX + paintWidth;
        rect[3] = currY + paintHeight;
        // Visibility follows the freshly updated rect.
        setVisibility(!isOutside());
        return rect;
    }

    @Override
    public void measure(Displayer disp, boolean fromWorkerThread) {
        super.measure(disp, fromWorkerThread);
        // Takes the display size only while no size has been recorded yet, so a size that came
        // from a rescale is kept.
        if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = disp.getWidth();
            viewHeight = disp.getHeight();
        }
    }

    /**
     * Computes r(2 - r) for r = currentTime / duration, rising from 0 to 1 and slowing toward the
     * end.
     */
    private static final float easeOutQuad(long currentTime, long duration) {
        float ratio = (float) currentTime / (float) duration;
        return -1 * ratio * (ratio - 2);
    }

    @Override
    public float getBottom() {
        return rect[3];
    }

    @Override
    public float getLeft() {
        return rect[0];
    }

    @Override
    public float getRight() {
        return rect[2];
    }

    @Override
    public float getTop() {
        return rect[1];
    }

    /**
     * Scale factors and view size shared by path items; version tells items whether the scale has
     * moved on since they last looked.
     */
    public static class PathState {
        int version = 0;
        int viewWidth, viewHeight;
        float scaleX, scaleY;

        public PathState(int windowWidth, int windowHeight, float scaleX, float scaleY) {
            update(windowWidth, windowHeight, scaleX, scaleY);
        }

        public void update(int windowWidth, int windowHeight, float scaleX, float scaleY) {
            // Only a change in a scale factor bumps version, and a change in view size alone does
            // not; Float.compare keeps NaN equal to itself. On construction the fields start at
            // zero, so nonzero factors make version 1.
            if (Float.compare(this.scaleX, scaleX) != 0 || Float.compare(this.scaleY, scaleY) != 0) {
                version++;
            }
            this.viewWidth = windowWidth;
            this.viewHeight = windowHeight;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }

        public boolean isChanged(int viewVersion, int windowWidth, int windowHeight) {
            // Needs both a newer version and a different view size, so a scale change with an
            // unchanged view size is not applied.
            return version != viewVersion && (viewWidth != windowWidth || viewHeight != windowHeight);
        }
    }
}
