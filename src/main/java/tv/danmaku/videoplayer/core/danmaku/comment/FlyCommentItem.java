/*
 * Base for flying comments; every subclass takes its duration from DanmakuConfig.sFlyDuration and
 * cannot override it.
 */
package tv.danmaku.videoplayer.core.danmaku.comment;

import tv.danmaku.videoplayer.core.danmaku.DanmakuConfig;

public abstract class FlyCommentItem extends CommentItem {

    @Override
    public final long getDuration() {
        return DanmakuConfig.sFlyDuration;
    }

}
