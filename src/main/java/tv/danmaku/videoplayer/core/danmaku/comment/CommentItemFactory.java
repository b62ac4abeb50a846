package tv.danmaku.videoplayer.core.danmaku.comment;

/**
 * Makes the comment item of a kind: 1 scroll to the left, 4 bottom, 5 top, 6 scroll to the right.
 * The special kinds (7 positioned, 8 code, 9 script) are known but drawn from their own documents,
 * so they give an invalid placeholder; any other kind is a parse error.
 */
public class CommentItemFactory {

    public static CommentItem createComment(int type) {
        switch (type) {
            case 1:
                return new FlyToLeftCommentItem();
            case 4:
                return new BottomCommentItem();
            case 5:
                return new TopCommentItem();
            case 6:
                return new FlyToRightCommentItem();
            case 7:
            case 8:
            case 9:
                return new NullCommentItem(type);
            default:
                throw new CommentParseException("unknown comment type: " + type);
        }
    }
}
