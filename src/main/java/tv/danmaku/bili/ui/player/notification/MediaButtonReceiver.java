/*
 * Turns system media-button broadcasts into app-local broadcasts, one action string per recognised
 * key, so listeners inside the process get play, pause, toggle, next, previous and stop commands.
 * Only the key-up event of each press is forwarded, and unknown keys are ignored.
 */
package tv.danmaku.bili.ui.player.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;

public class MediaButtonReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context c, Intent intent) {
        // equalsIgnoreCase returns false for a null action, so intents without an action are
        // ignored. Extras are checked before the key event is read from them.
        if ("android.intent.action.MEDIA_BUTTON".equalsIgnoreCase(intent.getAction()) && intent.getExtras() != null) {
            KeyEvent event = (KeyEvent) intent.getExtras().get("android.intent.extra.KEY_EVENT");
            // 1 is KeyEvent.ACTION_UP, so each press sends a single broadcast instead of one for
            // key-down and one for key-up.
            if (event != null && 1 == event.getAction()) {
                // Local broadcasts stay inside the app process and never reach other apps.
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(c);
                // Key codes: 79 headset hook, 85 play/pause, 86 and 129 stop, 87 next, 88 previous, 126 play, 127 pause
                switch (event.getKeyCode()) {
                    // Headset hook and play/pause both send the same toggle action.
                    case 79:
                        localBroadcastManager.sendBroadcast(new Intent("com.bilibili.player.music.system.lockScreen.play.pause"));
                        return;
                    case 85:
                        localBroadcastManager.sendBroadcast(new Intent("com.bilibili.player.music.system.lockScreen.play.pause"));
                        return;
                    case 87:
                        localBroadcastManager.sendBroadcast(new Intent("com.bilibili.player.music.system.lockScreen.next"));
                        return;
                    case 88:
                        localBroadcastManager.sendBroadcast(new Intent("com.bilibili.player.music.system.lockScreen.prev"));
                        return;
                    case 126:
                        localBroadcastManager.sendBroadcast(new Intent("com.bilibili.player.music.system.lockScreen.play"));
                        return;
                    case 127:
                        localBroadcastManager.sendBroadcast(new Intent("com.bilibili.player.music.system.lockScreen.pause"));
                        return;
                    // Both stop key codes fall through to a single stop broadcast.
                    case 86:
                    case 129:
                        localBroadcastManager.sendBroadcast(new Intent("com.bilibili.player.music.system.lockScreen.stop"));
                        return;
                    // Any other key code is dropped without a broadcast.
                    default:
                        return;
                }
            }
        }
    }
}
