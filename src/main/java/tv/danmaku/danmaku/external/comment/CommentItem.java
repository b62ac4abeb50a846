package tv.danmaku.danmaku.external.comment;

import androidx.annotation.NonNull;

import tv.danmaku.videoplayer.core.danmaku.comment.CommentItemFactory;
import tv.danmaku.videoplayer.core.danmaku.comment.CommentParseException;
import tv.danmaku.videoplayer.core.danmaku.comment.NullCommentItem;

/**
 * One danmaku comment as the players hold it before it becomes a drawn item: its kind
 * (getCommentType: 1 scroll left, 4 bottom, 5 top, 6 scroll right, 7-9 special), time on the
 * video clock, text, size, color, sender and the ids the server gives it. Subclasses fix the kind
 * and how long it stays on screen.
 */
public abstract class CommentItem {

    /** Show time on the video clock, in milliseconds. */
    public long mTimeMilli;
    public String mText;
    public int mSize = 25;
    /** 24-bit RGB as the server sends it. */
    public int mTextColor = 0xFFFFFF;
    /** Sender id (the mid, or its hash in the downloaded documents). */
    public String mPublisherId;
    /** The server's id of a comment sent from this device, set when the send call answers. */
    public String mRemoteDmId;
    public boolean mSentFromMe;
    public String action;
    public int weight;
    /** Key of the "airborne" icon (tag 2002 of the drawn item). */
    public String airborneMini;
    protected String mDmId;

    public abstract int getCommentType();

    /** How long the comment stays on screen, in milliseconds. */
    public abstract long getDuration();

    public boolean isValid() {
        return true;
    }

    public void setTimeInMilliSeconds(long time) {
        if (time < 0) {
            throw new CommentParseException("negative comment time: " + time);
        }
        mTimeMilli = time;
    }

    public long getTimeInMilliSeconds() {
        return mTimeMilli;
    }

    public void setBody(String body) {
        mText = body;
    }

    public String getBody() {
        return mText;
    }

    public void setSize(int size) {
        if (size <= 0) {
            throw new CommentParseException("bad comment size: " + size);
        }
        mSize = size;
    }

    public void setTextColor(int color) {
        mTextColor = color & 0xFFFFFF;
    }

    /** The color as a view draws it: opaque ARGB. */
    public int getViewTextColor() {
        return 0xFF000000 | mTextColor;
    }

    /** Anything but white counts as colorful (the color white list blocks those). */
    public boolean isColorful() {
        return (mTextColor & 0xFFFFFF) != 0xFFFFFF;
    }

    public void setPublisherId(String publisherId) {
        mPublisherId = publisherId;
    }

    public void setPublisherId(long mid) {
        mPublisherId = String.valueOf(mid);
    }

    public void setDmId(String dmId) {
        mDmId = dmId;
    }

    public String getDmId() {
        return mDmId != null ? mDmId : mRemoteDmId;
    }

    /**
     * A comment of the given kind with its text, time, size and color set. A kind the factory
     * doesn't know, or a value it can't take, gives an invalid placeholder of that kind rather
     * than null.
     */
    @NonNull
    public static CommentItem obtainDanmakuItem(int type, String text, long time, int size, int color) {
        try {
            CommentItem item = CommentItemFactory.createComment(type);
            item.setTimeInMilliSeconds(time);
            item.setBody(text);
            item.setSize(size);
            item.setTextColor(color);
            return item;
        } catch (CommentParseException e) {
            NullCommentItem item = new NullCommentItem(type);
            item.mTimeMilli = time;
            item.mText = text;
            return item;
        }
    }

    @Override
    public String toString() {
        return "CommentItem{type=" + getCommentType() + ", time=" + mTimeMilli + ", text=" + mText + ", dmId=" + getDmId() + "}";
    }
}
