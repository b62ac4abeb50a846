/*
 * Flying comment item whose type code is 6.
 */
package tv.danmaku.videoplayer.core.danmaku.comment;

public class FlyToRightCommentItem extends FlyCommentItem {
    @Override
    public int getCommentType() {
        return 6;
    }
}
