/*
 * Static comment item whose type code is 4.
 */
package tv.danmaku.videoplayer.core.danmaku.comment;

public class BottomCommentItem extends StaticCommentItem {
    @Override
    public int getCommentType() {
        return 4;
    }
}
