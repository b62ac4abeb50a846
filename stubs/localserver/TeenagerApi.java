// Stand-in server, teenager mode's QR verification: the verify dialog's QR code (/x/tv/teenager/auth_code) and its confirmation, which the phone's user gives (LocalServer.confirmTeenagerQr()); the device's supervisor (/x/tv/teenager/supervisor).
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

final class TeenagerApi {
    /** The codes TeenagerVerifyQrView reads: 86039 = not yet confirmed (it polls on), 86038 = code expired/unknown. */
    private static final int QR_WAITING = 86039;
    private static final int QR_EXPIRED = 86038;

    private TeenagerApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // TeenagerApiService.teenagerAuthCode: raw JSONObject {code, data: QRAuthUrl {url, auth_code}}; the code is kept
        // for the teenager_action asked (1 enter, 2 verify, 3 leave) until the phone confirms it.
        routes.put("/x/tv/teenager/auth_code", r -> {
            String code = UUID.randomUUID().toString().replace("-", "");
            synchronized (store) {
                store.teenagerCodes.put(code, false);
            }
            JSONObject data = new JSONObject(true);
            data.put("auth_code", code);
            data.put("url", "http://127.0.0.1/teenager-verify?auth_code=" + code + "&teenager_action=" + r.str("teenager_action"));
            return LocalServer.ok(data);
        });
        // TeenagerApiService.teenagerVerify: form {access_key, device, auth_code}; 0 once confirmed (the code is used up).
        routes.put("/x/tv/teenager/qrcode/confirm", r -> {
            synchronized (store) {
                Boolean confirmed = store.teenagerCodes.get(r.str("auth_code"));
                if (confirmed == null) {
                    return LocalServer.error(QR_EXPIRED, "二维码已失效");
                }
                if (!confirmed) {
                    return LocalServer.error(QR_WAITING, "二维码未确认");
                }
                store.teenagerCodes.remove(r.str("auth_code"));
            }
            return LocalServer.ok(new JSONObject());
        });
        // TvAccountService.getSupervisorMessage (SupervisorAccountInfo, the my page in children's mode): the account that
        // supervises the device, the signed-in parent (mid and name of app.json "accounts"); a guest has none.
        routes.put("/x/tv/teenager/supervisor", r -> {
            Long mid = store.midOf(r.user());
            if (mid == null) {
                return LocalServer.error(-101, "账号未登录");
            }
            JSONObject data = new JSONObject(true);
            data.put("mid", mid);
            data.put("name", store.account(mid).getString("name"));
            return LocalServer.ok(data);
        });
    }
}
