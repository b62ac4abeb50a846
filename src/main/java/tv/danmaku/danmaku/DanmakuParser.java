package tv.danmaku.danmaku;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.core.DanmakuFactory;
import app.core.SegmentedDanmakuSource;

import com.bilibili.base.util.HandlerThreads;
import com.fenrafen.bilibili.tv.DanmakuElem;
import com.fenrafen.bilibili.tv.DmSegMobileReply;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedMap;
import java.util.concurrent.atomic.AtomicLong;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuList;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import tv.danmaku.android.log.BLog;
import tv.danmaku.danmaku.external.DanmakuParams;
import tv.danmaku.danmaku.external.comment.CommentItem;
import tv.danmaku.danmaku.service.DanmakuRpcWrapper2;
import tv.danmaku.videoplayer.core.danmaku.comment.CommentItemFactory;
import tv.danmaku.videoplayer.core.danmaku.comment.CommentParseException;

/**
 * Turns a danmaku document's comments into engine items (parse, for prepare), makes the item of a
 * comment added while playing (createDanmaku), and loads the later 6-minute segments of a
 * segmented document: their comments join the document and their items go to the parser's
 * listener (the view).
 */
public class DanmakuParser extends BaseDanmakuParser {

    private static final String TAG = "DanmakuParser";

    /** Tag of the "airborne" mark of an item (the icon after its text). */
    public static final int TAG_AIRBORNE = 2002;
    /** Tag of a picture item: the drawable key or URL that covers its text. */
    public static final int TAG_PICTURE = 2003;

    /** Decides which comments are not shown (block lists); travels with the danmaku params. */
    public interface Filter extends Parcelable {
        boolean blockThis(CommentItem item);

        void initData(Context context);

        /** The comments blocked so far, by show time. */
        SortedMap<Long, Collection<CommentItem>> getBlockItems();
    }

    protected final DanmakuDocument mDocument;
    protected int mScreenWidth;
    protected boolean mFullScreen;
    private final DanmakuFactory mFactory = DanmakuFactory.create();
    private final AtomicLong mDanmakuCount = new AtomicLong();

    public DanmakuParser(DanmakuDocument document, int screenWidth, boolean fullScreen) {
        this.mDocument = document;
        this.mScreenWidth = screenWidth;
        this.mFullScreen = fullScreen;
    }

    @Override
    protected IDanmakus parse() {
        DanmakuList list = new DanmakuList();
        if (mDocument == null) {
            return list;
        }
        SortedMap<Long, Collection<CommentItem>> comments = mDocument.getComments();
        synchronized (comments) {
            int index = 0;
            for (Collection<CommentItem> bucket : comments.values()) {
                for (CommentItem item : bucket) {
                    BaseDanmaku danmaku = createDanmaku(item, index++, true);
                    if (danmaku != null) {
                        list.addItem(danmaku);
                    }
                }
            }
        }
        return list;
    }

    /**
     * The engine item of a comment, with its time, text, size, color, sender, weight and ids; null
     * for an invalid comment or a kind the engine doesn't draw, and before the parser has a
     * config. counted: whether it counts as a loaded danmaku (getmDanmakuCount).
     */
    @Nullable
    public BaseDanmaku createDanmaku(CommentItem item, int index, boolean counted) {
        if (item == null || !item.isValid() || mContext == null) {
            return null;
        }
        BaseDanmaku danmaku = mFactory.createFromConfig(item.getCommentType(), mContext);
        if (danmaku == null) {
            return null;
        }
        danmaku.setTime(item.mTimeMilli);
        danmaku.text = item.mText;
        if (!TextUtils.isEmpty(item.mText) && item.mText.contains("/n")) {
            String[] lines = item.mText.split("/n", -1);
            if (lines.length > 1) {
                danmaku.lines = lines;
            }
        }
        danmaku.textSize = item.mSize * Math.max(1f, mDispDensity - 0.6f);
        danmaku.textColor = item.getViewTextColor();
        // Dark text gets a light outline, light text a dark one.
        int rgb = item.mTextColor & 0xFFFFFF;
        boolean dark = ((rgb >> 16) & 0xFF) <= 0x33 && ((rgb >> 8) & 0xFF) <= 0x33 && (rgb & 0xFF) <= 0x33;
        danmaku.textShadowColor = dark ? 0xFFFFFFFF : 0xFF000000;
        danmaku.userHash = item.mPublisherId;
        danmaku.weight = item.weight;
        danmaku.index = index;
        danmaku.tag = item.getDmId();
        if (mTimer != null) {
            danmaku.setTimer(mTimer);
        }
        danmaku.flags = mContext.flags;
        if (!TextUtils.isEmpty(item.airborneMini)) {
            danmaku.setTag(TAG_AIRBORNE, item.airborneMini);
        }
        if (!TextUtils.isEmpty(item.action)) {
            parseDanmakuAction(item.action, danmaku);
        }
        if (counted) {
            mDanmakuCount.incrementAndGet();
        }
        return danmaku;
    }

