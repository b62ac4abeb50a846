package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (styleable) that its callers read, each taken from R under the resource's name.
 */
public final class ResStyleable {
    public static final int[] BreathingViewGroup = R.styleable.BreathingViewGroup;
    public static final int BreathingViewGroup_duration = R.styleable.BreathingViewGroup_duration;
    public static final int BreathingViewGroup_fromAlpha = R.styleable.BreathingViewGroup_fromAlpha;
    public static final int BreathingViewGroup_showColor = R.styleable.BreathingViewGroup_showColor;
    public static final int BreathingViewGroup_toAlpha = R.styleable.BreathingViewGroup_toAlpha;
    public static final int[] CircleProgressView = R.styleable.CircleProgressView;
    public static final int CircleProgressView_animate_duration = R.styleable.CircleProgressView_animate_duration;
    public static final int CircleProgressView_end_progress = R.styleable.CircleProgressView_end_progress;
    public static final int CircleProgressView_inner_color = R.styleable.CircleProgressView_inner_color;
    public static final int CircleProgressView_inner_radius = R.styleable.CircleProgressView_inner_radius;
    public static final int CircleProgressView_is_animate = R.styleable.CircleProgressView_is_animate;
    public static final int CircleProgressView_progress = R.styleable.CircleProgressView_progress;
    public static final int CircleProgressView_progress_color = R.styleable.CircleProgressView_progress_color;
    public static final int CircleProgressView_ring_color = R.styleable.CircleProgressView_ring_color;
    public static final int CircleProgressView_ring_radius = R.styleable.CircleProgressView_ring_radius;
    public static final int CircleProgressView_ring_width = R.styleable.CircleProgressView_ring_width;
    public static final int CircleProgressView_start_angle = R.styleable.CircleProgressView_start_angle;
    public static final int CircleProgressView_start_progress = R.styleable.CircleProgressView_start_progress;
    public static final int CircleProgressView_text = R.styleable.CircleProgressView_text;
    public static final int CircleProgressView_text_color = R.styleable.CircleProgressView_text_color;
    public static final int CircleProgressView_text_size = R.styleable.CircleProgressView_text_size;
    public static final int[] CircleWithIconImageView = R.styleable.CircleWithIconImageView;
    public static final int CircleWithIconImageView_focus_stroke_color = R.styleable.CircleWithIconImageView_focus_stroke_color;
    public static final int CircleWithIconImageView_main_diameter = R.styleable.CircleWithIconImageView_main_diameter;
    public static final int CircleWithIconImageView_mark_diameter = R.styleable.CircleWithIconImageView_mark_diameter;
    public static final int CircleWithIconImageView_stroke_color = R.styleable.CircleWithIconImageView_stroke_color;
    public static final int CircleWithIconImageView_unfocus_main_diameter = R.styleable.CircleWithIconImageView_unfocus_main_diameter;
    public static final int[] MarqueeTextView = R.styleable.MarqueeTextView;
    public static final int MarqueeTextView_deep = R.styleable.MarqueeTextView_deep;
    public static final int[] PersonalOverlapCover = R.styleable.PersonalOverlapCover;
    public static final int PersonalOverlapCover_behindCover = R.styleable.PersonalOverlapCover_behindCover;
    public static final int PersonalOverlapCover_behindCoverAlpha = R.styleable.PersonalOverlapCover_behindCoverAlpha;
    public static final int PersonalOverlapCover_behindCoverWidth = R.styleable.PersonalOverlapCover_behindCoverWidth;
    public static final int PersonalOverlapCover_behindHeight = R.styleable.PersonalOverlapCover_behindHeight;
    public static final int PersonalOverlapCover_frontCover = R.styleable.PersonalOverlapCover_frontCover;
    public static final int PersonalOverlapCover_frontCoverAlpha = R.styleable.PersonalOverlapCover_frontCoverAlpha;
    public static final int PersonalOverlapCover_frontCoverWidth = R.styleable.PersonalOverlapCover_frontCoverWidth;
    public static final int[] QRView = R.styleable.QRView;
    public static final int QRView_qr_view_type = R.styleable.QRView_qr_view_type;
    public static final int[] SideSelectStyle = R.styleable.SideSelectStyle;
    public static final int SideSelectStyle_selectColor = R.styleable.SideSelectStyle_selectColor;
    public static final int SideSelectStyle_unSelectColor = R.styleable.SideSelectStyle_unSelectColor;
    public static final int[] TvRecyclerView = R.styleable.TvRecyclerView;
    public static final int TvRecyclerView_gainFocusCustom = R.styleable.TvRecyclerView_gainFocusCustom;
}
