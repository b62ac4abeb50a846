package bl;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class LoginQrViewIds {
    public static final int cancelText = R.id.cancelText;
    public static final int policyText = R.id.policyText;
    public static final int qrView = R.id.qrView;
    public static final int title = R.id.title;
}
