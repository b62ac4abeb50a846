// Stand-in server, plain sign-in / payment / ads / push: QR sign-in that completes only on LocalServer.confirmQrLogin(), sign-in by SMS code or password that accepts only the code and password app.json "accounts" holds, token refresh with the session's cookies, tokens revoked on LocalServer.revokeSignIns(mid), payment that is never paid, no ads, no push.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

final class AccountApi {
    /** Passport codes the app reads: 86039 = not yet confirmed, 86038 = code expired/unknown. */
    private static final int QR_WAITING = 86039;
    private static final int QR_EXPIRED = 86038;

    private AccountApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // BiliAuthService.QRAuthUrl / QRAuthUrlNew: raw JSONObject {code, data: QRAuthUrl {url, auth_code}}.
        routes.put("/x/passport-tv-login/qrcode/auth_code", r -> {
            String code = store.newQrCode();
            JSONObject data = new JSONObject(true);
            data.put("auth_code", code);
            data.put("url", "http://127.0.0.1/qr-login?auth_code=" + code);
            return LocalServer.ok(data);
        });
        // BiliAuthService.QRAuthCodeNew: GeneralResponse<AccessToken> once confirmed.
        routes.put("/x/passport-tv-login/qrcode/poll", r -> {
            String token = store.pollQr(r.str("auth_code"));
            if (token == null) {
                return LocalServer.error(QR_EXPIRED, "二维码已失效");
            }
            if (token.isEmpty()) {
                return LocalServer.error(QR_WAITING, "二维码未确认");
            }
            return LocalServer.ok(accessToken(store, token));
        });
        // BiliAuthService.tvOauthInfoNew: the token's AccessToken, or an error for an unknown one.
        routes.put("/x/passport-login/oauth2/info", r -> store.midOf(r.user()) == null
                ? LocalServer.error(-101, "账号未登录")
                : LocalServer.ok(accessToken(store, r.user())));
        // BiliAuthService.refreshTokenNew / refreshToken (AuthInfo {token_info, cookie_info}): the refresh token (the token's
        // "r" + token) gets a new token of the same account, with its web cookies (the old one stays valid until it
        // expires). An unknown or revoked one is -101.
        routes.put("/x/passport-login/oauth2/refresh_token", r -> {
            String old = r.str("refresh_token").startsWith("r") ? r.str("refresh_token").substring(1) : "";
            Long mid = store.midOf(old);
            if (mid == null) {
                return LocalServer.error(-101, "账号未登录");
            }
            String token = store.newToken(mid);
            JSONObject data = new JSONObject(true);
            data.put("token_info", accessToken(store, token));
            data.put("cookie_info", cookies(store, token));
            return LocalServer.ok(data);
        });
        // BiliAuthService.signOutNew (the app's sign-out): the token is revoked, later calls with it are a guest's.
        routes.put("/x/passport-login/revoke", r -> {
            store.revoke(r.user());
            return LocalServer.ok(new JSONObject());
        });

