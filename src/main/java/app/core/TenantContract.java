package app.core;

import android.net.Uri;

/**
 * The TV's account content provider, kept by the maker's account app (com.ralsadex.usercenter): its rows carry
 * "loginflag" ("1" while an account is signed in on the TV) and "accountinfo" (JSON with the account's "huanid").
 * AuthUtils reads it; where the account app is not installed (as here) the provider does not resolve.
 */
public final class TenantContract {
    public static final String AUTHORITY = "com.ralsadex.usercenter.provider";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/tenant");

    private TenantContract() {
    }
}
