/*
 * Produces a file's key by reading its channel through ChannelReader, passing ChannelException on
 * to the caller.
 */
package app.core;

import java.io.File;

public class FileChecksum implements FileKeyFactory {

    @Override
    public String getKey(File file) throws ApkChannelCache.ChannelException {
        return ChannelReader.readChannel(file);
    }
}
