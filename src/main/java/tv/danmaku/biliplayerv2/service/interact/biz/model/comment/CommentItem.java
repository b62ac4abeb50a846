package tv.danmaku.biliplayerv2.service.interact.biz.model.comment;

/**
 * The interact layer's comments are the player's comments: one class, so the layer's items go to
 * the danmaku services and the recall callbacks unchanged.
 */
public abstract class CommentItem extends tv.danmaku.danmaku.external.comment.CommentItem {
}
