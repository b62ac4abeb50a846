package com.galrator.tv.yst.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.facebook.drawee.generic.RoundingParams;

/**
 * A round image view for avatars; setBorder rings it with a border of the given color and width.
 */
public class CircleImageView extends com.bilibili.opd.app.bizcommon.ui.CircleImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundAsCircle();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundAsCircle();
    }

    private void roundAsCircle() {
        RoundingParams params = getHierarchy().getRoundingParams();
        if (params == null) {
            getHierarchy().setRoundingParams(RoundingParams.asCircle());
        } else if (!params.getRoundAsCircle()) {
            params.setRoundAsCircle(true);
            getHierarchy().setRoundingParams(params);
        }
    }

    public void setBorder(@ColorInt int color, int width) {
        RoundingParams params = getHierarchy().getRoundingParams();
        if (params == null) {
            params = RoundingParams.asCircle();
        }
        params.setBorder(color, width);
        getHierarchy().setRoundingParams(params);
    }
}
