/*
 * A static comment item that reports comment type 5 and keeps the inherited fixed duration.
 */
package tv.danmaku.videoplayer.core.danmaku.comment;

public class TopCommentItem extends StaticCommentItem {

    @Override
    public int getCommentType() {
        return 5;
    }

}
