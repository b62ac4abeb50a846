/*
 * Wraps a File as a Fresco BinaryResource, giving its bytes as a new stream, as a whole byte
 * array, or as a length. Instances come only from of, or from ofNullable, which returns null for a
 * null file instead of constructing one. Equality and hash code both come from the File, so
 * wrappers of equal files work as the same map key.
 */
package app.core;

import com.facebook.binaryresource.BinaryResource;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nullable;

/** A {@link BinaryResource} backed by a file */
public class FileBinaryResource implements BinaryResource {

    private final File file;

    private FileBinaryResource(File file) {
        this.file = Preconditions2.checkNotNull(file);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == null || !(o instanceof FileBinaryResource)) {
            return false;
        }
        final FileBinaryResource that = (FileBinaryResource) o;
        return this.file.equals(that.file);
    }

    public static FileBinaryResource of(File file) {
        return new FileBinaryResource(file);
    }

    @Nullable
    public static FileBinaryResource ofNullable(@Nullable File file) {
        return file != null ? new FileBinaryResource(file) : null;
    }

    @Override
    public InputStream openStream() throws IOException {
        // Each call opens a new FileInputStream, and the caller must close it.
        return new FileInputStream(file);
    }

    @Override
    public byte[] read() throws IOException {
        return com.facebook.common.internal.Files.toByteArray(this.file);
    }

    public File getFile() {
        return file;
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }

    @Override
    public long size() {
        // File.length returns 0 when the file does not exist.
        return file.length();
    }
}