        // BiliAuthService.getKeyNew (AuthKey {hash, key}): the RSA public key the app encrypts the phone number, account
        // and password under, after the salt (hash); the server decrypts them with its private key.
        KeyPair rsa = rsaKeys();
        String salt = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        routes.put("/x/passport-login/web/key", r -> {
            JSONObject data = new JSONObject(true);
            data.put("hash", salt);
            data.put("key", "-----BEGIN PUBLIC KEY-----\n" + Base64.getMimeEncoder().encodeToString(rsa.getPublic().getEncoded()) + "\n-----END PUBLIC KEY-----\n");
            return LocalServer.ok(data);
        });
        // BiliAuthService.phoneAuthCode (PhoneAuthCode {captcha_key}): "sends" the code of the account with this phone
        // number; the captcha key handed out names the number it was sent to.
        Map<String, String> captchaKeys = new ConcurrentHashMap<>();
        routes.put("/x/passport-tv-login/sms/send", r -> {
            String tel = decrypt(rsa.getPrivate(), salt, r.str("tel"));
            if (byField(store, "tel", tel) == null) {
                return LocalServer.error(-626, "账号不存在");
            }
            String key = UUID.randomUUID().toString().replace("-", "");
            captchaKeys.put(key, tel);
            JSONObject data = new JSONObject(true);
            data.put("captcha_key", key);
            return LocalServer.ok(data);
        });
        // BiliAuthService.authCodeLogin (AccessToken): the code sent to this number signs its account in; another code is refused.
        routes.put("/x/passport-tv-login/login/sms", r -> {
            String tel = decrypt(rsa.getPrivate(), salt, r.str("tel"));
            JSONObject account = byField(store, "tel", tel);
            if (account == null || !tel.equals(captchaKeys.get(r.str("captcha_key")))) {
                return LocalServer.error(86205, "验证码已失效，请重新获取");
            }
            if (!account.getString("sms_code").equals(r.str("code"))) {
                return LocalServer.error(86207, "验证码错误");
            }
            captchaKeys.remove(r.str("captcha_key"));
            return LocalServer.ok(accessToken(store, store.newToken(account.getLongValue("mid"))));
        });
        // BiliAuthService.tvSignInNew (AccessToken): the account (its phone number) and its password sign it in.
        routes.put("/x/passport-tv-login/login", r -> {
            JSONObject account = byField(store, "tel", decrypt(rsa.getPrivate(), salt, r.str("username")));
            if (account == null) {
                return LocalServer.error(-626, "账号不存在");
            }
            if (!account.getString("password").equals(decrypt(rsa.getPrivate(), salt, r.str("password")))) {
                return LocalServer.error(-629, "密码错误");
            }
            return LocalServer.ok(accessToken(store, store.newToken(account.getLongValue("mid"))));
        });

        // TvAccountService.getAccountInfo (AccountInfo) for the signed-in user; -101 for a guest or an unknown token.
        routes.put("/x/tv/account/myinfo", r -> {
            Long mid = store.midOf(r.user());
            if (mid == null) {
                return LocalServer.error(-101, "账号未登录");
            }
            JSONObject account = store.account(mid);
            JSONObject info = new JSONObject(true);
            info.put("mid", mid);
            info.put("name", account.getString("name"));
            info.put("face", account.getString("face"));
            info.put("level", account.getIntValue("level"));
            return LocalServer.ok(info);
        });
        // BiliApiApiService.familyBind / familyUnbind: ties the device's guest key to the signed-in user (home mode); kept per guest key.
        Map<String, Long> families = new ConcurrentHashMap<>();
        routes.put("/x/tv/family/bind", r -> {
            Long mid = store.midOf(r.user());
            if (mid == null || r.str("guest_access_key").isEmpty()) {
                return LocalServer.error(-101, "账号未登录");
            }
            families.put(r.str("guest_access_key"), mid);
            return LocalServer.ok(new JSONObject());
        });
        routes.put("/x/tv/family/unbind", r -> {
            families.remove(r.str("guest_access_key"));
            return LocalServer.ok(new JSONObject());
        });
        // BiliApiApiService.queryAccountExitInfo (the account list's sign-out): AccountExitInfoBean, app.json "account_exit".
        routes.put("/x/tv/account/exit", r -> LocalServer.ok(store.app.getJSONObject("account_exit")));
        // TeenagerApiService.combineLogin (LoginCombine): the sign-in screen's style and texts, from app.json "login".
        routes.put("/x/tv/login/combine", r -> LocalServer.ok(store.app.getJSONObject("login")));
        // BiliApiApiService.getLoginSycn: offers to move the guest's history and favourites to the account when the guest (the
        // device's guest key, guest_access_key) has any.
        routes.put("/x/tv/guest/transfer_bubble", r -> {
            String guest = r.str("guest_access_key");
            JSONObject data = new JSONObject(true);
            data.put("transfer_bubble", !store.history(guest).isEmpty() || !store.list("fav", guest).isEmpty());
            return LocalServer.ok(data);
        });
        // BiliApiApiService.guestLoginAdvice (access_key: the account, is_new): the guest's history and favourites move to the
        // signed-in account.
        routes.put("/x/tv/guest/transfer", r -> {
            if (store.midOf(r.user()) == null) {
                return LocalServer.error(-101, "账号未登录");
            }
            store.transfer(r.str("guest_access_key"), r.user());
            return LocalServer.ok(null);
        });
        // BiliApiApiService.getVipInfo (TvVipInfo): the user holds no membership (status 0); nothing here ever grants one.
        routes.put("/x/tv/account/user_info_with_guest", r -> {
            Long mid = store.midOf(r.user());
            if (mid == null) {
                return LocalServer.error(-101, "账号未登录");
            }
            JSONObject vip = new JSONObject(true);
            vip.put("mid", mid);
            vip.put("status", 0);
            vip.put("guest_status", 0);
            return LocalServer.ok(vip);
        });

