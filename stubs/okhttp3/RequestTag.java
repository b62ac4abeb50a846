// Stand-in for the forked okhttp's RequestTag: a request's tag object holding several named values (call type, queue, route, tracking).
package okhttp3;

import java.util.concurrent.ConcurrentHashMap;

public final class RequestTag {
    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    private RequestTag() {
    }

    /** A new, empty tag, to pass to Request.Builder.tag(). */
    public static RequestTag obtain() {
        return new RequestTag();
    }

    /** Stores value under key, replacing an earlier one; a null value removes the key. */
    public void set(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public Object get(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        return "RequestTag" + values;
    }
}
