/*
 * Builds a chain of player adapters linked in the order they are put, with one event center shared
 * by every adapter of a chain. build returns the head and clears the builder, so the shared static
 * builder finishes one chain before the next starts, and each chain gets its own event center.
 */
package tv.danmaku.videoplayer.basic.adapter;

import tv.danmaku.android.log.BLog;
import tv.danmaku.videoplayer.basic.event.EventCenter;
import tv.danmaku.videoplayer.basic.event.IEventCenter;

public class PlayerAdapterFactory {
    public static final AdapterChainBuilder sBuilder = new AdapterChainBuilder();

    public static class AdapterChainBuilder {
        private static final String TAG = "AdapterChainBuilder";
        DefaultPlayerAdapter root;
        DefaultPlayerAdapter last;
        IEventCenter mEventMonitor;

        public AdapterChainBuilder put(DefaultPlayerAdapter adapter) {
            if (root == null) {
                root = adapter;
                last = root;
            } else {
                // Later adapters hang off the previous tail, so put order is chain order.
                last.attach(adapter);
                last = adapter;
            }
            if (mEventMonitor == null) {
                mEventMonitor = new EventCenter();
            }
            adapter.setEventMonitor(mEventMonitor);
            adapter.onAttached();
            return this;
        }

        public <T extends DefaultPlayerAdapter> AdapterChainBuilder put(Class<T> clazz) {
            try {
                // Needs an accessible no-argument constructor; any failure is logged and the
                // adapter skipped, leaving the chain as it was.
                DefaultPlayerAdapter adapter = clazz.newInstance();
                return put(adapter);
            } catch (Throwable e) {
                BLog.e(TAG, "Exception when put adapter -> " + e);
            }

            return this;
        }

        @SuppressWarnings("unchecked")
        public AdapterChainBuilder put(String className) {
            try {
                Class<?> clazz = Class.forName(className);
                // The cast is unchecked here; a class that isn't an adapter fails when it is
                // created inside the class-based put and is logged there.
                return put((Class<? extends DefaultPlayerAdapter>) clazz);
            } catch (ClassNotFoundException e) {
                BLog.e(TAG, "Adapter not found -> " + className + "," + e);
            }

            return this;
        }

        public DefaultPlayerAdapter build() {
            try {
                return root;
            } finally {
                // The reset runs after the return value is taken; an empty builder returns null.
                root = null;
                last = null;
                mEventMonitor = null;
            }
        }
    }
}
