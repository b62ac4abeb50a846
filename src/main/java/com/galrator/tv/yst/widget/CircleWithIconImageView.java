/*
 * Wraps an inflated CircleImageView in a frame that resizes it between a focused and an unfocused
 * diameter and can draw a small badge on its upper-right edge. Sizes and stroke colors come from
 * dimension resources, optionally overridden by XML attributes in init. onSizeChanged places the
 * badge at the circle's 45-degree point. The badge is drawn after the children, through
 * dispatchDraw before API 23 and onDrawForeground from API 23, so it appears once on each version.
 * setStateFocus switches diameter and badge stroke color; setHasIcon turns the badge on.
 */
package com.galrator.tv.yst.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.Dimens;
import app.core.DrawableIds8;
import app.core.IdRes3;
import app.core.LayoutRes3;
import app.core.ResStyleable;

import com.galrator.tv.yst.support.TvUtils;

public class CircleWithIconImageView extends FrameLayout {

    private CircleImageView mCircleImageView;
    private Context mContext;

    private int widthFocus = TvUtils.getDimensionPixelSize(Dimens.px_128);
    private int widthUnFocus = TvUtils.getDimensionPixelSize(Dimens.px_90);

    private int px13 = TvUtils.getDimensionPixelSize(Dimens.px_13);

    private int markDiameter = TvUtils.getDimensionPixelSize(Dimens.px_24);//标记图直径
    private int widthCircle = widthUnFocus;//当前大圆直径

    private int pading = TvUtils.getDimensionPixelSize(Dimens.px_9);
    /**
     * Badge radius, set to half of markDiameter each time getMarkXY runs.
     */
    private int rSmallCircle;//标记小圆半径
    private boolean hasIcon = false;
    /**
     * Badge center. It is computed in onSizeChanged, so it reflects widthCircle as it was at the
     * last size change.
     */
    private Point markPoint;
    private final Paint paint = new Paint();
    private int focusStrokeCircleColor = 0xFF1A1B1B;
    private int unFocusStrokeCircleColor;
    private int strokeCircleColor = unFocusStrokeCircleColor;

    private Bitmap livingBitmap;
    /**
     * Reused on every draw to place the bitmap, so drawing allocates no Rect.
     */
    private Rect renderRect;

    public CircleWithIconImageView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public CircleWithIconImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleWithIconImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        markPoint = getMarkXY();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private void drawCircle(Canvas canvas) {

        if (hasIcon) {
            // Filled badge first, then the bitmap centered on it in a px13-wide square, then a 4
            // px ring. The ring's center line sits at radius + 2, so it covers radius to radius +
            // 4 and hugs the outside of the fill.
            paint.setColor(0xFFFF6186);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(markPoint.x, markPoint.y, rSmallCircle, paint);
            if (livingBitmap != null) {
                renderRect.left = markPoint.x - px13 / 2;
                renderRect.top = markPoint.y - px13 / 2;
                renderRect.right = renderRect.left + px13;
                renderRect.bottom = renderRect.top + px13;
                canvas.drawBitmap(livingBitmap, null, renderRect, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(strokeCircleColor);
            canvas.drawCircle(markPoint.x, markPoint.y, rSmallCircle + 2, paint);
        }

    }

    private Point getMarkXY() {
        Point point = new Point();
        // widthCircle / 2 is int division before widening, and dividing by about the square root
        // of 2 gives the x and y offset of the 45-degree point. A nudge then pushes the badge
        // outward. With diameters 128 and 90 px, unfocused gives 45 / 1.41421 = 31 plus 38 / 19 =
        // 2, so 33. Focused gives 64 / 1.41421 = 45 plus 38 / 6 = 6, so 51.
        double rMarkCircle = widthCircle / 2;
        int diffXY = (int) (rMarkCircle / 1.41421);

        diffXY += widthCircle == widthFocus ? (widthFocus - widthUnFocus) / 6 : (widthFocus - widthUnFocus) / 19;

        rSmallCircle = markDiameter / 2;
        // Adding to x and subtracting from y puts the badge up and to the right of the view's
        // center.
        point.x = getWidth() / 2 + diffXY;
        point.y = getHeight() / 2 - diffXY;
        return point;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // onDrawForeground is only called from API 23, so older versions draw the badge here,
        // after the children.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            drawCircle(canvas);
        }
    }

    public void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, ResStyleable.CircleWithIconImageView);

            widthFocus = (int) typedArray.getDimension(ResStyleable.CircleWithIconImageView_main_diameter, widthFocus);
            widthUnFocus = (int) typedArray.getDimension(ResStyleable.CircleWithIconImageView_unfocus_main_diameter, widthUnFocus);
            markDiameter = (int) typedArray.getDimension(ResStyleable.CircleWithIconImageView_mark_diameter, markDiameter);
            unFocusStrokeCircleColor = typedArray.getColor(ResStyleable.CircleWithIconImageView_stroke_color, unFocusStrokeCircleColor);
            focusStrokeCircleColor = typedArray.getColor(ResStyleable.CircleWithIconImageView_focus_stroke_color, focusStrokeCircleColor);
            // Reassigned because their field initializers ran with the defaults, before the
            // attribute overrides above.
            widthCircle = widthUnFocus;
            strokeCircleColor = unFocusStrokeCircleColor;

            typedArray.recycle();
        }

        mContext = context;
        // attachToRoot true adds the inflated layout as children of this frame, so findViewById
        // below can find the avatar.
        LayoutInflater.from(context).inflate(LayoutRes3.circle_image, this, true);

        mCircleImageView = findViewById(IdRes3.cts_cv_avatar);
        FrameLayout.LayoutParams params = (LayoutParams) mCircleImageView.getLayoutParams();
        // The child starts at the unfocused diameter; the params are edited in place while the
        // view is still being constructed.
        params.width = params.height = widthCircle;

        setBackground(getResources().getDrawable(DrawableIds8.circle_stroke));

        livingBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds8.living);
        renderRect = new Rect();

        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        drawCircle(canvas);
    }

    public void setStateFocus(boolean state) {
        if (state) {
            widthCircle = widthFocus;
            strokeCircleColor = focusStrokeCircleColor;
        } else {
            widthCircle = widthUnFocus;
            strokeCircleColor = unFocusStrokeCircleColor;
        }

        // setLayoutParams requests a new layout, so the child takes the new diameter.
        FrameLayout.LayoutParams params = (LayoutParams) mCircleImageView.getLayoutParams();
        params.width = params.height = widthCircle;
        mCircleImageView.setLayoutParams(params);
    }

    public CircleImageView getmCircleImageView() {
        return mCircleImageView;
    }

    /**
     * Only stores the flag; the badge appears or disappears on the next draw.
     */
    public void setHasIcon(boolean use) {
        hasIcon = use;
    }
}
