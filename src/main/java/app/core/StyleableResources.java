package app.core;

import com.galrator.tv.yst.R;

/**
 * Resource ids (styleable) that its callers read, each taken from R under the resource's name.
 */
public final class StyleableResources {
    public static final int[] AccountView = R.styleable.AccountView;
    public static final int AccountView_account_view_type = R.styleable.AccountView_account_view_type;
    public static final int[] PhoneNumberView = R.styleable.PhoneNumberView;
    public static final int PhoneNumberView_phone_view_type = R.styleable.PhoneNumberView_phone_view_type;
}
