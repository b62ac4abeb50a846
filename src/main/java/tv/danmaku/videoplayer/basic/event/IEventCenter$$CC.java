/*
 * Static counterparts of the IEventCenter default methods, taking the center as their first
 * argument. findInvoker returns null, and register and unregister do nothing.
 */
package tv.danmaku.videoplayer.basic.event;

public abstract class IEventCenter$$CC {
    public static IEventCenter.Invoker findInvoker(IEventCenter iEventCenter, String invokeName) {
        return null;
    }

    public static void register(IEventCenter iEventCenter, IEventCenter.Invoker invoker, String invokerMethodName) {

    }

    public static void unregister(IEventCenter iEventCenter, String invokerMethodName) {

    }
}
