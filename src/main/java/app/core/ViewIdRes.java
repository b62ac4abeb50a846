package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class ViewIdRes {
    public static final int delete_manager = R.id.delete_manager;
    public static final int frame = R.id.frame;
    public static final int old_title = R.id.old_title;
    public static final int recycler_view = R.id.recycler_view;
    public static final int sub_title_left = R.id.sub_title_left;
    public static final int title = R.id.title;
    public static final int tv_exchange_login_content = R.id.tv_exchange_login_content;
}
