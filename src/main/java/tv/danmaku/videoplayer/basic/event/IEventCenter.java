/*
 * Event hub contract: sendEvent publishes a named event with arguments, Receivers register under
 * one or more event names, and release ends use. Invoker lookup and registration are optional and
 * default to null or no-op.
 */
package tv.danmaku.videoplayer.basic.event;

public interface IEventCenter {
    void sendEvent(String eventName, Object... params);

    default Invoker findInvoker(String invokeName) {
        return null;
    }

    default void register(Invoker invoker, String invokeMethod) {
    }

    void register(Receiver receiver, String... eventNames);

    default void unregister(String invokerMethodName) {
    }

    void unregister(Receiver receiver);

    void release();

    interface Invoker {
        <T> T invoke(Object upperLayer, String methodName, Object... params);

        boolean isAlive();
    }

    interface Receiver {
        void onEvent(String eventName, Object... params);
    }
}
