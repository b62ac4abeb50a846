/*
 * A FrameLayout that lets a three-finger gesture scale, pan and rotate its first child, then
 * animates the child back toward its own bounds and to the nearest right angle. Touch flows
 * through dispatchTouchEvent, onInterceptTouchEvent and onTouchEvent, which feeds the scale,
 * scroll and rotate detectors while multi-touch mode is on. Their listeners write translation,
 * scale and rotation straight onto the child and mirror pans and scaling into a TransformHelper.
 * The scaling flag, set by any listener and cleared on each ACTION_DOWN, decides whether events
 * are taken from the child or forwarded to it in its own coordinates. A bit set from XML or the
 * setters picks which gestures run.
 */
package tv.danmaku.bili.resizablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import bl.GeometryUtils;
import bl.RotateGestureDetector;
import bl.TransformHelper;
import bl.ViewAnimators;

import java.util.ArrayList;
import java.util.List;

public class ResizableLayout extends FrameLayout {
    /**
     * Bits of actionFlags, matching the XML action attribute's integer: 1 move, 2 scale, 4 rotate,
     * so 5 enables moving and rotating.
     */
    private static final int FLAG_MOVABLE = 0x01;
    private static final int FLAG_SCALABLE = 0x01 << 1;
    private static final int FLAG_ROTATABLE = 0x01 << 2;

    /**
     * The three detectors are built once in initDetectors and fed only while multiTouch is true.
     */
    private ScaleGestureDetector scaleDetector;

    private GestureDetectorCompat gestureDetector;

    private RotateGestureDetector rotateDetector;

    /**
     * Mirror of the child's translation and scale, created with the first child. applyScale reads
     * its translation back, so every pan and reset shift also goes through it.
     */
    private TransformHelper transformHelper;

    /**
     * Always the child at index 0, refreshed on each addView and looked up again on touch while
     * still null.
     */
    private View child;

    /**
     * Last settled transform, written at the end of each reset animation.
     */
    private SavedInstance savedState;

    private int actionFlags = 0;

    /**
     * When true, each scale gesture pivots at the fingers' focus; otherwise the pivot last set by
     * updatePivot, initially 0,0, is used.
     */
    private boolean allowScalePivot = true;

    private float maxScale = 50f;

    private float minScale = 0.5f;

    /**
     * 当前手指是否移动或者缩放过
     */
    private boolean scaling = false;

    /**
     * Pivot handed to TransformHelper.setScale. onScaleBegin sets it to the focus's offset from
     * the child's scaled centre, and updatePivot sets it to the child's translation.
     */
    private float pivotX = 0;

    private float pivotY = 0;

    /**
     * True from the third finger going down until ACTION_UP; only then do the detectors see
     * events.
     */
    private boolean multiTouch = false;

    /**
     * This layout's own area in local coordinates, the region the reset pulls the child back into.
     */
    private Rect contentRect = new Rect();

    /**
     * The child's transformed bounds in this layout's coordinates, refreshed by updateHitRect
     * before each use.
     */
    private Rect hitRect = new Rect();

    /**
     * Sign of the child's scale on each axis, 1 or -1, so a mirrored child stays mirrored when
     * applyScale writes the helper's positive scale.
     */
    private float baseScaleX = 1, baseScaleY = 1;

    /**
     * Set by callers to use getHitRect even on old API levels.
     */
    private boolean hitRectAvailable = false;

    public ResizableLayout(Context context) {
        this(context, null);
    }

