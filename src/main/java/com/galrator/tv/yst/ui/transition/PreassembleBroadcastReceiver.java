/*
 * Receives broadcasts asking the app to delete a favorite or a history entry and hands the intent
 * to the TransitionHandler singleton. It acts only when the app's channel equals one specific
 * value.
 */
package com.galrator.tv.yst.ui.transition;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bilibili.lib.foundation.FoundationAlias;
import com.galrator.tv.yst.support.ChannelHelper;

import tv.danmaku.android.log.BLog;

public class PreassembleBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Other channels and null intents return before anything, including the log line below,
        // runs.
        if (!TextUtils.equals(ChannelHelper.getChannel(FoundationAlias.getFapp()), "tcl")) return;
        if (null == intent) return;

        String action = intent.getAction();
        if (TextUtils.equals("com.tv.favorite.del.toapp", action)) {
            deleteFavorite(intent);
        } else if (TextUtils.equals("com.tv.history.del.toapp", action)) {
            deleteHistory(intent);
        }
        // Logged for every received action, including ones matching neither branch.
        BLog.i("PreassembleBroadcastReceiver", "onReceive: " + action);
    }


    private void deleteFavorite(Intent intent) {
        TransitionHandler.Companion.getInstance().deleFavoriteInTV(intent);
    }

    private void deleteHistory(Intent intent) {
        // 调用TransitionHandler中的实现
        TransitionHandler.Companion.getInstance().deleHistoryInTV(intent);
    }
}
