/*
 * Delivers messages from the given Looper to a listener that is held only through a weak
 * reference, so a queued message does not keep the listener reachable. Once the listener is
 * collected, incoming messages are dropped silently.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/*
 * 一个简单的 WeakHandler
 */
public class WeakHandler extends Handler {

    public interface MessageListener {
        void onMessage(Message msg);
    }

    /**
     * Set once in the constructor; get() returns null after the listener is collected.
     */
    WeakReference<MessageListener> listenerRef;

    public WeakHandler(Looper looper, MessageListener listener) {
        super(looper);
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = listenerRef.get();
        // A null message or a collected listener means the message is ignored.
        if (listener != null && msg != null) {
            listener.onMessage(msg);
        }
    }
}
