/*
 * Fixed-width text view that gives itself the player_widget_tips_title id when it is created, so
 * it can be looked up by that id.
 */
package tv.danmaku.biliplayer.api.widget;

import android.content.Context;

import bl.IdRes;

import tv.danmaku.biliplayer.view.FixedWidthTextView;

public class PVTipsTitleText extends FixedWidthTextView {
    public PVTipsTitleText(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setId(IdRes.player_widget_tips_title);
    }
}
