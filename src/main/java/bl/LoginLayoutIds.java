package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LoginLayoutIds {
    public static final int loginQrDialog = R.layout.login_qr_dialog;
}
