/*
 * Routes passport topics to registered TopicDataSource objects. register appends a source, and
 * notifyTopic calls publish on every source whose supports accepts the topic. subscribe and
 * unsubscribe hand an observer to the first matching source in registration order, logging an
 * error when none matches.
 */
package app.core;

import com.bilibili.lib.account.subscribe.PassportObserver;
import com.bilibili.lib.account.subscribe.Topic;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.android.log.BLog;

public class PassportTopicManager {
    /**
     * Every access also synchronizes on this list, so registration and lookups run one at a time.
     */
    private final List<TopicDataSource> subscribers = new CopyOnWriteArrayList<>();

    public void register(TopicDataSource subscriber) {
        synchronized (subscribers) {
            subscribers.add(subscriber);
        }
    }

    /**
     * Returns null when no source supports the topic; if several do, the earliest registered wins.
     */
    TopicDataSource findSubscriber(Topic topic) {
        synchronized (subscribers) {
            for (TopicDataSource subscriber : subscribers) {
                if (subscriber.supports(topic)) {
                    return subscriber;
                }
            }
            return null;
        }
    }

    public void notifyTopic(Topic topic) {
        synchronized (subscribers) {
            for (TopicDataSource subscriber : subscribers) {
                if (subscriber.supports(topic)) {
                    // publish runs while the list's monitor is held.
                    subscriber.publish(topic);
                }
            }
        }
    }

    public void subscribe(Topic topic, PassportObserver observer) {
        TopicDataSource subscriber = findSubscriber(topic);
        if (subscriber != null) {
            subscriber.subscribe(observer);
        } else {
            BLog.e("PassportTopicManager", "can not find data source for topic " + topic);
        }
    }

    public void unsubscribe(Topic topic, PassportObserver observer) {
        TopicDataSource subscriber = findSubscriber(topic);
        if (subscriber != null) {
            subscriber.unsubscribe(observer);
        } else {
            BLog.e("PassportTopicManager", "can not find data source for topic " + topic);
        }
    }
}
