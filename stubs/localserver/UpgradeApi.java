// Stand-in server, app upgrade: /x/tv/upgradeV2 offers the build of data/upgrade.json to an older build, and the
// package it names is served under /upgrade/ (a stand-in package: a zip naming the build, its size and md5 computed here).
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class UpgradeApi {
    private UpgradeApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        JSONObject upgrade = store.upgrade;
        byte[] apk = apk(upgrade);
        String file = "/upgrade/yst_" + upgrade.getIntValue("build") + ".apk";
        // BiliApiApiService.upgradeV2 (BiliUpgradeInfoV2): the newer build with its package's url, size and md5 when the
        // app's build (the build parameter every call carries) is older; no data otherwise (the app is up to date).
        routes.put("/x/tv/upgradeV2", r -> {
            if (r.num("build", 0) >= upgrade.getLongValue("build")) {
                return LocalServer.ok(null);
            }
            JSONObject data = new JSONObject(true);
            data.putAll(upgrade);
            data.put("is_upgrade", 1);
            data.put("url", store.origin + file);
            data.put("size", apk.length);
            data.put("hash", md5(apk));
            return LocalServer.ok(data);
        });
        routes.put(file, r -> {
            synchronized (store) {
                store.upgradeDownloads.add(file);
            }
            return apk;
        });
    }

    private static byte[] apk(JSONObject upgrade) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry("version.txt");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write((upgrade.getString("ver") + " (" + upgrade.getIntValue("build") + ")\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
