// Stand-in server, mod resource packages: the pools and packages of data/mods.json (/x/resource/module/list, /x/resource/module), each package a zip of its files built here and served under /mod/.
package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class ModResourceApi {
    /** Where the packages are downloaded from: /mod/POOL/NAME/VER.zip. */
    static final String ROOT = "/mod/";

    private ModResourceApi() {
    }

    static void register(Map<String, LocalServer.Handler> routes, Store store) {
        JSONArray pools = store.mods.getJSONArray("pools");
        // ModApi.requestModList: the pools (resource_pool_name, or all without one) with the packages newer than the
        // versions the app holds (verlist: [{name: pool, resources: [{name, ver}]}]), in ModResourceJson's form.
        routes.put("/x/resource/module/list", r -> {
            Map<String, Integer> held = new HashMap<>();
            if (!r.str("verlist").isEmpty()) {
                for (Object p : JSON.parseArray(r.str("verlist"))) {
                    for (Object res : ((JSONObject) p).getJSONArray("resources")) {
                        held.put(((JSONObject) p).getString("name") + "/" + ((JSONObject) res).getString("name"), ((JSONObject) res).getIntValue("ver"));
                    }
                }
            }
            JSONArray list = new JSONArray();
            for (Object o : pools) {
                JSONObject pool = (JSONObject) o;
                if (!r.str("resource_pool_name").isEmpty() && !r.str("resource_pool_name").equals(pool.getString("name"))) {
                    continue;
                }
                JSONArray resources = new JSONArray();
                for (Object res : pool.getJSONArray("resources")) {
                    JSONObject mod = (JSONObject) res;
                    if (mod.getIntValue("ver") > held.getOrDefault(pool.getString("name") + "/" + mod.getString("name"), 0)) {
                        resources.add(entry(store, pool.getString("name"), mod));
                    }
                }
                JSONObject item = new JSONObject(true);
                item.put("name", pool.getString("name"));
                item.put("resources", resources);
                list.add(item);
            }
            return LocalServer.ok(list);
        });
        // ModApi.requestModInfo: one package (resource_pool_name, resource_name) when newer than ver.
        routes.put("/x/resource/module", r -> {
            JSONObject pool = named(pools, r.str("resource_pool_name"));
            JSONObject mod = pool == null ? null : named(pool.getJSONArray("resources"), r.str("resource_name"));
            if (mod == null) {
                return LocalServer.error(-404, "资源不存在");
            }
            return LocalServer.ok(mod.getIntValue("ver") > r.num("ver", 0) ? entry(store, pool.getString("name"), mod) : new JSONObject());
        });
        // the package: a zip of its files
        routes.put(ROOT, r -> {
            String[] parts = r.path.substring(ROOT.length()).split("/");
            JSONObject pool = parts.length == 3 ? named(pools, parts[0]) : null;
            JSONObject mod = pool == null ? null : named(pool.getJSONArray("resources"), parts[1]);
            if (mod == null || !parts[2].equals(mod.getIntValue("ver") + ".zip")) {
                return LocalServer.error(-404, "资源不存在");
            }
            synchronized (store) {
                store.modDownloads.add(parts[0] + "/" + parts[1] + "/" + mod.getIntValue("ver"));
            }
            return zip(store, mod);
        });
    }

    /** Marks the package (pool, name) to be updated on Wi-Fi only (is_wifi 1). */
    static void wifiOnly(Store store, String pool, String name) {
        synchronized (store) {
            named(named(store.mods.getJSONArray("pools"), pool).getJSONArray("resources"), name).put("is_wifi", 1);
        }
    }

    private static JSONObject named(JSONArray list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(list.getJSONObject(i).getString("name"))) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** A package as ModResourceJson.parseResource reads it: a whole package (increment 0) to unzip (compresstype 0). */
    private static JSONObject entry(Store store, String pool, JSONObject mod) {
        byte[] zip = zip(store, mod);
        JSONObject e = new JSONObject(true);
        e.put("name", mod.getString("name"));
        e.put("ver", mod.getIntValue("ver"));
        e.put("url", store.origin + ROOT + pool + "/" + mod.getString("name") + "/" + mod.getIntValue("ver") + ".zip");
        String md5 = LocalServer.md5(zip);
        e.put("md5", md5);
        e.put("total_md5", md5);
        e.put("size", zip.length);
        e.put("increment", 0);
        e.put("compresstype", 0);
        e.put("level", 2);
        // 1: to be updated on Wi-Fi (or another non-mobile network) only; see LocalServer.modWifiOnly
        e.put("is_wifi", mod.getIntValue("is_wifi"));
        return e;
    }

    private static byte[] zip(Store store, JSONObject mod) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, Object> f : mod.getJSONObject("files").entrySet()) {
                ZipEntry entry = new ZipEntry(f.getKey());
                // fixed times: the same files give the same bytes (and md5) on each call
                entry.setTime(0);
                zip.putNextEntry(entry);
                // a file of data/ ({"file": PATH}: a font) as it is, else the text given
                zip.write(f.getValue() instanceof JSONObject ? Files.readAllBytes(store.dir.resolve(((JSONObject) f.getValue()).getString("file")))
                        : String.valueOf(f.getValue()).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
