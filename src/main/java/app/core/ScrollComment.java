/*
 * Comment item base whose duration is always the global fly duration; the override is final.
 */
package app.core;

import tv.danmaku.danmaku.external.DanmakuConfig;
import tv.danmaku.danmaku.external.comment.CommentItem;

public abstract class ScrollComment extends CommentItem {
    @Override
    public final long getDuration() {
        return DanmakuConfig.sFlyDuration;
    }
}
