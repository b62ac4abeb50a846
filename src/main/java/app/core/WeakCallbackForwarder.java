/*
 * Forwards a JSON result to a listener through a message that is held only weakly, so this
 * callback does not keep the message reachable.
 */
package app.core;

import java.lang.ref.WeakReference;

class WeakCallbackForwarder implements ResultCallbacks.Callback2 {

    private WeakReference<BridgeMessage> owner;
    private BridgeMessage.Listener listener;

    WeakCallbackForwarder(BridgeMessage.Listener listener, BridgeMessage owner) {
        this.listener = listener;
        this.owner = new WeakReference<>(owner);
    }

    @Override public void onResult(JsonResult jsonValue) {
        BridgeMessage msg = owner.get();
        // Once the message has been garbage-collected, results are dropped without notice.
        if (msg == null) {
            return;
        }
        msg.dispatchResult(listener, jsonValue);
    }
}
