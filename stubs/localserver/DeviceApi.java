// Stand-in server, device identity: the server-side device id (bili_deviceId) that /x/resource/fingerprint computes from the device's fingerprint, and the devices it answered.
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

final class DeviceApi {
    private DeviceApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        // FingerprintApi.fetchFingerprint: JSON {key, content} (the device data and its fingerprint); the device id is
        // "XU" and the first 35 hex digits of the SHA-256 of both, so one device keeps one id. It is kept as answered.
        routes.put("/x/resource/fingerprint", r -> {
            String key = r.str("key");
            String content = r.str("content");
            if (key.isEmpty() || content.isEmpty()) {
                return LocalServer.error(-400, "参数错误");
            }
            String id = "XU" + sha256(key + "\n" + content).substring(0, 35).toUpperCase();
            synchronized (store) {
                store.deviceIds.add(id);
            }
            JSONObject data = new JSONObject(true);
            data.put("bili_deviceId", id);
            return LocalServer.ok(data);
        });
    }

    static String sha256(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
