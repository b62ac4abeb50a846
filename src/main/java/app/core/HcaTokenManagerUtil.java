package app.core;

/**
 * The huan id (the TV account's id) last read from the account provider's "accountinfo"; AuthUtils.getHuanId keeps
 * it here and answers it, empty until an account was seen.
 */
public class HcaTokenManagerUtil {
    public static String huanId = "";
}
