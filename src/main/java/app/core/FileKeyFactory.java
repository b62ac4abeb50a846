/*
 * Derives a string key for a file, or throws ChannelException.
 */
package app.core;

import java.io.File;

public interface FileKeyFactory {
    String getKey(File file) throws ApkChannelCache.ChannelException;
}
