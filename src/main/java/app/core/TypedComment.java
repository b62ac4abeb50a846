/*
 * A CommentItem subclass whose comment type is fixed at construction. It always reports itself as
 * invalid and always reports a duration of zero.
 */
package app.core;

import tv.danmaku.biliplayerv2.service.interact.biz.model.comment.CommentItem;

public class TypedComment extends CommentItem {

    private int commentType;

    public TypedComment(int commentType) {
        this.commentType = commentType;
    }

    @Override
    public int getCommentType() {
        return commentType;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public long getDuration() {
        return 0;
    }
}
