/*
 * Episode list item that inflates a dot and a text label into itself, stacks them vertically and
 * mirrors its own selected state onto both. Selecting the item shows the dot and marks the dot and
 * text selected. Deselecting hides the dot and clears both.
 */
package com.galrator.tv.yst.ui.bangumi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galrator.tv.yst.R;

public class BangumiEpView2 extends LinearLayout {

    private ImageView dotView;
    private TextView textView;

    public BangumiEpView2(Context context) {
        this(context, null);
    }

    public BangumiEpView2(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BangumiEpView2(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Both shorter constructors chain into this one, so every construction path inflates the
        // children.
        initViews();
    }

    private void initViews() {
        // With attachToRoot set to true, the inflated children are added directly to this
        // LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bangumi_detail_ep_item2, this, true);
        setOrientation(VERTICAL);
        dotView = findViewById(R.id.dot);
        TextView tagView = findViewById(R.id.tag);
        // INVISIBLE, not GONE, keeps the dot's space in the layout while it is hidden.
        dotView.setVisibility(INVISIBLE);
        textView = findViewById(R.id.text);
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
    }

    public void setDotSelected(boolean selected) {
        // The null checks make this a no-op if the layout lacked either id.
        if (dotView != null) {
            dotView.setSelected(selected);
        }

        if (textView != null) {
            textView.setSelected(selected);
        }
    }

    public void setDotVisibility(boolean selected) {
        if (dotView != null) {
            dotView.setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Overriding setSelected keeps the dot's visibility and the child selected states in step
        // with the item.
        setDotVisibility(selected);
        setDotSelected(selected);
    }

    public void setText(String string) {
        if (textView == null) {
            return;
        }
        textView.setText(string);
    }
}
