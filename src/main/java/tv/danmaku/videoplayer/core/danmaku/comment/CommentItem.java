package tv.danmaku.videoplayer.core.danmaku.comment;

/**
 * The comment kinds of this package (fly, static, null items) are the external player's
 * comments: one class, so items made here go to either player.
 */
public abstract class CommentItem extends tv.danmaku.danmaku.external.comment.CommentItem {
}
