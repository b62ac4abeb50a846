/*
 * Fixed-duration comment item whose getCommentType always reports type 4.
 */
package app.core;

public class TypeFourDanmaku extends FixedDurationCommentItem {
    @Override
    public int getCommentType() {
        return 4;
    }
}
