package tv.danmaku.danmaku;

import androidx.annotation.Nullable;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import tv.danmaku.danmaku.external.comment.CommentItem;

/**
 * The danmaku of one video (aid, cid) as the player holds them: comments in buckets by show time,
 * plus attributes the loader sets (e.g. "new_danmaku" / "danmaku_v2" when the document is loaded
 * in segments). The comments map is synchronized; iterate it holding its lock.
 */
public class DanmakuDocument {

    private final long aid;
    private final long cid;
    private final SortedMap<Long, Collection<CommentItem>> comments =
            Collections.synchronizedSortedMap(new TreeMap<Long, Collection<CommentItem>>());
    private final Map<String, Object> attributes = new ConcurrentHashMap<>();

    public DanmakuDocument(long aid, long cid) {
        this.aid = aid;
        this.cid = cid;
    }

    public long getAid() {
        return aid;
    }

    public long getCid() {
        return cid;
    }

    public void setAttribute(String key, @Nullable Object value) {
        if (value == null) {
            attributes.remove(key);
        } else {
            attributes.put(key, value);
        }
    }

    @Nullable
    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    /** Adds the comment to the bucket of its show time. */
    public void appendDanmaku(CommentItem item) {
        if (item == null) {
            return;
        }
        synchronized (comments) {
            Collection<CommentItem> bucket = comments.get(item.mTimeMilli);
            if (bucket == null) {
                bucket = new ArrayList<>();
                comments.put(item.mTimeMilli, bucket);
            }
            bucket.add(item);
        }
    }

    /** A comment that arrives while playing (live danmaku): joins the document like the loaded ones. */
    public void append(CommentItem item) throws JSONException {
        appendDanmaku(item);
    }

    public boolean isEmpty() {
        return comments.isEmpty();
    }

    public int size() {
        int n = 0;
        synchronized (comments) {
            for (Collection<CommentItem> bucket : comments.values()) {
                n += bucket.size();
            }
        }
        return n;
    }

    public SortedMap<Long, Collection<CommentItem>> getComments() {
        return comments;
    }

    /** The buckets whose show time lies in [from, to); a view of the document, read under its lock. */
    public Collection<Collection<CommentItem>> getRange(long from, long to) {
        if (to <= from) {
            return Collections.emptyList();
        }
        return comments.subMap(from, to).values();
    }

    /** Live comments that went on screen leave the document, so they are not shown again. */
    public void markConsumed(List<CommentItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        synchronized (comments) {
            for (CommentItem item : items) {
                Collection<CommentItem> bucket = comments.get(item.mTimeMilli);
                if (bucket != null) {
                    bucket.remove(item);
                    if (bucket.isEmpty()) {
                        comments.remove(item.mTimeMilli);
                    }
                }
            }
        }
    }
}
