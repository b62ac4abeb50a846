/*
 * Text view that gives itself the player_widget_quality id when it is created, so it can be looked
 * up by that id.
 */
package tv.danmaku.biliplayer.api.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;

import bl.IdRes;

public class PVQualityText extends AppCompatTextView {
    public PVQualityText(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setId(IdRes.player_widget_quality);
    }
}
