/*
 * Base for comment items whose duration is always zero and cannot be overridden.
 */
package app.core;

import tv.danmaku.biliplayerv2.service.interact.biz.model.comment.CommentItem;

public abstract class FixedDurationComment2 extends CommentItem {

    @Override
    public final long getDuration() {
        return 0;
    }
}
