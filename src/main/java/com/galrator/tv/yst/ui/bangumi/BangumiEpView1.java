/*
 * A focusable episode tile that inflates its own layout and keeps references to three children: a
 * dot image, a badge and a text label. Selecting the tile through setSelected shows the dot and
 * selects the label. Clearing the selection hides the dot and unselects the label. Badge and text
 * are pushed in from outside. Each helper does nothing when its child view was not found.
 */
package com.galrator.tv.yst.ui.bangumi;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.api.vip.BadgeContent;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.widget.BadgeView;

public class BangumiEpView1 extends FrameLayout {

    private TextView textView;
    private BadgeView badgeView;
    private ImageView dotView;

    /**
     * Every constructor ends up in initView, so the child fields are filled in by the time
     * construction returns.
     */
    public BangumiEpView1(Context context) {
        this(context, null);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this FrameLayout
     * and findViewById can find them. The dot starts hidden and is forced to a square of the px_36
     * size, whatever size the layout gives it.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bangumi_detail_ep_item1, this, true);

        dotView = (ImageView) findViewById(R.id.dot);
        dotView.setVisibility(GONE);
        dotView.setBackgroundResource(R.drawable.selector_shape_edit_text_dot_ep);
        int size = TvUtils.getDimensionPixelSize(R.dimen.px_36);
        ViewGroup.LayoutParams params = dotView.getLayoutParams();
        params.width = size;
        params.height = size;
        dotView.setLayoutParams(params);
        badgeView = (BadgeView) findViewById(R.id.tag);
        textView = (TextView) findViewById(R.id.text);
    }

    public BangumiEpView1(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BangumiEpView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BangumiEpView1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * A null badge hides the view with INVISIBLE, so it still keeps its layout space. Any other
     * value is handed to BadgeView.setBadge.
     */
    public void setBadge(BadgeContent badge) {
        if (badgeView == null) return;
        if (badge == null) {
            badgeView.setVisibility(INVISIBLE);
        } else {
            badgeView.setBadge(badge);
        }

    }

    /**
     * Changes only the text label's selected state; the dot's own selected state is left alone.
     */
    public void setDotSelected(boolean selected) {
        if (textView != null) {
            textView.setSelected(selected);
        }
    }

    public void setDotVisibility(boolean on) {
        if (dotView != null) {
            dotView.setVisibility(on ? VISIBLE : GONE);
        }
    }

    /**
     * The frame's state is updated first, then the children follow it. For example, true shows the
     * dot and selects the label, and false hides the dot with GONE and unselects the label.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setDotVisibility(selected);
        setDotSelected(selected);
    }

    public void setText(String text) {
        if (textView == null) return;
        textView.setText(text);
    }
}
