// Stand-in server, remote A/B flags (fawkes): every answer carries the flags' header version (FF-V), and the CDN
// paths under /bfs/fawkes/ff/ serve the version manifest and the zipped flag file that com.bilibili.lib.blconfig
// downloads (data/fawkes.json "ab": header, data version, white list, the flags with their decision trees).
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class ConfigApi {
    /** The CDN root of the flags (FawkesResource.AB's cdnPrefix on the server's path). */
    static final String ROOT = "/bfs/fawkes/ff/";

    private ConfigApi() {
    }

    /** The response header every answer carries: the flags' header version. */
    static String headerVersion(Store store) {
        return store.fawkes.getJSONObject("ab").getString("header");
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        JSONObject ab = store.fawkes.getJSONObject("ab");
        String key = store.fawkes.getString("app_key");
        // /bfs/fawkes/ff/<env>/<app key>.zip (the prefetch) and <app key>_<header>.zip: the manifest (ItemManifest:
        // v header, p platform, version: "default" to the data file's md5, url and version); data_<version>.zip: the
        // flags (ABBean: p, v, wl, ab_list). An unknown file or app key is answered with the error envelope.
        routes.put(ROOT, r -> {
            String file = r.path.substring(r.path.lastIndexOf('/') + 1);
            synchronized (store) {
                store.fawkesFetched.add(file);
            }
            byte[] data = zip("ab.json", flags(ab));
            if (file.equals(key + ".zip") || file.equals(key + "_" + ab.getString("header") + ".zip")) {
                JSONObject item = new JSONObject(true);
                item.put("m", LocalServer.md5(data));
                item.put("u", store.origin + r.path.substring(0, r.path.lastIndexOf('/') + 1) + "data_" + ab.getString("version") + ".zip");
                item.put("v", ab.getString("version"));
                JSONObject versions = new JSONObject(true);
                versions.put("default", item);
                JSONObject manifest = new JSONObject(true);
                manifest.put("v", ab.getLongValue("header"));
                manifest.put("p", "android");
                manifest.put("version", versions);
                return zip("manifest.json", manifest.toJSONString());
            }
            if (file.equals("data_" + ab.getString("version") + ".zip")) {
                return data;
            }
            return LocalServer.error(-404, "no such file: " + file);
        });
    }

    static String flags(JSONObject ab) {
        JSONObject bean = new JSONObject(true);
        bean.put("p", "android");
        bean.put("v", ab.getLongValue("header"));
        bean.put("wl", ab.getString("wl"));
        bean.put("ab_list", ab.getJSONArray("list"));
        return bean.toJSONString();
    }

    private static byte[] zip(String name, String content) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
