package app.core;

import android.os.Handler;
import android.os.Looper;

import com.bilibili.lib.account.subscribe.PassportObserver;
import com.bilibili.lib.account.subscribe.Topic;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The data source of one topic: keeps its observers and tells them on the main thread when the
 * topic is published.
 */
public class TopicEvent implements TopicDataSource {
    private final Topic topic;
    private final List<PassportObserver> observers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TopicEvent(Topic topic) {
        this.topic = topic;
    }

    @Override
    public boolean supports(Topic topic) {
        return this.topic == topic;
    }

    @Override
    public void subscribe(PassportObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void unsubscribe(PassportObserver observer) {
        observers.remove(observer);
    }

    /**
     * Always posted, also on the main thread: the publisher holds its lock while it publishes, and observers take the
     * account's lock, which a thread saving the account holds while it publishes.
     */
    @Override
    public void publish(final Topic topic) {
        mainHandler.post(() -> dispatch(topic));
    }

    private void dispatch(Topic topic) {
        for (PassportObserver observer : observers) {
            observer.onChange(topic);
        }
    }
}
