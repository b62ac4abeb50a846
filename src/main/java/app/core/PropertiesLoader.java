/*
 * Loads a properties file from disk and copies its entry and version keys into a ManifestInfo.
 * Both methods return null when the path is missing or is not a regular file, while read errors
 * propagate as IOException.
 */
package app.core;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class PropertiesLoader {
    /**
     * 读取属性文件
     *
     * @param src 配置文件
     */
    public static Properties readProperties(File src) throws IOException {
        if (!src.exists() || !src.isFile()) {
            return null;
        }
        Properties properties = new Properties();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(src);
            properties.load(fis);
        } finally {
            // The stream is closed in finally, so it is released even when load throws.
            StreamUtils.closeQuietly(fis);
        }
        return properties;
    }

    public static ManifestInfo readManifest(@NonNull File manifest) throws IOException {
        Properties properties = readProperties(manifest);
        if (properties == null) {
            return null;
        }
        ManifestInfo manifestInfo = new ManifestInfo();
        // getProperty yields null for an absent key, so entry or version may be null.
        manifestInfo.entry = properties.getProperty("entry");
        manifestInfo.version = properties.getProperty("version");
        return manifestInfo;
    }
}
