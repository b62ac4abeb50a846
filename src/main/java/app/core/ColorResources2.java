/*
 * Holds four color resource identifiers as public static int fields, for code that refers to these
 * colors by id.
 */
package app.core;

public class ColorResources2 {

        public static int androidx_core_ripple_material_light = 0x7f060197;
        public static int androidx_core_secondary_text_default_material_light = 0x7f060198;
        public static int notification_action_color_filter = 0x7f0603b7;
        public static int notification_icon_bg_color = 0x7f0603b8;

    }
