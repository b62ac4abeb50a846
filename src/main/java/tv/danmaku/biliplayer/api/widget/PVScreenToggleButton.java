/*
 * Image view that gives itself the player_widget_screen_toggle id when it is created, so it can be
 * looked up by that id.
 */
package tv.danmaku.biliplayer.api.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

import bl.IdRes;

public class PVScreenToggleButton extends AppCompatImageView {
    public PVScreenToggleButton(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setId(IdRes.player_widget_screen_toggle);
    }
}
