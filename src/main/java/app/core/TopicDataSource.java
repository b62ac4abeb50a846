package app.core;

import com.bilibili.lib.account.subscribe.PassportObserver;
import com.bilibili.lib.account.subscribe.Topic;

/**
 * A source of passport topics that PassportTopicManager routes observers and publications to.
 */
public interface TopicDataSource {
    boolean supports(Topic topic);

    void subscribe(PassportObserver observer);

    void unsubscribe(PassportObserver observer);

    /** Tells every subscribed observer that the topic changed. */
    void publish(Topic topic);
}
