/*
 * A comment item whose duration is fixed at 4000; getDuration is final, so subclasses cannot
 * change it.
 */
package app.core;

import tv.danmaku.danmaku.external.comment.CommentItem;

public abstract class FixedDurationCommentItem extends CommentItem
{

    @Override
    public final long getDuration()
    {
        return 4000L;
    }
}
