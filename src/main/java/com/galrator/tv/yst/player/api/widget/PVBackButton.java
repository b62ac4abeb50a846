/*
 * Image view that sets its own view id to PlayerWidgetIds.player_widget_back inside its
 * constructor, so every instance carries that id.
 */
package com.galrator.tv.yst.player.api.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

import bl.PlayerWidgetIds;

public class PVBackButton extends AppCompatImageView {

    public PVBackButton(Context context) {
        super(context);
        initWidget();
    }

    private void initWidget() {
        setId(PlayerWidgetIds.player_widget_back);
    }
}
