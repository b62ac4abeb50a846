/*
 * A copy of PlayerMenuSecondView2 that inflates player_menu_second_3 instead. Selecting shows the
 * dot and marks the label selected, and deselecting hides the dot and clears the label. setDotBg
 * swaps the dot drawable between two choices and gives the dot a square size to match.
 * dispatchSetSelected is overridden only to call super.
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

public class PlayerMenuSecondView3 extends LinearLayout {
    private ImageView dotImage;
    private TextView label;

    public PlayerMenuSecondView3(Context context) {
        this(context, null);
    }

    public PlayerMenuSecondView3(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerMenuSecondView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Only available from API 21, where the four-argument LinearLayout constructor exists; it
     * inflates on its own rather than chaining.
     */
    @RequiresApi(api = 21)
    public PlayerMenuSecondView3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Attaches to this view so the lookups below find the dot and text among its children.
        LayoutInflater.from(getContext()).inflate(R.layout.player_menu_second_3, this, true);
        setGravity(Gravity.CENTER);
        this.dotImage = ((ImageView) findViewById(R.id.dot));
        this.label = ((TextView) findViewById(R.id.text));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setDotVisibility(selected);
        setDotSelected(selected);
    }

    /**
     * Passes through to LinearLayout unchanged, so the selected state still reaches the children
     * in the usual way.
     */
    @Override
    public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
    }

    /**
     * true uses the ep drawable with a px_36 square, and false uses the plain drawable with a
     * px_20 square; width and height are always set equal.
     */
    public void setDotBg(boolean isEp) {
        ViewGroup.LayoutParams lp;
        if (isEp) {
            dotImage.setBackgroundResource(R.drawable.selector_shape_edit_text_dot_ep);
            int dotWH = TvUtils.getDimensionPixelSize(R.dimen.px_36);
            lp = dotImage.getLayoutParams();
            lp.width = dotWH;
            lp.height = dotWH;
            dotImage.setLayoutParams(lp);
        } else {
            dotImage.setBackgroundResource(R.drawable.selector_shape_edit_text_dot);
            int dotWH = TvUtils.getDimensionPixelSize(R.dimen.px_20);
            lp = dotImage.getLayoutParams();
            lp.width = dotWH;
            lp.height = dotWH;
            dotImage.setLayoutParams(lp);
        }
    }

    /**
     * A hidden dot is GONE, so it takes no room in the layout.
     */
    public void setDotVisibility(boolean isSelected) {
        ImageView dot = this.dotImage;
        if (dot != null) {
            dot.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Toggles the text label's selected state, not the dot's.
     */
    public void setDotSelected(boolean isSelected) {
        TextView text = this.label;
        if (text != null) {
            text.setSelected(isSelected);
        }
    }
}
