package app.core;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Reads one range of a file at a time: setRange picks it, and the stream ends at its end.
 */
public class FileRangeReader extends InputStream {
    private final RandomAccessFile file;
    private final long fileLength;
    private long remaining = 0;

    public FileRangeReader(File file) throws IOException {
        this.file = new RandomAccessFile(file, "r");
        this.fileLength = this.file.length();
    }

    public void setRange(long offset, long length) throws IOException {
        if (offset < 0 || length < 0 || offset + length > fileLength) {
            throw new IllegalArgumentException("range " + offset + "+" + length + " outside the file (" + fileLength + ")");
        }
        file.seek(offset);
        remaining = length;
    }

    public long length() {
        return fileLength;
    }

    @Override
    public int read() throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        int b = file.read();
        if (b >= 0) {
            remaining--;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        int n = file.read(buffer, offset, (int) Math.min(length, remaining));
        if (n > 0) {
            remaining -= n;
        }
        return n;
    }

    @Override
    public int available() {
        return (int) Math.min(remaining, Integer.MAX_VALUE);
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
