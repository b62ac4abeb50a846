package app.core;

/**
 * The sign-in server's answer to a phone check: data tells whether the account has a phone bound.
 */
public class BindResult extends BaseResult {
    public boolean data;
}
