package app.core;

import androidx.annotation.Nullable;

import com.fenrafen.bilibili.tv.DmSegMobileReply;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.danmaku.danmaku.DanmakuDocument;

/**
 * A video's danmaku document that is filled segment by segment (6 minutes each, numbered from 1)
 * while the video plays, remembering which segments have been loaded.
 */
public class SegmentedDanmakuSource extends DanmakuDocument {
    private final Map<Long, DmSegMobileReply> segments = new ConcurrentHashMap<>();

    public SegmentedDanmakuSource(long aid, long cid) {
        super(aid, cid);
        setAttribute("danmaku_v2", Boolean.TRUE);
    }

    /** The reply of segment {@code index}, or null while it is not loaded. */
    @Nullable
    public DmSegMobileReply getSegment(long index) {
        return segments.get(index);
    }

    public void putSegment(long index, DmSegMobileReply reply) {
        segments.put(index, reply);
    }
}
