/*
 * Shares PassportMessage objects among this app's processes by broadcast. sendMessage hands a
 * message straight to the local listener and then broadcasts it to this package. The receiver
 * registered in the constructor passes on only messages from the same uid but another pid, so the
 * sending process never gets its own message twice.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Process;

import androidx.annotation.RestrictTo;
import androidx.core.content.ContextCompat;

import com.bilibili.lib.account.message.PassportMessage;

import tv.danmaku.android.log.BLog;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class PassportMessageHandler {
    private final Context context;
    private PassportMessageListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            // A missing or unreadable extra, or an exception from the listener, is caught and
            // logged instead of escaping the receiver.
            try {
                PassportMessage passportMessage = (PassportMessage) intent.getParcelableExtra("com.bilibili.passport.message");
                // Messages from another uid are logged and ignored.
                if (passportMessage.uid != Process.myUid()) {
                    BLog.wfmt("MessageHandler", "receive message from other uid %d!", Integer.valueOf(passportMessage.uid));
                } else if (passportMessage.pid != Process.myPid()) {
                    PassportMessageHandler.this.dispatchMessage(passportMessage);
                }
            } catch (Exception e) {
                BLog.w("MessageHandler", "attempt to retrieve message from intent failed!", e);
            }
        }
    };

    public interface PassportMessageListener {
        void onMessage(PassportMessage message);
    }

    public PassportMessageHandler(Context context) {
        this.context = context;
        IntentFilter intentFilter = new IntentFilter("com.bilibili.passport.ACTION_MSG");
        intentFilter.setPriority(1000);
        // The receiver is not exported, so only broadcasts from this app reach it (below API 33
        // through ContextCompat's signature permission, declared in the manifest).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this.receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(context, this.receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    // Messages that arrive while no listener is set are dropped.
    void dispatchMessage(PassportMessage message) {
        PassportMessageListener passportMessageListener = this.listener;
        if (passportMessageListener != null) {
            passportMessageListener.onMessage(message);
        }
    }

    public void sendMessage(PassportMessage message) {
        if (message == null) {
            throw new NullPointerException("message can not null");
        }
        // Local dispatch happens first, on the caller's thread, before the broadcast.
        dispatchMessage(message);
        Intent intent = new Intent("com.bilibili.passport.ACTION_MSG");
        intent.putExtra("com.bilibili.passport.message", message);
        // Restricting the intent to this package keeps other apps from receiving it.
        intent.setPackage(this.context.getPackageName());
        this.context.sendBroadcast(intent);
    }

    public void setListener(PassportMessageListener listener) {
        this.listener = listener;
    }
}
