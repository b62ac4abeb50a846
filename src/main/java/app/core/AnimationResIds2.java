/*
 * Holds the integer identifiers of animation resources, one public static final int per name. Most
 * are compile-time constants set where they are declared. The bplayer group are blank finals
 * assigned in the static initializer, so callers read their values from this class at runtime
 * rather than getting a copy fixed when the caller is compiled. Across the whole class the values
 * rise in declaration order, from 0x7f050000 to 0x7f050028.
 */
package app.core;

public final class AnimationResIds2 {
    public static final int abc_fade_in = 0x7f050000;
    public static final int abc_fade_out = 0x7f050001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f050002;
    public static final int abc_popup_enter = 0x7f050003;
    public static final int abc_popup_exit = 0x7f050004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f050005;
    public static final int abc_slide_in_bottom = 0x7f050006;
    public static final int abc_slide_in_top = 0x7f050007;
    public static final int abc_slide_out_bottom = 0x7f050008;
    public static final int abc_slide_out_top = 0x7f050009;
    public static final int abc_tooltip_enter = 0x7f05000a;
    public static final int abc_tooltip_exit = 0x7f05000b;
    /**
     * These eleven fields have no initializer and take the values 0x7f050011 through 0x7f05001b
     * from the static block. Because they are not compile-time constants, Java does not allow them
     * as switch case labels or annotation values.
     */
    public static final int bplayer_function_widget_fade_in;
    public static final int bplayer_function_widget_fade_out;
    public static final int bplayer_function_widget_slide_in_from_bottom;
    public static final int bplayer_function_widget_slide_in_from_left;
    public static final int bplayer_function_widget_slide_in_from_right;
    public static final int bplayer_function_widget_slide_in_from_top;
    public static final int bplayer_function_widget_slide_out_from_bottom;
    public static final int bplayer_function_widget_slide_out_from_left;
    public static final int bplayer_function_widget_slide_out_from_right;
    public static final int bplayer_function_widget_slide_out_from_top;
    public static final int bplayer_rotate_1;
    /**
     * Inline constants resume here at 0x7f05001c, one past bplayer_rotate_1.
     */
    public static final int design_bottom_sheet_slide_in = 0x7f05001c;
    public static final int design_bottom_sheet_slide_out = 0x7f05001d;
    public static final int design_snackbar_in = 0x7f05001e;
    public static final int design_snackbar_out = 0x7f05001f;
    public static final int fab_scale_down_to_center_bottom = 0x7f050020;
    public static final int fab_scale_down_to_center_top = 0x7f050021;
    public static final int fab_scale_down_to_right_bottom = 0x7f050022;
    public static final int fab_scale_down_to_right_top = 0x7f050023;
    public static final int fab_scale_up_from_center_bottom = 0x7f050024;
    public static final int fab_scale_up_from_center_top = 0x7f050025;
    public static final int fab_scale_up_from_right_bottom = 0x7f050026;
    public static final int fab_scale_up_from_right_top = 0x7f050027;
    public static final int fragment_fast_out_extra_slow_in = 0x7f050028;

    // Assigned at class init so that the values are not inlined as constants.
    static {
        // Java requires each blank static final to be assigned exactly once here, or the class
        // fails to compile. The assignments follow declaration order.
        bplayer_function_widget_fade_in = 0x7f050011;
        bplayer_function_widget_fade_out = 0x7f050012;
        bplayer_function_widget_slide_in_from_bottom = 0x7f050013;
        bplayer_function_widget_slide_in_from_left = 0x7f050014;
        bplayer_function_widget_slide_in_from_right = 0x7f050015;
        bplayer_function_widget_slide_in_from_top = 0x7f050016;
        bplayer_function_widget_slide_out_from_bottom = 0x7f050017;
        bplayer_function_widget_slide_out_from_left = 0x7f050018;
        bplayer_function_widget_slide_out_from_right = 0x7f050019;
        bplayer_function_widget_slide_out_from_top = 0x7f05001a;
        bplayer_rotate_1 = 0x7f05001b;
    }
}
