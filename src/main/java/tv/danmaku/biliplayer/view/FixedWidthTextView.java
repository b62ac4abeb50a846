/*
 * Text view that skips layout requests when new text cannot change its width. setText raises a
 * flag when either text is null, the lengths differ, or same-length text measures wider than the
 * content area. requestLayout passes through only while that flag is set.
 */
package tv.danmaku.biliplayer.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class FixedWidthTextView extends AppCompatTextView {
    private CharSequence text;
    private boolean widthChanged = true;

    public FixedWidthTextView(Context context) {
        super(context);
    }

    public FixedWidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedWidthTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestLayout() {
        // The flag is cleared at the end of every setText. From then on, any requestLayout is
        // dropped until a later setText raises it again.
        if (!widthChanged) {
            return;
        }
        super.requestLayout();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        widthChanged = this.text == null || text == null || (this.text.length() != text.length());
        this.text = text;
        TextPaint paint = getPaint();
        int length;
        if (!widthChanged && (text != null && paint != null)) {
            length = text.length();
            // Example: with a content width of 100 after padding, text measuring 92 gives -8, so
            // there is no relayout; text measuring 110 gives 10 and forces one.
            float width = paint.measureText(text, 0, length) - (getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
            widthChanged = (width > 0);
        }
        super.setText(text, type);
        widthChanged = false;
    }

}
