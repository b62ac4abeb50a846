package widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A badge text view on a rounded background; the corners can be half the view's height.
 */
public class MsgView extends TextView {
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor;
    private boolean isRadiusHalfHeight;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        background.setColor(color);
        invalidate();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setIsRadiusHalfHeight(boolean isRadiusHalfHeight) {
        this.isRadiusHalfHeight = isRadiusHalfHeight;
        requestLayout();
    }

    public boolean isRadiusHalfHeight() {
        return isRadiusHalfHeight;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isRadiusHalfHeight) {
            background.setCornerRadius(getHeight() / 2f);
        }
    }
}
