/*
 * Copies a rendered BaseDanmaku into a CommentItem of the matching type.
 */
package tv.danmaku.videoplayer.core.danmaku;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import tv.danmaku.android.log.BLog;
import tv.danmaku.videoplayer.core.danmaku.comment.CommentItem;
import tv.danmaku.videoplayer.core.danmaku.comment.CommentItemFactory;
import tv.danmaku.videoplayer.core.danmaku.comment.CommentParseException;

public class DanmakuConverter {

    /**
     * Fields are copied only when the new comment reports itself valid; otherwise it is returned
     * empty. If the factory throws a parse error, it is logged and null is returned. The tag under
     * key 2002 must be a String or null, or the cast throws.
     */
    public static CommentItem convert(BaseDanmaku item) {
        CommentItem comment = null;
        try {
            comment = CommentItemFactory.createComment(item.getType());
            if (comment.isValid()) {
                comment.setTimeInMilliSeconds(item.getTime());
                comment.setBody(String.valueOf(item.text));
                comment.setSize((int) item.textSize);
                comment.setTextColor(item.textColor);
                comment.setPublisherId(item.userHash);
                comment.weight = item.weight;
                comment.airborneMini = (String) item.getTag(2002);
            }
        } catch (NumberFormatException | CommentParseException e) {
            BLog.e("DanmakuConverter", e.getMessage());
        }
        return comment;
    }

}
