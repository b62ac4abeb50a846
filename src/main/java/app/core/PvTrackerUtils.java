/*
 * Resolves a page name for page-view tracking from an IPvTracker. An Activity yields its own event
 * prefix. A Fragment uses its own prefix and, when that is empty, its host activity's prefix if
 * the host is also a tracker. Any other tracker gets an empty string, and isTrackable accepts
 * every tracker.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bilibili.pvtracker.IPvTracker;

public final class PvTrackerUtils {

    public static String getPageName(IPvTracker pvTracker) {
        if(pvTracker instanceof Activity) {
            return PlayerPanelUtils.getPvEventPrefix(pvTracker);
        }
        if(pvTracker instanceof Fragment){
            String pageName = PlayerPanelUtils.getPvEventPrefix(pvTracker);
            if(TextUtils.isEmpty(pageName)) {
                FragmentActivity activity = ((Fragment) pvTracker).getActivity();
                if(activity instanceof IPvTracker) {
                    pageName = PlayerPanelUtils.getPvEventPrefix((IPvTracker) activity);
                }
            }
            return pageName;
        }
        return "";
    }

    public static boolean isTrackable(IPvTracker pvTracker) {
        return true;
    }
}