    public ResizableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The XML defaults equal the field defaults: no gestures enabled, focus pivot on, scale
     * between 0.5 and 50.
     */
    public ResizableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ResizableLayout);
        actionFlags = typedArray.getInt(R.styleable.ResizableLayout_action, 0);
        allowScalePivot = typedArray.getBoolean(R.styleable.ResizableLayout_allowScalePivot, true);
        maxScale = typedArray.getFloat(R.styleable.ResizableLayout_maxScale, 50.0f);
        minScale = typedArray.getFloat(R.styleable.ResizableLayout_minScale, 0.5f);
        // Recycle only after every read, since the array cannot be used afterwards.
        typedArray.recycle();

        // The listener fields are already assigned here, because instance initializers run right
        // after super() and before this body.
        initDetectors(context);
    }

    private void initDetectors(Context context) {
        if (context == null) {
            return;
        }

        // Each detector is created only when missing, so repeated calls keep the existing ones.
        if (scaleDetector == null) {
            scaleDetector = new ScaleGestureDetector(context, scaleListener);
        }

        if (gestureDetector == null) {
            gestureDetector = new GestureDetectorCompat(context, gestureListener);
        }

        if (rotateDetector == null) {
            rotateDetector = new RotateGestureDetector(rotateListener);
        }
    }

    private void findChildView() {
        // Only the first child is transformed; any others are laid out but never moved.
        child = getChildAt(0);
        if (transformHelper == null) {
            transformHelper = new TransformHelper();
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Refreshes child after every addition routed through this overload.
        findChildView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps contentRect equal to the layout's own area for the reset animation.
        contentRect.set(0, 0, w, h);
    }

    /*************************************
     * 触摸事件的处理流程 START
     *************************************/

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Asked on every event so that ancestors, such as scroll containers, cannot take the
        // gesture over.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // onTouchEvent runs for every event here, so the detectors see the stream even while the
        // child handles it. The layout takes the stream only on a move after a gesture has been
        // claimed.
        boolean consumed = onTouchEvent(event);
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && consumed;
    }

    /**
     * 处理触摸事件，用于判断触发哪种手势并处理内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A child added before this layout could record it is still found on the first touch.
        if (child == null) {
            findChildView();
            if (child == null) {
                return false;
            }
        }

        int action = event.getActionMasked();
        int pointerCount = event.getPointerCount();

        // Multi-touch mode starts only with a third pointer; the base scale is read at that moment
        // so the helper matches the child's present scale.
        if (action == MotionEvent.ACTION_POINTER_DOWN && pointerCount >= 3) {
            // 按下第三根手指时
            multiTouch = true;
            updateBaseScale();
        }

        // Each new gesture starts unclaimed; a listener sets scaling once it acts.
        if (action == MotionEvent.ACTION_DOWN) {
            scaling = false;
        }

        // Outside multi-touch mode nothing below runs, and the return value alone decides
        // interception.
        if (multiTouch) {
            //3指以上用于触发内容区域的动作
            boolean handled = false;

            if (isScalable()) {
                scaleDetector.onTouchEvent(event); // 触发缩放
                handled = true;
            }

            // Panning also needs at least two pointers down, so a single remaining finger does not
            // drag.
            if (isMovable() && pointerCount >= 2) {
                gestureDetector.onTouchEvent(event); // 触发移动
                handled = true;
            }

            if (isRotatable()) {
                rotateDetector.onTouchEvent(event); // 触发旋转
                handled = true;
            }

            // ACTION_UP is the last finger lifting. The reset runs whenever any gesture kind is
            // enabled; the isMovable check covers the case where the move branch was skipped for
            // having fewer than two pointers.
            if (action == MotionEvent.ACTION_UP) {
                multiTouch = false;
                if (handled || isMovable()) {
                    animateReset();
                }
            }

            // Until a detector claims the gesture, events still reach the child, remapped into its
            // coordinates.
            if (!scaling) {
                dispatchTouchToChild(event); // 把触摸事件传递给孩子
            }
        }

        // True for ACTION_DOWN so that later events arrive, and for every event once a gesture has
        // been claimed.
        return action == MotionEvent.ACTION_DOWN || scaling;
    }

    public boolean isScalable() {
        // Comparing with the flag itself tests that single bit.
        return (actionFlags & FLAG_SCALABLE) == FLAG_SCALABLE;
    }

    public boolean isRotatable() {
        return (actionFlags & FLAG_ROTATABLE) == FLAG_ROTATABLE;
    }

    public boolean isMovable() {
        return (actionFlags & FLAG_MOVABLE) == FLAG_MOVABLE;
    }

    /**
     * 将手指释放后的视图动画效果
     * 1. 如果效果图越界，归位至边界
     * 2. 发生旋转，摆正回去
     */
    private void animateReset() {
        // Before the first size change contentRect can still be empty, so it is filled from the
        // current size.
        if (contentRect.isEmpty()) {
            contentRect.set(0, 0, getWidth(), getHeight());
        }

        // Both translate builders read hitRect, so it must be refreshed before either runs.
        updateHitRect();

        AnimatorSet animatorSet = new AnimatorSet();

        List<Animator> animators = new ArrayList<>();

        // Each translate builder also shifts transformHelper, so each is called exactly once per
        // reset.
        Animator translateX = createTranslateXAnimator();
        if (translateX != null) {
            animators.add(translateX);
        }

        Animator translateY = createTranslateYAnimator();
        if (translateY != null) {
            animators.add(translateY);
        }

        // Rotation is always added, even from 0 to 0, so the set is never empty and its end
        // listener runs.
        animators.add(createRotateAnimator());

        animatorSet.playTogether(animators);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //当所有动画都执行完毕后保存当前控件状态
                saveState();
                //重置图像中心
                updatePivot();
            }
        });
        animatorSet.start();
    }

    /**
     * 水平方向越界时归位至边界的动画，无需移动时返回 null
     */
    private Animator createTranslateXAnimator() {
        // Bounds of the scaled and translated child, with rotation ignored.
        RectF targetRect = getTargetRectBeforeRotation();

        // Round the angle to quarter turns; an odd count swaps the footprint's width and height
        // around the same centre. For example -100 becomes 260, and 260/90 + 0.5 = 3.39 truncates
        // to 3, which is odd, so a 400x200 rect is treated as 200x400.
        if (isRotated()) {
            float degree = getCurrentRotateDegree();
            if (degree < 0) {
                degree += 360f;
            }

            int degreeRemainder = (int) ((degree / 90f) + 0.5) * 90 / 90;
            if (degreeRemainder % 2 == 1) {
                float centerX = (targetRect.left + targetRect.right) / 2f;
                float centerY = (targetRect.top + targetRect.bottom) / 2f;
                targetRect.set(centerX - targetRect.height() / 2f,
                        centerY - targetRect.width() / 2f,
                        centerX + targetRect.height() / 2f,
                        centerY + targetRect.width() / 2f);
            }
        }

        // Returning null leaves this axis out of the animator set.
        if (targetRect.left <= contentRect.left && targetRect.right >= contentRect.right) {
            //左右都出了边界就不移动水平了
            return null;
        }

        // By default the hit rect's centre moves onto the layout's centre; content 0..1000 and hit
        // rect 100..500 give 500 - 300 = 200.
        float deltaX = (contentRect.right + contentRect.left) / 2 - (hitRect.right + hitRect.left) / 2;

        //如果放大后的宽度大于控件的宽度，已左侧向右移动何已右测向左移动
        if (targetRect.width() >= contentRect.width()) {
            // When the target is at least as wide as the layout, the nearer edge is aligned
            // instead. With width 1200 and hit-rect centre 700, the first deltaX is -200, so the
            // centre goes to 0 + 600 and deltaX becomes -100, putting the left edge at 0.
            deltaX = (deltaX < 0 ? contentRect.left + (targetRect.width() / 2f) : +contentRect.right - (targetRect.width() / 2f)) - (hitRect.right + hitRect.left) / 2;
        }

        // The shift is recorded in the helper before the animation starts, so later scaling builds
        // on the settled position.
        transformHelper.translate(deltaX, 0.0f);

        // Animates from the current translation; the view's translation changes only as the
        // animator runs.
        return ViewAnimators.createTranslateX(child, getCurrentTranslationX(), getCurrentTranslationX() + deltaX);
    }

    /**
     * Same steps as the horizontal builder, on the vertical axis.
     */
    private Animator createTranslateYAnimator() {
        RectF targetRect = getTargetRectBeforeRotation();

        if (isRotated()) {
            float degree = getCurrentRotateDegree();
            if (degree < 0) {
                degree += 360f;
            }

            int degreeRemainder = (int) ((degree / 90f) + 0.5) * 90 / 90;
            if (degreeRemainder % 2 == 1) {
                float centerX = (targetRect.left + targetRect.right) / 2f;
                float centerY = (targetRect.top + targetRect.bottom) / 2f;
                targetRect.set(centerX - targetRect.height() / 2f,
                        centerY - targetRect.width() / 2f,
                        centerX + targetRect.height() / 2f,
                        centerY + targetRect.width() / 2f);
            }
        }

        if (targetRect.top <= contentRect.top && targetRect.bottom >= contentRect.bottom) {
            //上下都出了边界不允许移动水平也只允许缩放
            return null;
        }

        // Content 0..800 and hit rect 500..700 give 400 - 600 = -200.
        float deltaY = (contentRect.top + contentRect.bottom) / 2 - (hitRect.top + hitRect.bottom) / 2;

        //如果放大后的宽度大于控件的宽度，已左侧向右移动何已右测向左移动
        if (targetRect.height() >= contentRect.height()) {
            // When the target is at least as tall as the layout, the top or bottom edge is aligned
            // instead of the centre.
            deltaY = (deltaY < 0 ? contentRect.top + (targetRect.height() / 2f) : +contentRect.bottom - (targetRect.height() / 2f)) - (hitRect.top + hitRect.bottom) / 2;
        }

        // As with the horizontal builder, the helper is shifted before the animator is built.
        transformHelper.translate(0.0f, deltaY);

        return ViewAnimators.createTranslateY(child, getCurrentTranslationY(), getCurrentTranslationY() + deltaY);
    }

    public boolean isRotated() {
        // A tolerance of 1e-6 degrees treats tiny residues as unrotated.
        return Math.abs(getCurrentRotateDegree()) > 1e-6;
    }

    /**
     * 获取旋转之前的矩形
     */
    @NonNull
    private RectF getTargetRectBeforeRotation() {
        // Treats the scale as applied about the child's centre. A 200x100 child at left 50 with
        // translation 10 and scale 2 gives width 400 and left 60 - 100 = -40.
        float targetWidth = child.getWidth() * getCurrentScale();
        float targetHeight = child.getHeight() * getCurrentScale();

        float targetLeft = child.getLeft() + getCurrentTranslationX();
        float targetTop = child.getTop() + getCurrentTranslationY();

        targetLeft -= (targetWidth - child.getWidth()) / 2;
        targetTop -= (targetHeight - child.getHeight()) / 2;

        return new RectF(targetLeft, targetTop, targetLeft + targetWidth, targetTop + targetHeight);
    }

    private Animator createRotateAnimator() {
        // Snaps to the nearest multiple of 90 within 0..360, so 260 animates to 270, 30 to 0 and
        // 330 to 360.
        float degree = getCurrentRotateDegree();
        if (degree < 0) {
            degree += 360f;
        }

        int degreeRemainder = (int) ((degree / 90f) + 0.5) * 90;
        return ViewAnimators.createRotate(child, degree, degreeRemainder);
    }

    public void setMaxScaleFactor(float scaleFactor) {
        // Takes effect on the next scale event; the current scale is not clamped.
        maxScale = scaleFactor;
    }

    public void setMinScaleFactor(float scaleFactor) {
        minScale = scaleFactor;
    }

    public void setMovable(boolean movable) {
        updateActionFlags(movable ? FLAG_MOVABLE : 0, FLAG_MOVABLE);
    }

    public void setScalable(boolean scalable) {
        updateActionFlags(scalable ? FLAG_SCALABLE : 0, FLAG_SCALABLE);
    }

    public void setRotatable(boolean rotatable) {
        updateActionFlags(rotatable ? FLAG_ROTATABLE : 0, FLAG_ROTATABLE);
    }

    private void updateActionFlags(int flags, int mask) {
        // Replaces only the masked bits, since & binds tighter than |. Flags 0b101 with
        // setScalable(true) give 0b010 | 0b101 = 0b111, and setScalable(false) gives 0b000 |
        // 0b101.
        actionFlags = flags & mask | actionFlags & ~mask;
    }

    public float getCurrentTranslationX() {
        return child != null ? ViewCompat.getTranslationX(child) : 0.0f;
    }

    public float getCurrentTranslationY() {
        return child != null ? ViewCompat.getTranslationY(child) : 0.0f;
    }

    public float getCurrentScale() {
        // An absolute value, so a mirrored child still reports a positive scale; 1.00001 without a
        // child, matching SavedInstance's default.
        return child != null ? Math.abs(ViewCompat.getScaleX(child)) : 1.00001f;
    }

    public float getCurrentRotateDegree() {
        // The result lies in (-360, 360) with the sign of the view's rotation; callers add 360 to
        // negative values.
        return child != null ? ViewCompat.getRotation(child) % 360f : 0f;
    }

    private final ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * 接受到的是缩放因子
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            // The factor is relative to the previous event, so it is multiplied onto the current
            // scale.
            float newScale = getCurrentScale() * detector.getScaleFactor();

            applyScale(clampScale(newScale));

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {

            // Claims the gesture, so the child stops receiving events and moves are intercepted.
            scaling = true;

            if (allowScalePivot) {
                RectF targetRect = getTargetRectBeforeRotation();
                // The pivot is the focus point's offset from the scaled child's centre.
                pivotX = detector.getFocusX() - (targetRect.left + targetRect.right) / 2f;
                pivotY = detector.getFocusY() - (targetRect.top + targetRect.bottom) / 2f;
            }

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    };

    private float clampScale(float newScale) {
        // Limits the value to the min and max scale; with the defaults, 0.3 becomes 0.5 and 60
        // becomes 50.
        return Math.max(Math.min(newScale, maxScale), minScale);
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is the previous position minus the current one, so panBy subtracts it: a
            // finger moving 10px right gives -10, and the child moves right by 10px.
            scaling = true;
            panBy(distanceX, distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling is consumed with no momentum; the child stays where the scroll left it.
            return true;
        }
    };

    private void updatePivot() {
        // Runs after each reset. onScaleBegin overwrites this when allowScalePivot is true, so it
        // matters only when focus pivots are off.
        pivotX = 0 + getCurrentTranslationX();
        pivotY = 0 + getCurrentTranslationY();
    }

    private final RotateGestureDetector.OnRotateGestureListener rotateListener = new RotateGestureDetector.OnRotateGestureListener() {
        @Override
        public boolean onRotateBegin(RotateGestureDetector detector) {
            // Claims the gesture, like scale and scroll.
            scaling = true;
            return true;
        }

        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            // Adds each reported rotation onto the child's current angle.
            rotateBy(detector.getRotation());
            return true;
        }

        @Override
        public void onRotateEnd(RotateGestureDetector detector) {
        }
    };

    private void panBy(float distanceX, float distanceY) {
        if (child != null) {
            // The helper and the view get the same shift, keeping them in step for applyScale.
            transformHelper.translate(-distanceX, -distanceY);
            ViewCompat.setTranslationX(child, getCurrentTranslationX() - distanceX);
            ViewCompat.setTranslationY(child, getCurrentTranslationY() - distanceY);
        }
    }

    private void applyScale(float newScale) {
        // The ratio of new to current scale goes to the helper with the pivot; going from 1.5 to
        // 1.8 passes 1.2. The helper's resulting translation and scale are then written back to
        // the child.
        transformHelper.setScale(newScale / getCurrentScale(),
                newScale / getCurrentScale(),
                pivotX,
                pivotY);

        ViewCompat.setTranslationX(child, transformHelper.getTranslateX());
        ViewCompat.setTranslationY(child, transformHelper.getTranslateY());

        // baseScale puts back the sign of a mirrored axis.
        applyViewScale(transformHelper.getScaleX() * baseScaleX, transformHelper.getScaleY() * baseScaleY);
    }

    private void rotateBy(float rotateDegree) {
        if (child != null) {
            // The angle is left unbounded; getCurrentRotateDegree folds it for callers.
            ViewCompat.setRotation(child, ViewCompat.getRotation(child) + rotateDegree);
        }
    }

    /**
     * Uses the ViewCompat setScaleX and setScale methods to set the scale down to allow
     * rendering with the android SDK versions we support.
     * 控制视图缩放，但是非整个页面的缩放，只是对应的CHILD的缩放
     *
     * @param x scale x, 1.0=normal scale, .5=half size, 2.0=double size
     * @param y scale y
     */
    private void applyViewScale(float x, float y) {
        if (child != null) {
            ViewCompat.setScaleX(child, x);
            ViewCompat.setScaleY(child, y);
        }
    }

    /**
     * Snapshot of translation, scale and rotation that can travel in a Parcel. writeToParcel and
     * the Parcel constructor must keep the same field order.
     */
    static class SavedInstance implements Parcelable {

        float translationX = 0.0f;
        float translationY = 0.0f;
        float scale = 1.00001f;
        float rotateDegree = 0f;

        SavedInstance() {
        }

        SavedInstance(Parcel source) {
            translationX = source.readFloat();
            translationY = source.readFloat();
            scale = source.readFloat();
            rotateDegree = source.readFloat();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(translationX);
            dest.writeFloat(translationY);
            dest.writeFloat(scale);
            dest.writeFloat(rotateDegree);
        }

        public static final Creator<SavedInstance> CREATOR = new Creator<SavedInstance>() {
            @Override
            public SavedInstance createFromParcel(Parcel source) {
                return new SavedInstance(source);
            }

            @Override
            public SavedInstance[] newArray(int size) {
                return new SavedInstance[size];
            }
        };
    }

    public void saveState() {
        // Created on the first save and reused afterwards.
        if(null == savedState) {
            savedState = new SavedInstance();
        }

        savedState.translationX = getCurrentTranslationX();
        savedState.translationY = getCurrentTranslationY();
        savedState.scale = getCurrentScale();
        savedState.rotateDegree = getCurrentRotateDegree();
    }

    /**
     * Called on the third finger. It passes the ratio that brings the helper's scale to the
     * child's absolute scale, and keeps each axis sign in baseScale; a view scaleX of -2 gives 2
     * for the helper and -1 for baseScaleX.
     */
    private void updateBaseScale() {
        if (child != null && transformHelper != null) {
            float viewScaleX = ViewCompat.getScaleX(child);
            float viewScaleY = ViewCompat.getScaleY(child);
            viewScaleX = Math.abs(viewScaleX);
            viewScaleY = Math.abs(viewScaleY);
            transformHelper.setScale(viewScaleX / transformHelper.getScaleX(), viewScaleY / transformHelper.getScaleY(), pivotX, pivotY);
            baseScaleX = ViewCompat.getScaleX(child) / viewScaleX;
            baseScaleY = ViewCompat.getScaleY(child) / viewScaleY;
        }
    }

    private void updateHitRect() {
        // On API 17 and below, unless hitRectAvailable is set, the rect is computed by mapping the
        // child's bounds through its matrix and shifting them by its position; otherwise the
        // view's own getHitRect is used.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1 && !hitRectAvailable) {
            RectF rectF = new RectF(0, 0, child.getWidth(), child.getHeight());
            child.getMatrix().mapRect(rectF);
            rectF.offset(child.getLeft(), child.getTop());
            // Truncated to ints, since Rect holds ints.
            hitRect.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        } else {
            child.getHitRect(hitRect);
        }
    }

    private boolean dispatchTouchToChild(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        updateHitRect();
        // Only touches inside the child's transformed bounds are forwarded; false tells the caller
        // nothing was sent.
        if (hitRect.contains((int) x, (int) y)) {
            if (!isRotated()) {
                // Shifts the event into child coordinates: with no scroll and hit-rect left 100, a
                // touch at x 150 arrives at 50.
                int offsetX = getScrollX() - hitRect.left;
                int offsetY = getScrollY() - hitRect.top;
                event.offsetLocation(offsetX, offsetY);
                // The same event object is shifted back after dispatch because the caller keeps
                // using it.
                child.dispatchTouchEvent(event);
                // 恢复 position
                event.offsetLocation(-offsetX, -offsetY);
                return true;
            } else {
                RectF targetRectBeforeRotation = getTargetRectBeforeRotation();
                // A RotatedRect built from the pre-rotation rect and the negated angle is checked
                // as a second test inside hitRect.
                RotatedRect rotatedRect = RotatedRect.create(targetRectBeforeRotation, -getCurrentRotateDegree());
                if (rotatedRect.contains(x, y)) {
                    PointF point = new PointF(x, y);
                    // The point is mapped through GeometryUtils onto the rect's origin and x and y
                    // axes to give its place inside the child; the original x and y are restored
                    // after dispatch.
                    event.setLocation(GeometryUtils.rotateCoordinate(point, rotatedRect.getOrigin(), rotatedRect.getXAxis()),
                            GeometryUtils.rotateCoordinate(point, rotatedRect.getOrigin(), rotatedRect.getYAxis()));
                    child.dispatchTouchEvent(event);
                    // restore position
                    event.setLocation(x, y);
                    return true;
                }
            }
        }
        return false;
    }

    public void setHitRectAvailable(boolean available) {
        hitRectAvailable = available;
    }
}
