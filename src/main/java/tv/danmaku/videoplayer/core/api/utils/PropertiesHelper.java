/*
 * Loads a Properties table from an app asset and reads typed values from it, with defaults.
 */
package tv.danmaku.videoplayer.core.api.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.bilibili.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesHelper {
    public static Properties createFromAsset(Context context, String fileName) {
        // Stays null if the AssetManager is missing or the asset fails to open; a read failure
        // after creation returns the partly loaded table.
        Properties prop = null;
        AssetManager assets = context.getAssets();
        if (assets == null) {
            return null;
        }
        InputStream inputStream = null;
        try {
            inputStream = assets.open(fileName);
            prop = new Properties();
            prop.load(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
        return prop;
    }


    /**
     * prop must be non-null. Missing keys and unparsable text both give defValue: "12" gives 12,
     * while "abc" or " 12" gives defValue.
     */
    public static int getInt(Properties prop, String key, int defValue) {
        String temp = prop.getProperty(key);
        if (temp == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(temp);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static String getString(Properties prop, String key) {
        return prop.getProperty(key);
    }

}
