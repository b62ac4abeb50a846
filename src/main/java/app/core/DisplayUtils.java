/*
 * Looks up the default Display through WindowManager and reads its real size in pixels.
 */
package app.core;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {
    public static Display getDefaultDisplay(Context context) {
        WindowManager wmManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        return wmManager == null ? null:wmManager.getDefaultDisplay();
    }

    public static Point getRealScreenSize(Context context) {
        Point size = new Point();
        Display display = getDefaultDisplay(context);
        if (display == null) {
            // Without a WindowManager or a display the caller gets an empty Point, 0 by 0, never
            // null.
            return size;
        }
        display.getRealSize(size);
        return size;
    }
}
