/*
 * Static findInvoker helper for an IPlayer receiver; it ignores both arguments and always returns
 * null.
 */
package tv.danmaku.videoplayer.basic.adapter;

import tv.danmaku.videoplayer.basic.event.IEventCenter;

public abstract class IPlayer$$CC {
    public static IEventCenter.Invoker findInvoker(IPlayer receiver, String event) {
        return null;
    }
}
