/*
 * PlayerMenuSecondViewV3 with its own layout and a quality image whose tint follows the item
 * state. The image uses the black_grey_100 color when focused, pink when selected but not focused,
 * and color 0 otherwise.
 */
package com.galrator.tv.yst.video.ui.menu.v2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.core.ColorRes3;
import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;

public class PlayerMenuSecondViewV3ForVipVision extends PlayerMenuSecondViewV3 {
    public PlayerMenuSecondViewV3ForVipVision(Context context) {
        super(context);
    }

    public PlayerMenuSecondViewV3ForVipVision(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerMenuSecondViewV3ForVipVision(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Has no initializer, so the value initView sets from the superclass constructor survives this
     * class's field initialization.
     */
    private BiliImageView qualityImageView;

    private void setImageColorFilter(int color){
        // Skips tinting when the lookup found no view.
        if (qualityImageView != null) {
            // SRC_IN keeps the image's shape and paints it in the given color.
            qualityImageView.getGenericProperties().setActualImageColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public int getLayoutRes() {
        return LayoutRes10.player_menu_second_v3_for_vip_vision;
    }

    @Override
    public void initView() {
        super.initView();
        qualityImageView = findViewById(IdRes9.biv_quality_suffix);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            setImageColorFilter(getResources().getColor(ColorRes3.black_grey_100));
        } else {
            if (isSelected()) {
                setImageColorFilter(getResources().getColor(ColorRes3.pink));
            } else {
                setImageColorFilter(0);
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Ignores focus, so selecting a focused item tints it pink until its focus next changes.
        if (selected) {
            setImageColorFilter(getResources().getColor(ColorRes3.pink));
        } else {
            setImageColorFilter(0);
        }
    }
}
