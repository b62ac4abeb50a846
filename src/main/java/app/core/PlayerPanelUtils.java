/*
 * Walks a view tree depth first to see whether an Activity's window or a Fragment's view holds a
 * descendant of the named panel container class, and cuts a tracker's event id down to the text
 * before ".pv".
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bilibili.pvtracker.IPvTracker;

class PlayerPanelUtils {
    private static boolean isInPanelContainer(View view) {
        if (view instanceof ViewGroup) {
            return containsChildOfClassName((ViewGroup) view, "tv.danmaku.biliplayerimpl.panel.PanelContainer");
        }
        return false;
    }

    /**
     * Compares exact runtime class names of children only, so subclasses and viewGroup itself
     * never match.
     */
    private static boolean containsChildOfClassName(ViewGroup viewGroup, String className) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (className.equals(childAt.getClass().getName())) {
                return true;
            }
            if ((childAt instanceof ViewGroup) && containsChildOfClassName((ViewGroup) childAt, className)) {
                return true;
            }
        }
        return false;
    }

    public static String getPvEventPrefix(IPvTracker iPvTracker) {
        String pvEventId;
        int indexOf;
        // indexOf <= 0 treats a missing or leading ".pv" alike: "a.b.pv" gives "a.b", while ".pv"
        // gives "".
        if (!(iPvTracker == null || (pvEventId = iPvTracker.getPvEventId()) == null || (indexOf = pvEventId.indexOf(".pv")) <= 0)) {
            return pvEventId.substring(0, indexOf);
        }
        return "";
    }

    public static boolean hasPanelContainer(Object obj) {
        if (obj instanceof Activity) {
            return isInPanelContainer(((Activity) obj).getWindow().getDecorView());
        }
        if (obj instanceof Fragment) {
            // A fragment without a view yet gives null, which fails instanceof and returns false.
            return isInPanelContainer(((Fragment) obj).getView());
        }
        return false;
    }
}
