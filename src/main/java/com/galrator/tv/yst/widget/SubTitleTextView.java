/*
 * Text view that shows itself only while selected and holding non-empty text, and is hidden
 * otherwise.
 */
package com.galrator.tv.yst.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 副标题文本，选中才可见
 */
public class SubTitleTextView extends AppCompatTextView {
    public SubTitleTextView(Context context) {
        super(context);
    }

    public SubTitleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubTitleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // GONE rather than INVISIBLE, so an unselected or empty subtitle takes no layout space;
        // visibility is updated only here, not when the text changes.
        if (selected && !TextUtils.isEmpty(this.getText())) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
