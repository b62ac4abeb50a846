/*
 * Seek bar that gives itself the player_widget_progressbar id when it is created, so it can be
 * looked up by that id.
 */
package tv.danmaku.biliplayer.api.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;

import bl.IdRes;

public class PVProgressBar extends AppCompatSeekBar {
    public PVProgressBar(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setId(IdRes.player_widget_progressbar);
    }
}
