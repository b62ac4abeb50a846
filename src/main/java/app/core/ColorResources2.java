package app.core;

/**
 * Fields are public and non-final, so any code can reassign them.
 */
public class ColorResources2 {

        public static int androidx_core_ripple_material_light = 0x7f010001;
        public static int androidx_core_secondary_text_default_material_light = 0x7f010001;
        public static int notification_action_color_filter = 0x7f010001;
        public static int notification_icon_bg_color = 0x7f010001;

    }
