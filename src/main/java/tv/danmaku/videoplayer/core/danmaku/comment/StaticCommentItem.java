/*
 * Gives every subclass a fixed display duration of 4000 that subclasses cannot override.
 */
package tv.danmaku.videoplayer.core.danmaku.comment;

public abstract class StaticCommentItem extends CommentItem {
    @Override
    public final long getDuration() {
        return 4000;
    }
}
