/*
 * Routes calls from a script bridge to handler objects stored under string keys. registerFactory
 * records one factory per key. createHandler later builds at most one handler per key, attaches it
 * to the host and stores it. invokeMethod and dispatchMainThreadEvent then work on those stored
 * handlers, and getMethodNames lists every "key.method" pair. Both maps are ConcurrentHashMaps
 * shared by all methods. destroy tears down every handler and empties both maps, so createHandler
 * does nothing afterward until factories are registered again.
 */
package app.core;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BridgeDispatcher {
    /**
     * Passed to each new handler's attach, before that handler becomes visible in the handlers
     * map.
     */
    private final BridgeRequest host;
    /**
     * Keyed by the same key as factories, and that key also serves as the namespace in
     * invokeMethod and getMethodNames.
     */
    private final Map<String, DataSource2> handlers;
    private final Map<String, DataSourceFactory> factories;

    public BridgeDispatcher(final BridgeRequest host) {
        this.host = host;
        this.handlers = new ConcurrentHashMap<>();
        this.factories = new ConcurrentHashMap<>();
    }

    /**
     * Offers the event to handlers in map iteration order and returns true at the first
     * JsCallHandler whose handleEvent accepts it. Off the main looper every handler is skipped, so
     * the result is false. Destroyed handlers and handlers of other types are also skipped.
     * Iterating a ConcurrentHashMap view does not throw if handlers are added or removed
     * meanwhile.
     */
    boolean dispatchMainThreadEvent(@NonNull final String event, @Nullable final Object... args) {
        final Iterator<DataSource2> iterator = this.handlers.values().iterator();
        while (true) {
            final boolean hasNext = iterator.hasNext();
            boolean handled = false;
            if (!hasNext) {
                break;
            }
            final DataSource2 handler = iterator.next();
            if (Looper.myLooper() != Looper.getMainLooper() || !(handler instanceof JsCallHandler) || handler.isDestroyed()) {
                continue;
            }
            if (((JsCallHandler) handler).handleEvent(event, args)) {
                handled = true;
                return handled;
            }
            continue;
        }
        return false;
    }

    /**
     * An unknown namespace throws ApiException with code 500. A known but destroyed handler is
     * ignored without error, so this method sends nothing for callbackId.
     */
    void invokeMethod(@NonNull final String namespace, @NonNull final String method, @Nullable final JSONObject jsonObject, @Nullable final String callbackId) throws ApiException {
        final DataSource2 handler = this.handlers.get(namespace);
        if (handler == null) {
            throw new ApiException("Method not found.",500);
        }
        if (!handler.isDestroyed()) {
            handler.invoke(method, jsonObject, callbackId);
        }
    }

    /**
     * For example, namespace "ui" with supported methods {"a","b"} adds "ui.a" and "ui.b". Order
     * follows map iteration, not registration order.
     */
    List<String> getMethodNames() {
        final ArrayList<String> list = new ArrayList<>();
        for (final Map.Entry<String, DataSource2> entry : this.handlers.entrySet()) {
            final String namespace = entry.getKey();
            final String[] methods = entry.getValue().getSupportedMethods();
            for (int length = methods.length, i = 0; i < length; ++i) {
                list.add(namespace + "." + methods[i]);
            }
        }
        return list;
    }

    /**
     * Does nothing when no factory exists for the key, when a handler already exists, or when the
     * factory returns null. Attaching before put means invokeMethod only reaches attached
     * handlers.
     */
    void createHandler(@NonNull final String key) {
        final DataSourceFactory factory = this.factories.get(key);
        if (factory != null && !this.handlers.containsKey(key)) {
            final DataSource2 create = factory.create();
            if (create != null) {
                create.attach(this.host);
                this.handlers.put(key, create);
            }
        }
    }

    /**
     * Each handler is destroyed before the maps are cleared, and factories are dropped too.
     */
    void destroy() {
        for (final DataSource2 handler : this.handlers.values()) {
            handler.destroy();
        }
        this.factories.clear();
        this.handlers.clear();
    }

    /**
     * The first factory registered for a key wins; later registrations for that key are ignored.
     */
    void registerFactory(@NonNull final String key, @NonNull final DataSourceFactory factory) {
        if (!this.factories.containsKey(key)) {
            this.factories.put(key, factory);
        }
    }
}
