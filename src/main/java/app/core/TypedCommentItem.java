/*
 * A comment item whose type is fixed at construction. It reports zero duration and always reports
 * itself as not valid.
 */
package app.core;

import tv.danmaku.danmaku.external.comment.CommentItem;

public class TypedCommentItem extends CommentItem {
    private int commentType;

    public TypedCommentItem(int type) {
        commentType = type;
    }

    @Override
    public int getCommentType() {
        return  commentType;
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
