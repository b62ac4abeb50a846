package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Strings {
    public static final int ad_badge = R.string.ad_badge;
    public static final int attention_group_create_failure = R.string.attention_group_create_failure;
    public static final int attention_group_create_group = R.string.attention_group_create_group;
    public static final int attention_group_create_success = R.string.attention_group_create_success;
    public static final int attention_group_done = R.string.attention_group_done;
    public static final int attention_group_please_wait = R.string.attention_group_please_wait;
    public static final int attention_group_rename_failure = R.string.attention_group_rename_failure;
    public static final int attention_group_rename_group = R.string.attention_group_rename_group;
    public static final int attention_group_rename_success = R.string.attention_group_rename_success;
    public static final int blacklist_date_format = R.string.blacklist_date_format;
    public static final int blacklist_delete_cancel = R.string.blacklist_delete_cancel;
    public static final int blacklist_delete_message = R.string.blacklist_delete_message;
    public static final int blacklist_delete_message_success = R.string.blacklist_delete_message_success;
    public static final int blacklist_modify_date = R.string.blacklist_modify_date;
    public static final int invalidParams = R.string.invalidParams;
    public static final int loading_error = R.string.loading_error;
    public static final int tab_kids_blacklist_acknowledge = R.string.tab_kids_blacklist_acknowledge;
    public static final int tab_kids_blacklist_blocked = R.string.tab_kids_blacklist_blocked;
    public static final int tab_kids_blacklist_page_loading = R.string.tab_kids_blacklist_page_loading;
    public static final int tab_kids_blacklist_page_retry_description = R.string.tab_kids_blacklist_page_retry_description;
    public static final int tab_kids_blacklist_page_retry_tip = R.string.tab_kids_blacklist_page_retry_tip;
    public static final int tab_kids_blacklist_remove = R.string.tab_kids_blacklist_remove;
    public static final int tab_kids_blacklist_remove_action = R.string.tab_kids_blacklist_remove_action;
    public static final int up_badge = R.string.up_badge;
}