        // BiliApiApiService.getGuestLogin (GuestAccessKeyInterceptor): {guest_id, access_key}, one guest per buvid.
        routes.put("/x/tv/guest/dummy_login", r -> {
            String[] guest = store.guest(r.str("buvid"));
            JSONObject data = new JSONObject(true);
            data.put("guest_id", guest[0]);
            data.put("access_key", guest[1]);
            return LocalServer.ok(data);
        });

        // Payment: orders are never paid.
        routes.put("/x/tv/order/check", r -> {
            JSONObject data = new JSONObject(true);
            data.put("state", "PAYING");
            return LocalServer.ok(data);
        });
        LocalServer.Handler unpaid = r -> LocalServer.error(-1, "未支付");
        routes.put("/api/client.quick.pay.do", unpaid);
        routes.put("/recharge/api/v1/result", unpaid);
    }

    private static KeyPair rsaKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field the app sent under the web key: Base64 of the RSA (PKCS#1) of salt + value; "" when it is not. */
    private static String decrypt(PrivateKey key, String salt, String field) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            String plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(field)), StandardCharsets.UTF_8);
            return plain.startsWith(salt) ? plain.substring(salt.length()) : "";
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    /** The account of app.json "accounts" whose field holds this value. */
    private static JSONObject byField(Store store, String field, String value) {
        JSONArray accounts = store.app.getJSONArray("accounts");
        for (int i = 0; i < accounts.size(); i++) {
            if (value.equals(accounts.getJSONObject(i).getString(field))) {
                return accounts.getJSONObject(i);
            }
        }
        return null;
    }

    /** AccountCookie {cookies [{name, value, http_only, expires}], domains}: the token's web session and the user's id. */
    private static JSONObject cookies(Store store, String token) {
        long expires = System.currentTimeMillis() / 1000 + store.account(store.midOf(token)).getLongValue("expires_in");
        JSONArray list = new JSONArray();
        String[][] pairs = {{"SESSDATA", token, "1"}, {"DedeUserID", String.valueOf(store.midOf(token)), "0"}};
        for (String[] pair : pairs) {
            JSONObject cookie = new JSONObject(true);
            cookie.put("name", pair[0]);
            cookie.put("value", pair[1]);
            cookie.put("http_only", Integer.parseInt(pair[2]));
            cookie.put("expires", expires);
            list.add(cookie);
        }
        JSONObject info = new JSONObject(true);
        info.put("cookies", list);
        info.put("domains", new JSONArray(java.util.Collections.singletonList(".example")));
        return info;
    }

    private static JSONObject accessToken(Store store, String token) {
        JSONObject account = store.account(store.midOf(token));
        JSONObject t = new JSONObject(true);
        t.put("mid", store.midOf(token));
        t.put("access_token", token);
        t.put("refresh_token", "r" + token);
        t.put("expires_in", account.getLongValue("expires_in"));
        return t;
    }
}
