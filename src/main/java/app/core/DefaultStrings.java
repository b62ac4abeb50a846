package app.core;

/**
 * The account that the SDK's web sign-in page (WebActivity, "login_account") last reported as signed in; empty
 * until then. SdkInitManager.onActivityResult sets it.
 */
public class DefaultStrings {
    public static String EMPTY = "";
}
