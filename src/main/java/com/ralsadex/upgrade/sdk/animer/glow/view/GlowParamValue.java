/*
 * Holds the shared integer codes and default values for the glow views. These are the shape codes
 * stored in GlowParam.mShape, the style type codes, the message delays, the spring values for
 * losing focus, and the translucent white defaults.
 */
package com.ralsadex.upgrade.sdk.animer.glow.view;

import android.graphics.Color;

public class GlowParamValue {

    public static final int SHAPE_RECT = 0;
    public static final int SHAPE_OVAL = 1;
    public static final int SHAPE_ROUND_RECT = 2;

    public static final int MSG_DELAY_TIME_START_SHIMMER = 400;
    public static final int MSG_DELAY_TIME_START_SCALE_ANIMER = 60;

    public static final int TYPE_BUTTON = 0;
    public static final int TYPE_TAB = 1;
    public static final int TYPE_Icon = 2;
    public static final int TYPE_Round_Border = 3;
    public static final int TYPE_Setting_Icon = 4;
    public static final int TYPE_List_Item = 5;
    public static final int TYPE_Poster = 6;


    /**
     * Losing focus uses a stiffer and more damped spring (650 tension, 50 friction) than the focus
     * spring of any preset.
     */
    public static final float LOST_FOCUS_ANIM_FRICTION = 50f;
    public static final float LOST_FOCUS_ANIM_TENSION = 650f;

    /**
     * Alpha 0xCC makes this about 80% opaque white; the selected and focused fill colors below are
     * about 12% and 90% opaque white.
     */
    protected static final int DEFAULT_GLOW_COLOR = Color.argb(0xCC, 0xFF, 0xFF, 0xFF);
    protected static final int DEFAULT_FILL_SELECTED_COLOR = Color.argb(0x1F, 0xFF, 0xFF, 0xFF);
    protected static final int DEFAULT_FILL_FOCUSED_COLOR = Color.argb(0xE6, 0xFF, 0xFF, 0xFF);
    /**
     * This field is not final, but GlowParam reads it once when its constants are built, so
     * changing it later does not alter the presets.
     */
    public static int DEFAULT_BORDER_COLOR = Color.WHITE;

}
