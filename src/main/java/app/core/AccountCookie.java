package app.core;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * The web cookies of the signed-in account and the domains they are set on (see
 * WebCookieHelper.syncAccountCookies). Stored as JSON by AccountCookieStorage.
 */
@Keep
public class AccountCookie {
    @JSONField(name = "cookies")
    public List<Cookie> cookies = new ArrayList<>();
    @JSONField(name = "domains")
    public String[] domains;

    @Keep
    public static class Cookie {
        @JSONField(name = "name")
        public String name;
        @JSONField(name = "value")
        public String value;
        @JSONField(name = "http_only")
        public int httpOnly;
        /** Expiry time in seconds since the epoch. */
        @JSONField(name = "expires")
        public long expires;
    }
}
