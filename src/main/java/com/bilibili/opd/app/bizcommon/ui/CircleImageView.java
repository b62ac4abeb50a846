/*
 * Image view that adds nothing to StaticImageView; each constructor passes its arguments through,
 * and the one-argument form chains to the two-argument form with null attributes.
 */
package com.bilibili.opd.app.bizcommon.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.bilibili.lib.image.drawee.StaticImageView;

public class CircleImageView extends StaticImageView {


    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
