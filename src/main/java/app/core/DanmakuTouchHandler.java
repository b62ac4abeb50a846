/*
 * Routes touch gestures on a danmaku view to its click listener. A GestureDetector feeds the inner
 * listener. Depending on the view config, a tap or long press either reuses danmaku hit-tested on
 * down or runs a fresh hit test. Hit testing walks the visible danmaku, grows each box by the
 * configured touch padding and checks optional sub-rectangles. Matches go to the listener as a
 * list, with a fallback to a plain view click.
 */
package app.core;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuConfig3;
import master.flame.danmaku.danmaku.model.DanmakuList;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class DanmakuTouchHandler {
    /**
     * Source of the visible danmaku, the config and the click listener. The constructor casts it
     * to View, so it must be a View.
     */
    private IDanmakuView danmakuView;
    /**
     * Copied from the view's getXOff on a hitting down or a long press; hit tests widen the touch
     * point by this much on each side horizontally.
     */
    private float downXOffset;
    /**
     * Vertical counterpart of downXOffset, copied from getYOff.
     */
    private float downYOffset;
    /**
     * One scratch rectangle reused for every danmaku in a hit test. It is cleared at the start and
     * overwritten for each danmaku and sub-rectangle.
     */
    private RectF visibleRect;
    /**
     * Result of the last hit test run on down. Long press and single tap dispatch it when hit
     * testing on down is in effect.
     */
    private IDanmakus touchedDanmakus;
    /**
     * Result precomputed by prepareHitTest, used once by the next handleDanmakuClick.
     */
    private IDanmakus pendingDanmakus;
    private final GestureDetector gestureDetector;
    private final GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        // Down coordinates are kept so onLongPress reports the press position, not a later one.
        private float downX;
        private float downY;

        public boolean onDown(MotionEvent e) {
            this.downX = e.getX();
            this.downY = e.getY();
            if (DanmakuTouchHandler.this.danmakuView != null) {
                IDanmakuView.OnDanmakuClickListener clickListener = DanmakuTouchHandler.this.danmakuView.getOnDanmakuClickListener();
                if (clickListener != null) {
                    DanmakuConfig3 config = DanmakuTouchHandler.this.danmakuView.getConfig();
                    // A missing config counts as hit-test-on-down.
                    if (config == null || config.hitTestOnDown) {
                        DanmakuTouchHandler.this.touchedDanmakus = DanmakuTouchHandler.this.hitTestDanmakus(0, this.downX, this.downY);
                    }

                    if (DanmakuTouchHandler.this.touchedDanmakus != null && !DanmakuTouchHandler.this.touchedDanmakus.isEmpty()) {
                        DanmakuTouchHandler.this.downXOffset = DanmakuTouchHandler.this.danmakuView.getXOff();
                        DanmakuTouchHandler.this.downYOffset = DanmakuTouchHandler.this.danmakuView.getYOff();
                        // Returning true from onDown makes GestureDetector keep delivering this
                        // gesture, so the tap or long press callbacks can fire.
                        return true;
                    } else {
                        // Nothing was hit, so the listener decides whether the view still claims
                        // the gesture.
                        return clickListener.isInterceptAll();
                    }
                }
            }

            return false;
        }

        public void onLongPress(MotionEvent e) {
            if (DanmakuTouchHandler.this.danmakuView.getOnDanmakuClickListener() != null) {
                DanmakuTouchHandler.this.downXOffset = DanmakuTouchHandler.this.danmakuView.getXOff();
                DanmakuTouchHandler.this.downYOffset = DanmakuTouchHandler.this.danmakuView.getYOff();
                float x = this.downX;
                float y = this.downY;
                DanmakuConfig3 config = DanmakuTouchHandler.this.danmakuView.getConfig();
                // With hitTestOnDown off, the hit test happens now; a result from prepareHitTest
                // is used instead if one is pending.
                if (config != null && !config.hitTestOnDown) {
                    DanmakuTouchHandler.this.handleDanmakuClick(0, true, x, y);
                } else {
                    DanmakuTouchHandler.this.dispatchClick(DanmakuTouchHandler.this.touchedDanmakus, true, x, y);
                }

            }
        }

        public boolean onSingleTapConfirmed(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            boolean thisHandled = false;
            DanmakuConfig3 config = DanmakuTouchHandler.this.danmakuView.getConfig();
            if (config != null && !config.hitTestOnDown) {
                thisHandled = DanmakuTouchHandler.this.handleDanmakuClick(0, false, x, y);
            } else {
                thisHandled = DanmakuTouchHandler.this.dispatchClick(DanmakuTouchHandler.this.touchedDanmakus, false, x, y);
            }

            // No danmaku consumed the tap, so the listener gets a view-level click at the same
            // point.
            if (!thisHandled) {
                thisHandled = DanmakuTouchHandler.this.dispatchViewClick(x, y);
            }

            return thisHandled;
        }
    };

    private DanmakuTouchHandler(IDanmakuView danmakuView) {
        this.danmakuView = danmakuView;
        this.visibleRect = new RectF();
        // The detector needs a Context, taken from the view after casting it to View.
        this.gestureDetector = new GestureDetector(((View) danmakuView).getContext(), this.gestureListener);
    }

    private boolean dispatchClick(IDanmakus danmakus, boolean isLongPress, float x, float y) {
        IDanmakuView.OnDanmakuClickListener onDanmakuClickListener = this.danmakuView.getOnDanmakuClickListener();
        if (onDanmakuClickListener == null) {
            return false;
        } else {
            // A null hit result becomes an empty list, so the listener always receives a non-null
            // collection.
            if (danmakus == null) {
                danmakus = new DanmakuList();
            }

            return isLongPress ? onDanmakuClickListener.onDanmakuLongClick((IDanmakus) danmakus, x, y) : onDanmakuClickListener.onDanmakuClick((IDanmakus) danmakus, x, y);
        }
    }

    private boolean dispatchViewClick(float x, float y) {
        IDanmakuView.OnDanmakuClickListener onDanmakuClickListener = this.danmakuView.getOnDanmakuClickListener();
        return onDanmakuClickListener != null ? onDanmakuClickListener.onViewClick(this.danmakuView, x, y) : false;
    }

    private IDanmakus hitTestDanmakus(final int type, final float x, final float y) {
        final IDanmakus result = new DanmakuList();
        // Cleared first so nothing from a previous test leaks into this one.
        this.visibleRect.setEmpty();
        IDanmakus visibleDanmakus = this.danmakuView.getCurrentVisibleDanmakus();
        if (visibleDanmakus != null && !visibleDanmakus.isEmpty()) {
            visibleDanmakus.forEachSync(new IDanmakus.d<BaseDanmaku>() {

                private boolean intersectsTag(BaseDanmaku danmaku, float x, float y) {
                    // With no tag array, or an empty one, the result stays true and the bounding
                    // box test alone decides. Otherwise at least one sub-rectangle must intersect.
                    boolean ret = true;
                    RectF[] rectArr = (RectF[]) danmaku.getTag(2200001);
                    if (rectArr != null) {
                        for (int i = 0; i < rectArr.length; i++) {
                            RectF rect = rectArr[i];
                            // Sub-rectangles are stored relative to the danmaku's left and top, so
                            // they are shifted into view coordinates here.
                            DanmakuTouchHandler.this.visibleRect.set(danmaku.getLeft() + rect.left, danmaku.getTop() + rect.top, danmaku.getLeft() + rect.right, danmaku.getTop() + rect.bottom);
                            ret = DanmakuTouchHandler.this.visibleRect.intersect(x - DanmakuTouchHandler.this.downXOffset, y - DanmakuTouchHandler.this.downYOffset, DanmakuTouchHandler.this.downXOffset + x, DanmakuTouchHandler.this.downYOffset + y);
                            if (ret) {
                                return ret;
                            }
                        }
                    }
                    return ret;
                }

                @Override
                public int a(BaseDanmaku danmaku) {
                    // Null and filtered danmaku never match.
                    if (danmaku == null || danmaku.isFiltered()) {
                        return 0;

                    }
                    DanmakuTouchHandler.this.visibleRect.set(danmaku.getLeft(), danmaku.getTop(), danmaku.getRight(), danmaku.getBottom());
                    DanmakuConfig3 config;
                    if ((config = DanmakuTouchHandler.this.danmakuView.getConfig()) != null) {
                        Rect padding = config.touchPadding;
                        // Padding enlarges the touch target. For example, bounds 100,50,300,80
                        // with padding 10 on every side become 90,40,310,90.
                        DanmakuTouchHandler.this.visibleRect.set(DanmakuTouchHandler.this.visibleRect.left - padding.left, DanmakuTouchHandler.this.visibleRect.top - padding.top, DanmakuTouchHandler.this.visibleRect.right + padding.right, DanmakuTouchHandler.this.visibleRect.bottom + padding.bottom);
                    }

                    // A type of 0 matches every danmaku type; any other value must equal getType.
                    if (DanmakuTouchHandler.this.visibleRect.intersect(x - DanmakuTouchHandler.this.downXOffset, y - DanmakuTouchHandler.this.downYOffset, x + DanmakuTouchHandler.this.downXOffset, y + DanmakuTouchHandler.this.downYOffset) && (type == 0 || type == danmaku.getType()) && intersectsTag(danmaku, x, y)) {
                        // Stores the touch point relative to the danmaku under two tags. A touch
                        // at 200,60 on a danmaku at left 100, top 50 stores 100 and 10.
                        danmaku.setTag(65537, x - danmaku.getLeft());
                        danmaku.setTag(65538, y - danmaku.getTop());
                        result.addItem(danmaku);
                    }
                    return 0;
 
                }
            });
        }

        return result;
    }

    public boolean handleDanmakuClick(int type, boolean isLongPress, float x, float y) {
        // A prepared result takes priority over a new hit test.
        IDanmakus temp = this.pendingDanmakus;
        if (temp == null) {
            temp = this.hitTestDanmakus(type, x, y);
        }

        // Cleared before dispatch so the prepared result serves only one click.
        this.pendingDanmakus = null;
        return this.dispatchClick((IDanmakus) temp, isLongPress, x, y);
    }

    /**
     * Each call builds a separate handler; the lock only serializes construction.
     */
    public static synchronized DanmakuTouchHandler create(IDanmakuView view) {
        return new DanmakuTouchHandler(view);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the gesture detector, whose result tells the caller whether the
        // gesture was taken.
        return this.gestureDetector.onTouchEvent(event);
    }

    /**
     * Runs the hit test ahead of time so the next handleDanmakuClick can use its result.
     */
    public void prepareHitTest(int type, float x, float y) {
        this.pendingDanmakus = this.hitTestDanmakus(type, x, y);
    }
}
