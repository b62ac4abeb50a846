/*
 * Frame layout that inflates its own child layout and ties one child, the dot, to the selected
 * state: selecting the view shows the dot and deselecting hides it. Clipping of padding and
 * children is turned off, so children can draw past the view's bounds.
 */
package com.galrator.tv.yst.ui.bangumi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import bl.IdRes2;
import bl.LayoutIds;

public class BangumiEpImageTextView1 extends FrameLayout {

    private View dotView;

    public BangumiEpImageTextView1(Context context) {
        this(context, null);
    }

    public BangumiEpImageTextView1(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BangumiEpImageTextView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.bangumiEpImageText, this, true);
        dotView = findViewById(IdRes2.dot);
        setClipToPadding(false);
        setClipChildren(false);
    }

    public void setDotVisibility(boolean visible) {
        // findViewById gives null when the inflated layout has no view with that id, and
        // visibility changes are then skipped instead of throwing.
        if (dotView != null) {
            dotView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Hidden means GONE, not INVISIBLE, so the dot gives up its layout space while unselected.
        setDotVisibility(selected);
    }
}
