/*
 * Lists int ids for animation resources as public static final fields, one per name, with no
 * methods. Most of the values are compile-time constants, which javac copies into any class that
 * reads them, so changing a value here means those classes must be recompiled. The values rise
 * with the alphabetical order of the names, with a gap between the last abc_ entry and the first
 * bplayer_ entry.
 */
package app.core;

/**
 * Anim resource ids.
 */
public final class AnimationResIds {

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
    public static final int bplayer_function_widget_fade_in = 0x7f050011;
    public static final int bplayer_function_widget_fade_out = 0x7f050012;
    public static final int bplayer_function_widget_slide_in_from_bottom = 0x7f050013;
    public static final int bplayer_function_widget_slide_in_from_left = 0x7f050014;
    public static final int bplayer_function_widget_slide_in_from_right = 0x7f050015;
    public static final int bplayer_function_widget_slide_in_from_top = 0x7f050016;
    public static final int bplayer_function_widget_slide_out_from_bottom = 0x7f050017;
    public static final int bplayer_function_widget_slide_out_from_left = 0x7f050018;
    public static final int bplayer_function_widget_slide_out_from_right = 0x7f050019;
    public static final int bplayer_function_widget_slide_out_from_top = 0x7f05001a;
    public static final int bplayer_rotate_1 = 0x7f05001b;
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
    public static final int in_from_right = 0x7f050029;
    /**
     * Blank final whose value comes only from the static block below. It therefore cannot serve as
     * a switch case label or an annotation value, and reading it runs this class's static
     * initializer.
     */
    public static final int left_enter;
    public static final int lib_fade_in = 0x7f05002b;
    public static final int lib_fade_out = 0x7f05002c;
    public static final int out_to_right = 0x7f05002d;
    /**
     * Handled like left_enter: the static block sets it, and callers read the field at run time
     * rather than an inlined copy.
     */
    public static final int right_exit;

    // Assigned here, so these two are not compile-time constants.
    static {
        // Neither assignment reads the other, so their order does not matter. Each blank final
        // must be assigned exactly once here, or the class does not compile.
        left_enter = 0x7f05002a;
        right_exit = 0x7f05002e;
    }
}
