/*
 * Subclass of FixedDurationComment2 that always reports comment type 1.
 */
package app.core;

public class TextCommentItem extends FixedDurationComment2 {

    @Override
    public int getCommentType() {
        return 1;
    }
}
