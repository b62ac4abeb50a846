/*
 * Copies the signed-in account's cookies into the WebView cookie store. syncAccountCookies writes
 * every cookie once for each domain, using a header-style string built by buildCookieString. It
 * then persists the store with flush on Lollipop and later, or with CookieSyncManager on earlier
 * versions. Any error along the way is reported and logged, never thrown to the caller.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import org.apache.commons.lang3.time.FastDateFormat;
import com.bilibili.lib.account.BiliAccount;

import java.util.Date;
import java.util.Locale;

import tv.danmaku.android.log.BLog;

public class WebCookieHelper {
    private static String buildCookieString(AccountCookie.Cookie entry, String domain) {
        StringBuilder cookie = new StringBuilder();
        // Expiry arrives in seconds and is converted to milliseconds for Date and for the
        // remaining-time calculation.
        long expireTs = entry.expires * 1000L;
        double expireSec = (double) (expireTs - System.currentTimeMillis());
        Double.isNaN(expireSec);
        // Max-Age is the remaining time rounded up to whole seconds and kept as a double. An
        // expiry 3600 s away therefore appends "3600.0", and a past expiry gives a negative value.
        double maxAge = Math.ceil(expireSec / 1000.0d);
        cookie.append(entry.name).append("=").append(entry.value);
        cookie.append("; Domain=").append(domain);
        cookie.append("; Max-Age=").append(String.valueOf(maxAge));
        String expiresStr = null;
        Date expiresDate = new Date();
        expiresDate.setTime(expireTs);
        try {
            // Uses an English HTTP-date style pattern; if formatting throws, the error is reported
            // and Expires is left out.
            FastDateFormat dateFormat = FastDateFormat.getInstance("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
            expiresStr = dateFormat.format(expiresDate);
        } catch (Exception e) {
            CookieErrorReporter.report(e);
        }
        if (expiresStr != null) {
            cookie.append("; Expires=").append(expiresStr);
        }
        // Only the value 1 marks a cookie HttpOnly.
        if (entry.httpOnly == 1) {
            cookie.append("; HttpOnly");
        }
        return cookie.toString();
    }

    private static CookieSyncManager getCookieSyncManager(Context context) {
        try {
            // getInstance throws IllegalStateException until an instance exists; in that case one
            // is created from the application context.
            return CookieSyncManager.getInstance();
        } catch (IllegalStateException e) {
            return CookieSyncManager.createInstance(context.getApplicationContext());
        }
    }

    public static void syncAccountCookies(Context context) {
        try {
            AccountCookie accountCookie = BiliAccount.get(context).getAccountCookie();
            CookieManager cookieManager = CookieManager.getInstance();
            // Before Lollipop, the sync manager is obtained or created before any cookie is
            // written; on later versions it stays null.
            CookieSyncManager syncManager = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? getCookieSyncManager(context) : null;
            // Writes are skipped when the cookie set is missing, has no cookies or has no domains,
            // but the store is still flushed or synced below.
            if (!(accountCookie == null || accountCookie.cookies.size() <= 0 || ArrayUtils.isEmpty(accountCookie.domains))) {
                cookieManager.setAcceptCookie(true);
                for (AccountCookie.Cookie cookie : accountCookie.cookies) {
                    // Each cookie is written to each domain, so 3 cookies and 2 domains make 6
                    // setCookie calls.
                    for (String domain : accountCookie.domains) {
                        cookieManager.setCookie(domain, buildCookieString(cookie, domain));
                    }
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            } else if (syncManager != null) {
                syncManager.sync();
            }
        } catch (Throwable error) {
            CookieErrorReporter.report(error);
            BLog.e("WebkitCookieHelper", "Set account cookies error!", error);
        }
    }
}
