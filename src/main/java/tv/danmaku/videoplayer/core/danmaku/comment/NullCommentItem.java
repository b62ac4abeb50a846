/*
 * Placeholder comment that carries any caller-supplied type code, has zero duration and always
 * reports itself invalid.
 */
package tv.danmaku.videoplayer.core.danmaku.comment;

public class NullCommentItem extends CommentItem {

    private int mType;

    public NullCommentItem(int type) {
        mType = type;
    }

    @Override
    public int getCommentType() {
        return mType;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public boolean isValid() {
        return false;
    }

}
