/*
 * FixedWidthTextView subclass that sets its own view id to PlayerWidgetIds.player_widget_timer
 * inside its constructor, so every instance carries that id.
 */
package com.galrator.tv.yst.player.api.widget;

import android.content.Context;

import bl.PlayerWidgetIds;

import tv.danmaku.biliplayer.view.FixedWidthTextView;

public class PVTimerText extends FixedWidthTextView {

    public PVTimerText(Context context) {
        super(context);
        initWidget();
    }

    private void initWidget() {
        setId(PlayerWidgetIds.player_widget_timer);
    }
}
