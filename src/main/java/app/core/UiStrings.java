package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (string) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class UiStrings {
    public static final int dialog_btn_i_know = R.string.dialog_btn_i_know;
    public static final int dialog_msg_request_phone_permission = R.string.dialog_msg_request_phone_permission;
    public static final int dialog_msg_request_storage_permissions = R.string.dialog_msg_request_storage_permissions;
}
