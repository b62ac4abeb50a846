/*
 * PlayerMenuSecondViewV3 with its own layout and an extra sponsor label. That label becomes bold
 * or normal under the same focus-or-selection rule as the main label. Each override calls super
 * first, so the base styling and dot updates happen before the sponsor label follows.
 */
package com.galrator.tv.yst.video.ui.menu.v2;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.galrator.tv.yst.font.TextViewUtilKt;

public class PlayerMenuSecondViewV3ForSponsor extends PlayerMenuSecondViewV3 {

    /**
     * Has no initializer, so the value initView assigns during the superclass constructor is not
     * overwritten when this class's fields are initialized afterward.
     */
    private TextView sponsorText;

    public PlayerMenuSecondViewV3ForSponsor(Context context) {
        super(context);
    }

    public PlayerMenuSecondViewV3ForSponsor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerMenuSecondViewV3ForSponsor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();
        sponsorText = findViewById(IdRes9.tv_sponsor_text);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused || isSelected()) {
            TextViewUtilKt.boldStyle(sponsorText);
        } else {
            TextViewUtilKt.normalStyle(sponsorText);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected || hasFocus()) {
            TextViewUtilKt.boldStyle(sponsorText);
        } else {
            TextViewUtilKt.normalStyle(sponsorText);
        }
    }

    @Override
    public int getLayoutRes() {
        return LayoutRes10.player_menu_second_v3_for_sponsor;
    }

}
