package com.galrator.tv.yst.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * A BoldTextView whose text is bold while it is selected.
 */
public class SelectedBoldTextView extends BoldTextView {

    public SelectedBoldTextView(Context context) {
        this(context, null);
    }

    public SelectedBoldTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SelectedBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBold(selected);
    }
}
