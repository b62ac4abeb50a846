/*
 * Flying comment item whose type code is 1.
 */
package tv.danmaku.videoplayer.core.danmaku.comment;

public class FlyToLeftCommentItem extends FlyCommentItem {
    @Override
    public int getCommentType() {
        return 1;
    }
}
