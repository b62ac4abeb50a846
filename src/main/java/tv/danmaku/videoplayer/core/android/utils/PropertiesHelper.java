/*
 * Loads a Properties set from an app asset and reads typed values from it, with fallbacks.
 */
package tv.danmaku.videoplayer.core.android.utils;

import android.content.Context;
import android.content.res.AssetManager;

import bl.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesHelper {

    public static Properties createFromAsset(Context context, String fileName) {
        AssetManager am = context.getAssets();
        if (am == null)
            return null;
        // Stays null if the asset cannot be opened; if load fails after construction, a partly
        // filled Properties is returned instead.
        Properties properties = null;
        InputStream is = null;
        try {
            is = am.open(fileName);
            properties = new Properties();
            properties.load(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(is);
        }
        return properties;
    }

    public static int getInt(Properties properties, String key, int def) {
        String value = properties.getProperty(key);
        if (value == null)
            return def;
        try {
            // A missing key or a non-numeric value such as "12a" yields def.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
        }
        return def;
    }

    public static String getString(Properties proerties, String key) {
        return proerties.getProperty(key);
    }
}
