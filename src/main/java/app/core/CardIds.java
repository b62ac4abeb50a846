package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class CardIds {
    public static final int biv_operation_topic_cover = R.id.biv_operation_topic_cover;
    public static final int biv_tag = R.id.biv_tag;
    public static final int item_data = R.id.item_data;
    public static final int tv_operation_topic_subtitle = R.id.tv_operation_topic_subtitle;
    public static final int tv_operation_topic_title = R.id.tv_operation_topic_title;
}
