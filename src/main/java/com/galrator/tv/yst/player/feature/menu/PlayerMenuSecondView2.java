/*
 * A centered horizontal menu entry whose inflated layout supplies a dot image and a text label.
 * Selecting the view shows the dot and marks the label selected, and deselecting hides the dot and
 * clears the label. setDotBg chooses between two dot drawables and sizes the dot as a square to
 * match.
 */
package com.galrator.tv.yst.player.feature.menu;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.support.TvUtils;

public class PlayerMenuSecondView2 extends LinearLayout {
    private ImageView dotImage;
    private TextView label;

    public PlayerMenuSecondView2(Context context) {
        this(context, null);
    }

    /**
     * Chains with style 0 to the three-argument constructor, which inflates the children.
     */
    public PlayerMenuSecondView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerMenuSecondView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Exists only from API 21, where LinearLayout has the four-argument constructor; it does not
     * chain, so it inflates the children itself.
     */
    @RequiresApi(api = 21)
    public PlayerMenuSecondView2(Context context, AttributeSet attrs,
                                 int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the dot and text become direct children that the findViewById
        // calls below can reach.
        LayoutInflater.from(getContext()).inflate(R.layout.player_menu_second_2, this, true);
        setGravity(Gravity.CENTER);
        dotImage = (ImageView) findViewById(R.id.dot);
        label = (TextView) findViewById(R.id.text);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setDotVisibility(selected);
        setDotSelected(selected);
    }

    /**
     * isEp true gives the ep drawable on a px_36 square, and false gives the plain drawable on a
     * px_20 square. The changed params are passed back through setLayoutParams so the next layout
     * pass uses the new size.
     */
    public void setDotBg(boolean isEp) {
        ViewGroup.LayoutParams layoutParams;
        if (isEp) {
            dotImage.setBackgroundResource(R.drawable.selector_shape_edit_text_dot_ep);
            int i = TvUtils.getDimensionPixelSize(R.dimen.px_36);
            layoutParams = dotImage.getLayoutParams();
            layoutParams.width = i;
            layoutParams.height = i;
            dotImage.setLayoutParams(layoutParams);
        } else {
            dotImage.setBackgroundResource(R.drawable.selector_shape_edit_text_dot);
            int i = TvUtils.getDimensionPixelSize(R.dimen.px_20);
            layoutParams = dotImage.getLayoutParams();
            layoutParams.width = i;
            layoutParams.height = i;
            dotImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden dot gives up its space and the centered label moves
     * over.
     */
    public void setDotVisibility(boolean visible) {
        if (dotImage != null) {
            dotImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Despite the name, this sets the selected state of the text label, not the dot.
     */
    public void setDotSelected(boolean selected) {
        if (label != null) {
            label.setSelected(selected);
        }
    }
}
