package app.autoplay;

import com.galrator.tv.yst.R;

/**
 * Resource ids (layout) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class Layouts {
    public static final int dialog_third_party_login = R.layout.dialog_third_party_login;
    public static final int dialog_third_party_login_fullscreen = R.layout.dialog_third_party_login_fullscreen;
}