    /**
     * A comment's action: tokens separated by ';'. "airborne" (or "airborne:KEY") marks the item
     * airborne; "picture:KEY" makes it a picture item (KEY a named icon or an image URL).
     */
    public void parseDanmakuAction(String action, BaseDanmaku danmaku) {
        if (TextUtils.isEmpty(action) || danmaku == null) {
            return;
        }
        for (String token : action.split(";")) {
            String t = token.trim();
            int colon = t.indexOf(':');
            String key = colon < 0 ? t : t.substring(0, colon);
            String value = colon < 0 ? "" : t.substring(colon + 1);
            if ("airborne".equals(key)) {
                danmaku.setTag(TAG_AIRBORNE, value.isEmpty() ? "airborne" : value);
            } else if ("picture".equals(key) && !value.isEmpty()) {
                danmaku.setTag(TAG_PICTURE, value);
            }
        }
    }

    public void updateScreenSize(boolean fullScreen, int screenWidth) {
        this.mFullScreen = fullScreen;
        this.mScreenWidth = screenWidth;
    }

    /**
     * Loads segment `segment` (1-based, 6 minutes each) of the document's video in the
     * background; its comments join the document and their items go to the listener.
     */
    public void loadSegment(final DanmakuParams params, final long segment) {
        final DanmakuDocument document = mDocument;
        if (document == null || segment <= 0) {
            return;
        }
        final long from = params != null ? params.getPlayFrom() : 0;
        HandlerThreads.post(HandlerThreads.THREAD_BACKGROUND, new Runnable() {
            @Override
            public void run() {
                DmSegMobileReply reply = DanmakuRpcWrapper2.fetchDanmakuSegment(document.getAid(), document.getCid(), segment, from);
                if (reply == null) {
                    BLog.w(TAG, "segment " + segment + " of cid " + document.getCid() + " not loaded");
                    return;
                }
                if (document instanceof SegmentedDanmakuSource) {
                    ((SegmentedDanmakuSource) document).putSegment(segment, reply);
                }
                List<BaseDanmaku> added = new ArrayList<>();
                for (DanmakuElem elem : reply.getElemsList()) {
                    CommentItem item = toComment(elem);
                    if (item == null) {
                        continue;
                    }
                    document.appendDanmaku(item);
                    BaseDanmaku danmaku = createDanmaku(item, (int) mDanmakuCount.get(), true);
                    if (danmaku != null) {
                        added.add(danmaku);
                    }
                }
                Listener listener = mListener;
                if (listener != null) {
                    for (BaseDanmaku danmaku : added) {
                        listener.b(danmaku);
                    }
                }
                BLog.i(TAG, "segment " + segment + " loaded: " + added.size() + " danmaku");
            }
        });
    }

    @Nullable
    private static CommentItem toComment(DanmakuElem elem) {
        try {
            CommentItem item = CommentItemFactory.createComment(elem.getMode());
            if (!item.isValid()) {
                return null;
            }
            item.setTimeInMilliSeconds(elem.getProgress());
            item.setBody(elem.getContent());
            item.setSize(elem.getFontsize());
            item.setTextColor(elem.getColor());
            item.setPublisherId(elem.getMidHash());
            item.setDmId(elem.getIdStr());
            item.weight = elem.getWeight();
            item.action = elem.getAction();
            return item;
        } catch (CommentParseException e) {
            return null;
        }
    }

    public long getmDanmakuCount() {
        return mDanmakuCount.get();
    }

    public void resetDanmakuCount() {
        mDanmakuCount.set(0);
    }

    /** What this parser reads, for the danmaku report. */
    public String getDescription() {
        return getClass().getSimpleName() + "{cid=" + (mDocument != null ? mDocument.getCid() : 0)
                + ", comments=" + (mDocument != null ? mDocument.size() : 0)
                + ", loaded=" + mDanmakuCount.get() + ", width=" + mScreenWidth
                + ", fullScreen=" + mFullScreen + "}";
    }
}
