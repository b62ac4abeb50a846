package app.core;

import tv.danmaku.biliplayerv2.service.interact.biz.model.comment.CommentItem;

/**
 * Comment item with a fixed duration.
 */
public abstract class FixedDurationComment extends CommentItem {
    /**
     * Final, so every subclass is shown for the same 4000 ms.
     */
    @Override
    public final long getDuration() {
        // 4 seconds
        return 4000;
    }
}
