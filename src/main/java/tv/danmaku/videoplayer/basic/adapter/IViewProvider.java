/*
 * Supplies the player's root view, views by resource id, and the controller container.
 */
package tv.danmaku.videoplayer.basic.adapter;

import android.support.annotation.IdRes;
import android.view.View;
import android.view.ViewGroup;

public interface IViewProvider {
    ViewGroup getRootView(ViewGroup parent);

    View findView(@IdRes int id);

    ViewGroup getControllerContainer();
}
