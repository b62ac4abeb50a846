/*
 * PlayerMenuSecondViewV3 with a different layout and no other changes. getLayoutRes is read during
 * the superclass constructor through initView, so this override is already in effect when the
 * views are inflated.
 */
package com.galrator.tv.yst.video.ui.menu.v2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.core.LayoutRes10;

/***
 * 投影/播放抽屉–第二层view UI规范面板
 */
public class PlayerMenuSecondViewV3ForDecoupling extends PlayerMenuSecondViewV3 {
    public PlayerMenuSecondViewV3ForDecoupling(Context context) {
        super(context);
    }

    public PlayerMenuSecondViewV3ForDecoupling(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerMenuSecondViewV3ForDecoupling(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutRes() {
        return LayoutRes10.player_menu_second_v3_for_decoupling;
    }
}
