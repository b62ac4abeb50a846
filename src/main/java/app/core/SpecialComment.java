/*
 * A FixedDurationComment2 that reports comment type 6.
 */
package app.core;

public class SpecialComment extends FixedDurationComment2 {

    @Override
    public int getCommentType() {
        return 6;
    }
}
