package app.core;

import com.bilibili.lib.rpc.track.model.BizEvent;

/**
 * The tracker of one API call: the call's biz event (what the server answered for it) goes on to
 * the consumer the factory was made with.
 */
public class ConsumerRequestCallback {
    private final BizEventListener consumer;

    public ConsumerRequestCallback(BizEventListener consumer) {
        this.consumer = consumer;
    }

    public void onBizEvent(BizEvent event) {
        consumer.onBizEvent(event);
    }
}
