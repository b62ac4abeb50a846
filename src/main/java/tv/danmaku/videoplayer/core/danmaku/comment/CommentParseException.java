package tv.danmaku.videoplayer.core.danmaku.comment;

/**
 * A comment kind or value that can't be made into an item.
 */
public class CommentParseException extends RuntimeException {
    public CommentParseException(String message) {
        super(message);
    }
}
